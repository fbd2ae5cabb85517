package j$.util.function;

import java.util.function.DoubleConsumer;

/** Stand-in for the desugaring library's composed DoubleConsumer: the first, then the second. */
public final class b implements DoubleConsumer {
    private final DoubleConsumer first;
    private final DoubleConsumer then;

    public b(DoubleConsumer first, DoubleConsumer then) {
        this.first = first;
        this.then = then;
    }

    @Override
    public void accept(double value) {
        first.accept(value);
        then.accept(value);
    }
}
