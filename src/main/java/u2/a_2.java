package u2;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads the numbered parcel fields that a7.h_2 writes. Each reader leaves the parcel at the end of
 * its field, whatever the value read.
 */
public final class a_2 {
    private static int size(Parcel parcel, int header) {
        return (header & 0xFFFF0000) == 0xFFFF0000 ? parcel.readInt() : header >>> 16;
    }

    /**
     * Reads the object header and returns the position where the object ends.
     */
    public static int r(Parcel parcel) {
        int header = parcel.readInt();
        int size = size(parcel, header);
        if ((char) header != 20293) {
            throw new IllegalArgumentException("Expected object header, got " + Integer.toHexString(header));
        }
        return parcel.dataPosition() + size;
    }

    public static void j(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new IllegalArgumentException("Object ends at " + end + ", read up to " + parcel.dataPosition());
        }
    }

    public static void q(Parcel parcel, int header) {
        int size = size(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static int n(Parcel parcel, int header) {
        size(parcel, header);
        return parcel.readInt();
    }

    public static boolean k(Parcel parcel, int header) {
        return n(parcel, header) != 0;
    }

    public static String e(Parcel parcel, int header) {
        int end = size(parcel, header) + parcel.dataPosition();
        String value = parcel.readString();
        parcel.setDataPosition(end);
        return value;
    }

    public static IBinder m(Parcel parcel, int header) {
        int end = size(parcel, header) + parcel.dataPosition();
        IBinder value = parcel.readStrongBinder();
        parcel.setDataPosition(end);
        return value;
    }

    public static Bundle a(Parcel parcel, int header) {
        int end = size(parcel, header) + parcel.dataPosition();
        Bundle value = parcel.readBundle(a_2.class.getClassLoader());
        parcel.setDataPosition(end);
        return value;
    }

    public static <T> T[] h(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int end = size(parcel, header) + parcel.dataPosition();
        T[] values = parcel.createTypedArray(creator);
        parcel.setDataPosition(end);
        return values;
    }

    public static <T> T d(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int end = size(parcel, header) + parcel.dataPosition();
        T value = creator.createFromParcel(parcel);
        parcel.setDataPosition(end);
        return value;
    }
}
