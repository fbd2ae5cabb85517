package j$.util;

/** Stand-in for the desugaring library's Objects: the platform's does the work. */
public final class Objects {
    private Objects() {
    }

    public static <T> T requireNonNull(T value) {
        return java.util.Objects.requireNonNull(value);
    }
}
