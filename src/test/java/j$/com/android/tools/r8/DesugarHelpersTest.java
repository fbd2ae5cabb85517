/*
 * Checks the static methods of a by their results and exceptions: combined functional interfaces,
 * long arithmetic that throws on overflow, floor division and modulus, list copies and map entries
 * that reject nulls, and a set-if-null on a field reached through Unsafe.
 */
package j$.com.android.tools.r8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.DoubleConsumer;
import java.util.function.IntConsumer;
import java.util.function.LongConsumer;

import sun.misc.Unsafe;

public class DesugarHelpersTest {
    volatile Object once;

    @Test
    public void composedLambdasRunInOrder() {
        List<String> calls = new ArrayList<>();
        BiConsumer first = (x, y) -> calls.add("first " + x + y);
        ((BiConsumer) a.a(first, (x, y) -> calls.add("then " + x + y))).accept("a", "b");
        ((DoubleConsumer) a.c(v -> calls.add("d1 " + v), v -> calls.add("d2 " + v))).accept(1.5);
        ((IntConsumer) a.d(v -> calls.add("i1 " + v), v -> calls.add("i2 " + v))).accept(2);
        ((LongConsumer) a.e(v -> calls.add("l1 " + v), v -> calls.add("l2 " + v))).accept(3L);
        a.g(v -> calls.add("g1"), v -> calls.add("g2"), 0);
        // The expected list requires each first function to run before its second, with the same
        // arguments.
        assertEquals(List.of("first ab", "then ab", "d1 1.5", "d2 1.5", "i1 2", "i2 2", "l1 3", "l2 3", "g1", "g2"), calls);

        BiFunction<Integer, Integer, Integer> max = Math::max;
        // max(3, 5) is 5, and the second function doubles it to 10.
        assertEquals(10, ((BiFunction) a.b(max, x -> (Integer) x * 2)).apply(3, 5));
        assertEquals(10, a.f(max, x -> (Integer) x * 2, 3, 5));
        assertThrows(NullPointerException.class, () -> a.d(v -> { }, null));
    }

    @Test
    public void exactArithmeticThrowsOnOverflow() {
        assertEquals(5, a.h(2, 3));
        assertThrows(ArithmeticException.class, () -> a.h(Long.MAX_VALUE, 1));
        assertEquals(-1, a.o(2, 3));
        assertThrows(ArithmeticException.class, () -> a.o(Long.MIN_VALUE, 1));
        assertEquals(6, a.n(2, 3));
        // -12,000,000,000 is outside int range but fits a long, so no exception is expected;
        // Long.MAX_VALUE × 2 and -1 × Long.MIN_VALUE (2^63) both pass Long.MAX_VALUE.
        assertEquals(-4_000_000_000L * 3, a.n(-4_000_000_000L, 3));
        assertThrows(ArithmeticException.class, () -> a.n(Long.MAX_VALUE, 2));
        assertThrows(ArithmeticException.class, () -> a.n(-1, Long.MIN_VALUE));
    }

    @Test
    public void floorDivisionAndModulus() {
        // Division rounds toward negative infinity: -7 / 2 = -3.5 gives -4 where Java's / gives
        // -3. The modulus takes the divisor's sign, so -7 mod 3 is 2 and 7 mod -3 is -2.
        assertEquals(-4, a.m(-7, 2));
        assertEquals(3, a.m(7, 2));
        assertEquals(-3, a.m(-6, 2));
        assertEquals(2, a.l(-7, 3));
        assertEquals(1, a.l(7, 3));
        assertEquals(-2, a.l(7, -3));
        assertThrows(ArithmeticException.class, () -> a.m(1, 0));
    }

    @Test
    public void copiesAndEntriesRefuseNulls() {
        Object[] elements = {"x", "y"};
        List copy = a.j(elements);
        // Changing the source array afterwards must not change the copy.
        elements[0] = "z";
        assertEquals(List.of("x", "y"), copy);
        assertThrows(UnsupportedOperationException.class, () -> copy.add("w"));
        assertThrows(NullPointerException.class, () -> a.j(new Object[]{null}));
        assertEquals("k", a.i("k", "v").getKey());
        assertThrows(NullPointerException.class, () -> a.i("k", null));
    }

    @Test
    public void theFieldIsSetOnlyWhileNull() throws Exception {
        // Unsafe has no public constructor, so its instance is read from the private static
        // theUnsafe field; the offset then locates once inside this test object.
        Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        Unsafe unsafe = (Unsafe) theUnsafe.get(null);
        long offset = unsafe.objectFieldOffset(DesugarHelpersTest.class.getDeclaredField("once"));
        assertTrue(a.k(unsafe, this, offset, "first"));
        // Only the call that finds once still null may store its value.
        assertFalse(a.k(unsafe, this, offset, "second"));
        assertEquals("first", once);
    }
}
