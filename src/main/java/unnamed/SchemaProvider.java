/*
 * Creates two MessageInstanceSchema singletons during class initialization: a lite one built
 * directly and a full one built by reflection, so getFullSchema may return null.
 */
package unnamed;

public abstract class SchemaProvider {
  public static final MessageInstanceSchema fullSchema = loadSchemaForFullRuntime();

  public static final MessageInstanceSchema liteSchema = new MessageInstanceSchema();

  public static MessageInstanceSchema getFullSchema() {
    return fullSchema;
  }

  public static MessageInstanceSchema getLiteSchema() {
    return liteSchema;
  }

  // Returns null when the full runtime is not on the classpath.
  private static MessageInstanceSchema loadSchemaForFullRuntime() {
    try {
      Class<?> clazz = Class.forName("com.google.protobuf.NewInstanceSchemaFull");
      // Any failure, including a missing class or a failing constructor, falls into the catch
      // below.
      return (MessageInstanceSchema) clazz.getDeclaredConstructor().newInstance();
    } catch (Exception e) {
      return null;
    }
  }
}
