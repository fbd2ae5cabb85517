/*
 * Any nonzero int reads as true, and reads must come in the same order as the writes.
 */
package unnamed;

import android.os.Parcel;

/** Booleans in a Parcel, written as the int 1 or 0. */
public final class ParcelHelper {
    private ParcelHelper() {
    }

    public static boolean readBoolean(Parcel parcel) {
        return parcel.readInt() != 0;
    }

    public static void writeBoolean(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }
}
