package unnamed;

/** Stand-in for the ad SDK's client registry, whose services are not rebuilt here. */
public final class AdClientRegistry {
    private static final AdClientRegistry INSTANCE = new AdClientRegistry();

    private AdClientRegistry() {
    }

    public static AdClientRegistry getInstance() {
        return INSTANCE;
    }
}
