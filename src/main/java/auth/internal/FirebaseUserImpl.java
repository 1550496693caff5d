/*
 * Holds one user's sign-in state for an app and answers the base class's accessors from it. I0
 * splits the given provider entries into a primary entry and a list of provider ids. Several
 * getters delegate to that primary entry. Account info set through N0 feeds K0, L0, the tenant
 * lookup in z0 and the anonymous check in B0. That check's result is cached in cachedAnonymous,
 * and writeToParcel writes all twelve instance fields, computing the flag first when needed.
 */
package auth.internal;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.firebase_auth_api.pq;
import com.google.firebase.auth.e0_2;
import com.google.firebase.auth.f0_2;
import com.google.firebase.auth.g1_2;
import com.google.firebase.auth.n0_2;
import com.google.firebase.auth.r0_2;
import com.google.firebase.auth.y_2;
import com.google.firebase.auth.z_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import b5.q_2;
import c5.c_2;
import v7.e_2;

public final class FirebaseUserImpl extends y_2
{

    /**
     * Only the app's name from a.n() is kept, and G0 looks the app up again by that name. The
     * provider list needs a "firebase" entry or at least one entry, otherwise I0 fails on get(0).
     */
    public FirebaseUserImpl(e_2 a, List info){
        q_2.j(a);
        appName = a.n();
        type = "com.google.firebase.auth.internal.DefaultFirebaseUser";
        version = "2";
        I0(info);
    }

    /**
     * Takes every field as given, with no checks. A null cachedAnonymous makes the first B0 call
     * compute the flag.
     */
    FirebaseUserImpl(pq accountInfo, ProviderInfo primaryProvider, String appName, String type, List providers, List providerIds, String version, Boolean cachedAnonymous, UserMetadata metadata, boolean newUser, g1_2 multiFactor, EnrolledFactors enrolledFactors){
        this.accountInfo = accountInfo;
        this.primaryProvider = primaryProvider;
        this.appName = appName;
        this.type = type;
        this.providers = providers;
        this.providerIds = providerIds;
        this.version = version;
        this.cachedAnonymous = cachedAnonymous;
        this.metadata = metadata;
        this.newUser = newUser;
        this.multiFactor = multiFactor;
        this.enrolledFactors = enrolledFactors;
    }

    @Override
    public String A0(){
        return primaryProvider.x0();
    }

    @Override
    public boolean B0(){
        Boolean cachedAnonymous = this.cachedAnonymous;
        // The flag is recomputed while the cache is null or true. Only a false result, or one set
        // by markNotAnonymous, stays fixed.
        if(cachedAnonymous == null || cachedAnonymous.booleanValue()){
            pq accountInfo = this.accountInfo;
            String provider = "";
            if(accountInfo != null){
                AccountTypeResolver resolver = AccountTypeResolver.parse(accountInfo.w0());
                provider = resolver.getSignInProvider();
            }
            // For example, one provider with a sign-in provider of "password" gives true, while
            // two providers or a sign-in provider of "custom" gives false. Without account info
            // the provider stays "", so only the provider count decides.
            cachedAnonymous = Boolean.valueOf(!(this.providers.size() > 1 || provider != null && provider.equals("custom")));
            this.cachedAnonymous = cachedAnonymous;
        }
        return this.cachedAnonymous.booleanValue();
    }

    @Override
    public e_2 G0(){
        return e_2.m(appName);
    }

    @Override
    public String H(){
        return primaryProvider.H();
    }

    @Override
    public y_2 H0(){
        // Forces the cached flag to false, so later B0 calls return false without recomputing.
        markNotAnonymous();
        return this;
    }

    @Override
    public synchronized y_2 I0(List providers){
        // Runs synchronized and replaces both lists rather than appending, so each call reflects
        // only the list passed in.
        q_2.j(providers);
        this.providers = new ArrayList(providers.size());
        providerIds = new ArrayList(providers.size());
        for(int i=0;i<providers.size();i++){
            r0_2 provider = (r0_2)providers.get(i);
            // Example: entries firebase, google.com and password give primaryProvider = firebase
            // and providerIds = [google.com, password], and all three stay in providers. Every
            // entry must be a ProviderInfo or the cast throws.
            if(provider.H().equals("firebase"))
                primaryProvider = (ProviderInfo)provider;
            else
                providerIds.add(provider.H());
            this.providers.add((ProviderInfo)provider);
        }
        // 若没有 firebase 提供程序，则使用第一个提供程序。
        if(primaryProvider == null){
            // An empty list reaching this line has no entry, so get(0) throws.
            primaryProvider = (ProviderInfo)this.providers.get(0);
        }
        return this;
    }

    @Override
    public pq J0(){
        return accountInfo;
    }

    @Override
    public String K0(){
        return accountInfo.w0();
    }

