package auth.internal;

final class ForegroundListener
    implements com.google.android.gms.common.api.internal.a_2.a_3
{

    ForegroundListener(TokenRefresher r){
        owner = r;
    }

    // true pauses the refresher; false resumes it and schedules a refresh when eligible.
    @Override
    public final void a(boolean enabled){
        if(enabled){
            TokenRefresher.setPaused(owner, true);
            owner.start();
            return;
        }
        TokenRefresher.setPaused(owner, false);
        if(TokenRefresher.checkEligible(owner))
            TokenRefresher.getState(owner).schedule();
    }

    final TokenRefresher owner;
}
