package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.auth.f0_2;
import com.google.firebase.auth.g0_2;
import com.google.firebase.auth.g1_2;
import com.google.firebase.auth.n0_2;

import java.util.ArrayList;
import java.util.List;

import b5.q_2;
import c5.c_2;

/**
 * 用户信息包。
 */
public final class UserBundle extends g0_2
{

    /**
     * 构造用户信息包。
     * @param items 用户信息项目。
     * @param s 会话凭证。
     * @param t 标识符。
     * @param m 附加信息。
     * @param u 用户。
     */
    public UserBundle(List items, SessionCredential s, String t, g1_2 m, FirebaseUserImpl u){
        for (f0_2 item : (List<f0_2>) items) {
            if (item instanceof n0_2) {
                this.items.add((n0_2)item);
            }
        }
        this.session = q_2.j(s);
        this.tokenId = q_2.f(t);
        this.metadata = m;
        this.user = u;
    }

    /**
     * {@inheritDoc}<br><br>
     * 写入用户信息包。
     */
    @Override
    public final void writeToParcel(Parcel p, int f){
        int c = c_2.a(p);
        c_2.s(p, 1, items, false);
        c_2.n(p, 2, session, f, false);
        c_2.o(p, 3, tokenId, false);
        c_2.n(p, 4, metadata, f, false);
        c_2.n(p, 5, user, f, false);
        c_2.b(p, c);
    }


    /** The session credential for the user. */
    private final SessionCredential session;

    /** Additional information passed with the bundle. */
    private final g1_2 metadata;

    /** The user. */
    private final FirebaseUserImpl user;

    /** The identifier. */
    private final String tokenId;

    /** The list of user info items. */
    private final List items = new ArrayList();

    public static final Parcelable.Creator<UserBundle> CREATOR = new UserBundleCreator();
}
