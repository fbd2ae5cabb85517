package com.google.firebase.installations.local;

/**
 * Stand-in for the installations SDK's stored entry: whether it is registered (k), its auth token
 * (b), the token's lifetime (c) and creation time (h), in seconds.
 */
public class b {
    private final boolean registered;
    private final String token;
    private final long expiresInSecs;
    private final long creationSecs;

    public b(boolean registered, String token, long expiresInSecs, long creationSecs) {
        this.registered = registered;
        this.token = token;
        this.expiresInSecs = expiresInSecs;
        this.creationSecs = creationSecs;
    }

    public boolean k() {
        return registered;
    }

    public String b() {
        return token;
    }

    public long c() {
        return expiresInSecs;
    }

    public long h() {
        return creationSecs;
    }
}
