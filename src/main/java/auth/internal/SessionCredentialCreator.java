/*
 * Rebuilds a SessionCredential from a parcel. Id 1 is the session id, id 2 the email and id 3 the
 * provider list read with n0_2.CREATOR.
 */
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.auth.n0_2;

import java.util.ArrayList;

import c5.b_2;

public final class SessionCredentialCreator
    implements Parcelable.Creator
{

    public SessionCredentialCreator(){
    }

    @Override
    public final Object createFromParcel(Parcel parcel){
        int i = b_2.w(parcel);
        String s = null;
        String s1 = null;
        ArrayList arraylist = null;
        while(parcel.dataPosition() < i){
            int j = b_2.p(parcel);
            switch(b_2.k(j)){
                case 1:
                    s = b_2.e(parcel, j);
                    break;

                case 2:
                    s1 = b_2.e(parcel, j);
                    break;

                case 3:
                    arraylist = b_2.i(parcel, j, n0_2.CREATOR);
                    break;

                // Unknown ids are skipped. Absent ones stay null, so hasSessionId is false when id
                // 1 is missing.
                default:
                    b_2.v(parcel, j);
                    break;
            }
        }
        b_2.j(parcel, i);
        return new SessionCredential(s, s1, arraylist);
    }

    @Override
    public final Object[] newArray(int i){
        return new SessionCredential[i];
    }
}
