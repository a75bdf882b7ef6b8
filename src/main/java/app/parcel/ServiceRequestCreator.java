package app.parcel;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.GetServiceRequest;

/**
 * Converts GetServiceRequest to and from numbered parcel fields. write and createFromParcel must
 * give each value the same number. Number 9 is used by neither.
 */
public final class ServiceRequestCreator implements Parcelable.Creator {
    public static void write(GetServiceRequest getServiceRequest, Parcel parcel, int flags) {
        // The value kept here is handed back in the last call of write, so every field call must
        // stay between the two.
        int header = a7.h_2.K(parcel, 20293);
        a7.h_2.A(parcel, 1, getServiceRequest.c);
        a7.h_2.A(parcel, 2, getServiceRequest.d);
        a7.h_2.A(parcel, 3, getServiceRequest.e);
        a7.h_2.E(parcel, 4, getServiceRequest.f);
        a7.h_2.z(parcel, 5, getServiceRequest.g);
        a7.h_2.H(parcel, 6, getServiceRequest.h, flags);
        a7.h_2.w(parcel, 7, getServiceRequest.i);
        a7.h_2.D(parcel, 8, getServiceRequest.j, flags);
        a7.h_2.H(parcel, 10, getServiceRequest.k, flags);
        a7.h_2.H(parcel, 11, getServiceRequest.l, flags);
        a7.h_2.v(parcel, 12, getServiceRequest.m);
        a7.h_2.A(parcel, 13, getServiceRequest.n);
        a7.h_2.v(parcel, 14, getServiceRequest.o);
        a7.h_2.E(parcel, 15, getServiceRequest.p);
        a7.h_2.L(parcel, header);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reading runs until the parcel position reaches end. Fields may arrive in any order, and
        // a repeated number overwrites the earlier value.
        int end = u2.a_2.r(parcel);
        // Any field absent from the parcel keeps its default here: false, null or 0.
        boolean secondFlag = false;
        Feature[] features = null;
        Feature[] otherFeatures = null;
        Account account = null;
        Bundle bundle = null;
        Scope[] scopes = null;
        IBinder binder = null;
        String firstString = null;
        String lastString = null;
        int firstInt = 0;
        int secondInt = 0;
        int thirdInt = 0;
        int fourthInt = 0;
        boolean firstFlag = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps only the low 16 bits of the header, and the switch matches them
            // against the numbers used in write.
            switch ((char) header) {
                case 1:
                    firstInt = u2.a_2.n(parcel, header);
                    break;
                case 2:
                    secondInt = u2.a_2.n(parcel, header);
                    break;
                case 3:
                    thirdInt = u2.a_2.n(parcel, header);
                    break;
                case 4:
                    firstString = u2.a_2.e(parcel, header);
                    break;
                case 5:
                    binder = u2.a_2.m(parcel, header);
                    break;
                case 6:
                    scopes = u2.a_2.h(parcel, header, Scope.CREATOR);
                    break;
                case 7:
                    bundle = u2.a_2.a(parcel, header);
                    break;
                case 8:
                    account = u2.a_2.d(parcel, header, Account.CREATOR);
                    break;
                case 10:
                    features = u2.a_2.h(parcel, header, Feature.CREATOR);
                    break;
                case 11:
                    otherFeatures = u2.a_2.h(parcel, header, Feature.CREATOR);
                    break;
                case 12:
                    firstFlag = u2.a_2.k(parcel, header);
                    break;
                case 13:
                    fourthInt = u2.a_2.n(parcel, header);
                    break;
                case 14:
                    secondFlag = u2.a_2.k(parcel, header);
                    break;
                case 15:
                    lastString = u2.a_2.e(parcel, header);
                    break;
                default:
                    // Unknown numbers, including 9, are passed here instead of failing the read.
                    u2.a_2.q(parcel, header);
                    break;
            }
        }
        u2.a_2.j(parcel, end);
        // Arguments follow field order 1 to 15 without 9. Swapping two same-typed values, such as
        // the four ints, would still compile.
        return new GetServiceRequest(firstInt, secondInt, thirdInt, firstString, binder, scopes, bundle, account, features, otherFeatures, firstFlag, fourthInt, secondFlag, lastString);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GetServiceRequest[size];
    }
}
