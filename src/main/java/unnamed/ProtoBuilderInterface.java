package unnamed;

/** A builder of a protocol buffer message. */
public interface ProtoBuilderInterface {
}
