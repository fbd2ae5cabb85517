package j$.util.concurrent;

import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Stand-in for the desugaring library's composed two-argument lambdas: a consumer followed by
 * another, or a function whose result goes to a second function.
 */
public final class u implements BiConsumer, BiFunction {
    private final BiConsumer first;
    private final BiConsumer then;
    private final BiFunction function;
    private final Function after;

    public u(int kind, BiConsumer first, BiConsumer then) {
        this.first = first;
        this.then = then;
        this.function = null;
        this.after = null;
    }

    public u(BiFunction function, Function after) {
        this.first = null;
        this.then = null;
        this.function = function;
        this.after = after;
    }

    @Override
    public void accept(Object t, Object v) {
        first.accept(t, v);
        then.accept(t, v);
    }

    @Override
    public Object apply(Object t, Object v) {
        return after.apply(function.apply(t, v));
    }
}
