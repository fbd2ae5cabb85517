/*
 * Cache whose apply step casts each key to String, checks it with StringChecks.checkNotEmpty, then
 * passes it with the stored service to a static method of the service's class.
 */
package unnamed;

public final class NameMapper extends SizedCache {
  public final com.google.android.gms.measurement.internal.d service;

  public NameMapper(com.google.android.gms.measurement.internal.d measurementEventHandler, int n) {
    super(20);
    this.service = measurementEventHandler;
  }

  @Override
  public final Object apply(Object obj) {
    String str = (String)obj;
    StringChecks.checkNotEmpty(str);
    return com.google.android.gms.measurement.internal.d.E(this.service, str);
  }
}
