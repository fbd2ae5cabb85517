package unnamed;

/** Provides the signals of an ad request. */
public interface SignalProvider {
}
