package j$.util.function;

import java.util.function.IntConsumer;

/** Stand-in for the desugaring library's composed IntConsumer: the first, then the second. */
public final class d implements IntConsumer {
    private final IntConsumer first;
    private final IntConsumer then;

    public d(IntConsumer first, IntConsumer then) {
        this.first = first;
        this.then = then;
    }

    @Override
    public void accept(int value) {
        first.accept(value);
        then.accept(value);
    }
}
