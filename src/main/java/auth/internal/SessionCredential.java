package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.auth.f0_2;
import com.google.firebase.auth.h0_2;
import com.google.firebase.auth.n0_2;

import java.util.ArrayList;
import java.util.List;

import b5.q_2;
import c5.c_2;

public final class SessionCredential extends h0_2
{

    /**
     * Create a SessionCredential from the provided info.
     * @param providers The candidate providers; only matching entries are kept.
     * @param e3Email The email.
     * @return a SessionCredential
     */
    public static SessionCredential create(List providers, String e3Email){
        q_2.j(providers);
        q_2.f(e3Email);
        SessionCredential c = new SessionCredential();
        c.providers = new ArrayList();
        for (f0_2 provider : (List<f0_2>) providers) {
            if (provider instanceof n0_2) {
                c.providers.add((n0_2)provider);
            }
        }
        c.email = e3Email;
        return c;
    }

    private SessionCredential(){
    }

    /** The providers. */
    private List providers;

    /** The email. */
    private String email;

    /** Returns the session ID, or null if not set. */
    public final String getSessionId(){
        return sessionId;
    }

    /** Returns the email. */
    public final String getEmail(){
        return email;
    }

    /** Returns true if a session ID is available. */
    public final boolean hasSessionId(){
        return sessionId != null;
    }

    /** The ID for the session, when present. */
    private String sessionId;

    @Override
    public final void writeToParcel(Parcel p, int f){
        int c = c_2.a(p);
        c_2.o(p, 1, sessionId, false);
        c_2.o(p, 2, email, false);
        c_2.s(p, 3, providers, false);
        c_2.b(p, c);
    }

    public static final Parcelable.Creator<SessionCredential> CREATOR = new SessionCredentialCreator();

    /**
     * Construct a SessionCredential from parcelled data.
     * @param s session ID
     * @param e3Email email
     * @param p providers
     */
    SessionCredential(String s, String e3Email, List p){
        sessionId = s;
        email = e3Email;
        providers = p;
    }
}
