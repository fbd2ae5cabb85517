/*
 * Static helpers for function composition, building immutable collections, compare-and-set field
 * initialization, and overflow-checked or floor-rounded long arithmetic. The composers a through e
 * reject a null second function up front and pass both functions to a constructor. f and g apply
 * their two functions in sequence directly. The checked arithmetic throws ArithmeticException
 * instead of wrapping around.
 */
package j$.com.android.tools.r8;

import j$.util.concurrent.u;
import j$.util.function.b;
import j$.util.function.d;
import j$.util.function.e;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.DoubleConsumer;
import java.util.function.Function;
import java.util.function.IntConsumer;
import java.util.function.LongConsumer;

import sun.misc.Unsafe;

public abstract class a {
    public static u a(BiConsumer biConsumer, BiConsumer after) {
        // Only after is checked here; the first argument is passed on unchecked.
        Objects.requireNonNull(after);
        return new u(1, biConsumer, after);
    }

    public static u b(BiFunction biFunction, Function after) {
        Objects.requireNonNull(after);
        return new u(biFunction, after);
    }

    public static b c(DoubleConsumer doubleConsumer,
            DoubleConsumer after) {
        Objects.requireNonNull(after);
        return new b(doubleConsumer, after);
    }

    public static d d(IntConsumer intConsumer,
            IntConsumer after) {
        Objects.requireNonNull(after);
        return new d(intConsumer, after);
    }

    public static e e(LongConsumer longConsumer,
            LongConsumer after) {
        Objects.requireNonNull(after);
        return new e(longConsumer, after);
    }

    public static Object f(BiFunction biFunction, Function after,
            Object first, Object second) {
        Object r = biFunction.apply(first, second);
        return after.apply(r);
    }

    public static void g(DoubleConsumer doubleConsumer,
            DoubleConsumer other, double value) {
        // value reaches doubleConsumer first and other second; if the first throws, other is never
        // called.
        doubleConsumer.accept(value);
        other.accept(value);
    }

    // addition that throws on overflow
    public static long h(long x, long y) {
        long result = x + y;
        // Overflow needs operands of the same sign and a result of the other sign. For example,
        // Long.MAX_VALUE + 1 gives Long.MIN_VALUE; both tests fail, so it throws.
        if ((x ^ result) >= 0 | (x ^ y) < 0) {
            return result;
        }
        throw new ArithmeticException();
    }

    public static AbstractMap.SimpleImmutableEntry i(String key, String value) {
        // Both parts are checked for null before the entry is built, so a null key or value throws
        // NullPointerException.
        return new AbstractMap.SimpleImmutableEntry(Objects.requireNonNull(key), Objects.requireNonNull(value));
    }

    public static List j(Object[] elements) {
        // The elements are copied into a new list, throwing on the first null element, and the
        // list is wrapped read-only, so later changes to the array are not seen.
        ArrayList list = new ArrayList(elements.length);
        for (Object element : elements) {
            list.add(Objects.requireNonNull(element));
        }
        return Collections.unmodifiableList(list);
    }

    // sets the field only while it is still null
    public static boolean k(Unsafe unsafe, Object target, long offset, Object value) {
        // If the swap fails but the field reads null again, the loop retries; a non-null value
        // means another writer got there first.
        while (!unsafe.compareAndSwapObject(target, offset, null, value)) {
            if (unsafe.getObject(target, offset) != null) {
                return false;
            }
        }
        return true;
    }

    // floor modulus
    public static long l(long x, long y) {
        long remainder = x % y;
        if (remainder == 0) {
            return 0;
        }
        // The expression ((x ^ y) >> 63) | 1 is 1 when x and y share a sign and -1 otherwise. For
        // l(-7, 3), the remainder is -1 and the signs differ, so the result is -1 + 3 = 2; y = 0
        // throws from %.
        if ((((x ^ y) >> 63) | 1) > 0) {
            return remainder;
        }
        return remainder + y;
    }

    // floor division
    public static long m(long x, long y) {
        long quotient = x / y;
        // For m(-7, 3), the quotient is -2 and -7 - 3*-2 = -1 is non-zero with differing signs, so
        // the result is -3. Exact or same-sign cases keep the truncated quotient.
        return x - (y * quotient) == 0 ? quotient : (((x ^ y) >> 63) | 1) >= 0 ? quotient : quotient - 1;
    }

    // multiplication that throws on overflow
    public static long n(long x, long y) {
        // Counting the leading zeros of a value and of its complement measures its significant
        // bits; a total above 65 proves the product fits.
        int leadingZeros = Long.numberOfLeadingZeros(x) + Long.numberOfLeadingZeros(~x);
        int totalLeadingZeros = (Long.numberOfLeadingZeros(y) + leadingZeros) + Long.numberOfLeadingZeros(~y);
        if (totalLeadingZeros > 65) {
            return x * y;
        }
        // At 64 or 65 the product may overflow, so it is checked by dividing back. For x = -1 and
        // y = Long.MIN_VALUE the total is 65, but the sign test rejects it because the true
        // product exceeds Long.MAX_VALUE.
        if (totalLeadingZeros >= 64 && ((x >= 0) | (y != Long.MIN_VALUE))) {
            long product = x * y;
            if (x == 0 || product / x == y) {
                return product;
            }
        }
        throw new ArithmeticException();
    }

    // subtraction that throws on overflow
    public static long o(long x, long y) {
        long result = x - y;
        // Overflow needs operands of opposite sign and a result whose sign differs from x. For
        // example, Long.MIN_VALUE - 1 gives Long.MAX_VALUE and throws.
        if (((x ^ y) >= 0) | ((x ^ result) >= 0)) {
            return result;
        }
        throw new ArithmeticException();
    }
}
