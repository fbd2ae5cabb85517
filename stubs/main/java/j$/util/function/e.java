package j$.util.function;

import java.util.function.LongConsumer;

/** Stand-in for the desugaring library's composed LongConsumer: the first, then the second. */
public final class e implements LongConsumer {
    private final LongConsumer first;
    private final LongConsumer then;

    public e(LongConsumer first, LongConsumer then) {
        this.first = first;
        this.then = then;
    }

    @Override
    public void accept(long value) {
        first.accept(value);
        then.accept(value);
    }
}
