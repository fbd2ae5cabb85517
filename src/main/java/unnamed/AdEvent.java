package unnamed;

/** An event of an ad's player. */
public class AdEvent {
}
