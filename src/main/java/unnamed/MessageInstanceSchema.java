package unnamed;

/** Makes new instances of protocol buffer messages. */
public class MessageInstanceSchema {
}