    @Override
    public String L0(){
        return accountInfo.z0();
    }

    @Override
    public List M0(){
        return providerIds;
    }

    @Override
    public void N0(pq info){
        this.accountInfo = q_2.j(info);
    }

    @Override
    public void O0(List infos){
        EnrolledFactors enrolledFactors = null;

        // Null or empty input clears the factors. A non-empty list with no n0_2 entries still
        // creates an EnrolledFactors holding an empty list.
        if(infos != null && !infos.isEmpty()){
            List infos1 = new ArrayList();
            for(f0_2 i : (List<f0_2>)infos){
                if(i instanceof n0_2)
                    infos1.add((n0_2)i);
            }
            enrolledFactors = new EnrolledFactors(infos1);
        }
        this.enrolledFactors = enrolledFactors;
    }

    public final z_2 getMetadata(){
        return metadata;
    }

    public final g1_2 getMultiFactor(){
        return multiFactor;
    }

    public final FirebaseUserImpl setVersion(String version){
        this.version = version;
        return this;
    }

    public final FirebaseUserImpl markNotAnonymous(){
        this.cachedAnonymous = Boolean.FALSE;
        return this;
    }

    /**
     * 获取已登记的因素。
     * @return 已登记的因素。
     */
    public final List getEnrolledFactors(){
        EnrolledFactors enrolledFactors = this.enrolledFactors;
        // Gives a fresh empty list when no factors are set, so callers never get null here.
        return enrolledFactors != null ? enrolledFactors.getFactors() : new ArrayList();
    }

    public final List getProviders(){
        return providers;
    }

    public final void setMultiFactor(g1_2 multiFactor){
        this.multiFactor = multiFactor;
    }

    public final void setNewUser(boolean newUser){
        this.newUser = newUser;
    }

    public final void setMetadata(UserMetadata metadata){
        this.metadata = metadata;
    }

    public final boolean isNewUser(){
        return newUser;
    }

    @Override
    public String t0(){
        return primaryProvider.t0();
    }

    @Override
    public String u0(){
        return primaryProvider.u0();
    }

    @Override
    public e0_2 v0(){
        return new UserInfoWrapper(this);
    }

    @Override
    public String w0(){
        return primaryProvider.v0();
    }

    @Override
    public Uri x0(){
        return primaryProvider.w0();
    }

    @Override
    public List<? extends r0_2> y0(){
        return providers;
    }

    @Override
    public String z0(){
        String s = null;
        pq info = accountInfo;
        // Returns null unless account info exists, its w0 value parses to claims with a "firebase"
        // map, and that map has a "tenant" entry; the entry is cast to String.
        if(info != null && info.w0() != null){
            AccountTypeResolver resolver = AccountTypeResolver.parse(info.w0());
            Map firebase = (Map) resolver.getClaims().get("firebase");
            if(firebase != null)
                s = (String) firebase.get("tenant");
        }
        return s;
    }

    @Override
    public void writeToParcel(Parcel p, int f){
        int c = c_2.a(p);
        // Fields go out under ids 1 to 12 in declaration order. The value c from the opening call
        // is handed to the closing call.
        c_2.n(p, 1, accountInfo, f, false);
        c_2.n(p, 2, primaryProvider, f, false);
        c_2.o(p, 3, appName, false);
        c_2.o(p, 4, type, false);
        c_2.s(p, 5, providers, false);
        c_2.q(p, 6, providerIds, false);
        c_2.o(p, 7, version, false);
        // Writing calls B0, which may compute and store the anonymous flag, so parcelling can
        // change cachedAnonymous.
        c_2.d(p, 8, B0(), false);
        c_2.n(p, 9, metadata, f, false);
        c_2.c(p, 10, newUser);
        c_2.n(p, 11, multiFactor, f, false);
        c_2.n(p, 12, enrolledFactors, f, false);
        c_2.b(p, c);
    }

    public static final Parcelable.Creator<FirebaseUserImpl> CREATOR = new FirebaseUserImplCreator();

    /** The account info for the user. */
    private pq accountInfo;

    /** The "firebase" provider info, or the first provider if there is none. */
    private ProviderInfo primaryProvider;

    /** The name of the application to which this user is associated. */
    private final String appName;

    /** The type name for this implementation. */
    private String type;

    /** The known provider information for the user. */
    private List providers;

    /** The provider IDs for the user, other than "firebase". */
    private List providerIds;

    /** The version. */
    private String version;

    /** Cached state which indicates if this is an anonymous user. */
    private Boolean cachedAnonymous;

    /** The metadata about the user */
    private UserMetadata metadata;

    /** State which indicates if this is a new user. */
    private boolean newUser;

    /** The multi-factor information. */
    private g1_2 multiFactor;

    /** The enrolled factors. */
    private EnrolledFactors enrolledFactors;
}
