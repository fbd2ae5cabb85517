package com.google.android.gms.measurement.internal;

import android.util.Log;

import unnamed.ConsentKey;
import unnamed.ConsentRegistry;

/**
 * Stand-in for the measurement service, which is not rebuilt: the consent sources it holds, its
 * flags (read from the flag registry), its consent state and its log.
 */
public class e {
    /** The consent sources: a source counts when its precedence is at least the current one. */
    public static class Sources {
        public int currentPrecedence;

        public boolean A(b source) {
            return source.precedence >= currentPrecedence;
        }
    }

    /** The service's flags. */
    public static class Flags {
        public boolean t(ConsentKey flag) {
            return (Boolean) ConsentRegistry.getInstance().getValue(flag);
        }
    }

    /** The consent state: whether it is being reset, and what was last done to it. */
    public static class State {
        public boolean resetting;
        public String lastAction;

        public boolean i0() {
            return resetting;
        }

        public void d0() {
            lastAction = "d0";
        }

        public void U(boolean value) {
            lastAction = "U(" + value + ")";
        }
    }

    /** The service's log. */
    public static class Logger {
        public Logger J() {
            return this;
        }

        public void b(String message, Object value) {
            Log.i("Measurement", message + ": " + value);
        }
    }

    public final Sources sources = new Sources();
    public final Flags flags = new Flags();
    public final State state = new State();
    public final Logger logger = new Logger();

    public Sources h() {
        return sources;
    }

    public Flags d() {
        return flags;
    }

    public State t() {
        return state;
    }

    public Logger j() {
        return logger;
    }
}
