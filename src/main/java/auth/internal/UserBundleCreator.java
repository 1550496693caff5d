/*
 * Rebuilds a UserBundle from a parcel by reading ids 1 to 5 in any order until position i. It then
 * passes them to the constructor in id order.
 */
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.auth.g1_2;
import com.google.firebase.auth.n0_2;

import java.util.ArrayList;

import c5.b_2;

public final class UserBundleCreator
    implements Parcelable.Creator
{

    public UserBundleCreator(){
    }

    @Override
    public final Object createFromParcel(Parcel parcel){
        int i = b_2.w(parcel);
        ArrayList list = null;
        SessionCredential sessionCredential = null;
        String s = null;
        g1_2 s1 = null;
        FirebaseUserImpl firebaseUserImpl = null;
        while(parcel.dataPosition() < i){
            int j = b_2.p(parcel);
            switch(b_2.k(j)){
                case 1:
                    list = b_2.i(parcel, j, n0_2.CREATOR);
                    break;

                case 2:
                    // The nested SessionCredential, g1_2 and FirebaseUserImpl values are each read
                    // through their own CREATOR, so their layouts come from those creators.
                    sessionCredential = (SessionCredential)b_2.d(parcel, j, SessionCredential.CREATOR);
                    break;

                case 3:
                    s = b_2.e(parcel, j);
                    break;

                case 4:
                    s1 = (g1_2)b_2.d(parcel, j, g1_2.CREATOR);
                    break;

                case 5:
                    firebaseUserImpl = (FirebaseUserImpl)b_2.d(parcel, j, FirebaseUserImpl.CREATOR);
                    break;

                default:
                    b_2.v(parcel, j);
                    break;
            }
        }
        b_2.j(parcel, i);
        // Any id not present in the parcel reaches the constructor as null. Unknown ids were
        // already skipped by the default branch.
        return new UserBundle(list, sessionCredential, s, s1, firebaseUserImpl);
    }

    @Override
    public final Object[] newArray(int i){
        return new UserBundle[i];
    }
}
