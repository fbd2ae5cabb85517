/*
 * An immutable value built only through Builder, since the constructor is private; the builder
 * collects the three fields and build copies them.
 */
package unnamed;

/** An installation's auth token, its lifetime and its creation time, in seconds. */
public final class InstallationResult {
    public final String token;
    public final long expiration;
    public final long creationTime;

    private InstallationResult(Builder builder) {
        token = builder.token;
        expiration = builder.expiration;
        creationTime = builder.creationTime;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Builds an InstallationResult. */
    public static final class Builder {
        private String token;
        /**
         * Fields left unset build as null for the token and 0 for the two longs.
         */
        private long expiration;
        private long creationTime;

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public Builder setExpiration(long expiration) {
            this.expiration = expiration;
            return this;
        }

        public Builder setCreationTime(long creationTime) {
            this.creationTime = creationTime;
            return this;
        }

        /**
         * Each call copies the builder's current values into a new result, so one builder can make
         * several results, and later setter calls don't change results already built.
         */
        public InstallationResult build() {
            return new InstallationResult(this);
        }
    }
}
