/*
 * Writes and reads a GetServiceRequest in the SafeParcel format, where each value is stored with a
 * numeric field id. write emits fields 1 to 8 and 10 to 15 inside an object header;
 * createFromParcel walks the fields in whatever order they appear, fills one local per id, and
 * builds the request from them, while newArray supplies typed arrays. The ids in both methods must
 * match, so a new field needs the same new id on both sides.
 */
package app.parcel;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ServiceRequestCreator implements Parcelable.Creator {
    /**
     * Fields are written in id order and id 9 is not used; flags is passed on to the nested
     * Parcelable and typed array writes.
     */
    public static void write(GetServiceRequest getServiceRequest, Parcel parcel, int flags) {
        // beginObjectHeader reserves room for the object's size, which finishObjectHeader fills in
        // once every field is written, so the two calls must bracket all writes.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, getServiceRequest.c);
        SafeParcelWriter.writeInt(parcel, 2, getServiceRequest.d);
        SafeParcelWriter.writeInt(parcel, 3, getServiceRequest.e);
        SafeParcelWriter.writeString(parcel, 4, getServiceRequest.f);
        SafeParcelWriter.writeIBinder(parcel, 5, getServiceRequest.g);
        SafeParcelWriter.writeTypedArray(parcel, 6, getServiceRequest.h, flags);
        SafeParcelWriter.writeBundle(parcel, 7, getServiceRequest.i);
        SafeParcelWriter.writeParcelable(parcel, 8, getServiceRequest.j, flags);
        SafeParcelWriter.writeTypedArray(parcel, 10, getServiceRequest.k, flags);
        SafeParcelWriter.writeTypedArray(parcel, 11, getServiceRequest.l, flags);
        SafeParcelWriter.writeBoolean(parcel, 12, getServiceRequest.m);
        SafeParcelWriter.writeInt(parcel, 13, getServiceRequest.n);
        SafeParcelWriter.writeBoolean(parcel, 14, getServiceRequest.o);
        SafeParcelWriter.writeString(parcel, 15, getServiceRequest.p);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Returns the parcel position where this object ends; the loop stops there, so fields of a
        // following object are not consumed.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean secondFlag = false;
        Feature[] features = null;
        Feature[] otherFeatures = null;
        Account account = null;
        Bundle bundle = null;
        Scope[] scopes = null;
        IBinder binder = null;
        String firstString = null;
        String lastString = null;
        // Fields absent from the parcel keep these defaults: 0, false or null.
        int firstInt = 0;
        int secondInt = 0;
        int thirdInt = 0;
        int fourthInt = 0;
        boolean firstFlag = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header, which hold the field id; each
            // reader still gets the full header, from which it finds the field's size.
            switch ((char) header) {
                case 1:
                    firstInt = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    secondInt = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    thirdInt = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    firstString = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    binder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 6:
                    scopes = SafeParcelReader.createTypedArray(parcel, header, Scope.CREATOR);
                    break;
                case 7:
                    bundle = SafeParcelReader.createBundle(parcel, header);
                    break;
                case 8:
                    account = SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
                    break;
                case 10:
                    features = SafeParcelReader.createTypedArray(parcel, header, Feature.CREATOR);
                    break;
                case 11:
                    otherFeatures = SafeParcelReader.createTypedArray(parcel, header, Feature.CREATOR);
                    break;
                case 12:
                    firstFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 13:
                    fourthInt = SafeParcelReader.readInt(parcel, header);
                    break;
                case 14:
                    secondFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 15:
                    lastString = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Unknown ids, including 9, are skipped by their size, so parcels carrying
                    // extra fields can still be read.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws unless reading stopped exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Constructor arguments follow field id order, 1 to 8 then 10 to 15, matching the order in
        // which write emits them.
        return new GetServiceRequest(firstInt, secondInt, thirdInt, firstString, binder, scopes, bundle, account, features, otherFeatures, firstFlag, fourthInt, secondFlag, lastString);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns an array of the given size with every slot null.
        return new GetServiceRequest[size];
    }
}
