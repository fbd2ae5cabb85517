package unnamed;

/** What an ad event listener is made for. */
public class ListenerHost {
}
