package auth.internal;

import android.app.Application;

import com.google.android.gms.common.api.internal.a_2;
import com.google.android.gms.internal.firebase_auth_api.pq;

import v7.e_2;

/**
 * Schedules refreshes of tokens before they expire.
 */
public final class TokenRefresher
{

    public TokenRefresher(e_2 a){
        paused = false;
        refreshCount = 0;
        state = new RefreshSchedule(a);
        a_2.c((Application)a.k().getApplicationContext());
        a_2.b().a(new ForegroundListener(this));
    }

    public void updateFromResponse(pq r){
        if(r == null)
            return;
        long expiresIn = r.t0();
        if(expiresIn <= 0L)
            expiresIn = 3600L;
        long issuedAt = r.u0();
        RefreshSchedule s = state;
        s.expirationTime = issuedAt + expiresIn * 1000L;

        s.retryDelay = -1L;
        if(isEligible())
            state.schedule();
    }

    public void start(){
        state.cancel();
    }

    /** Sets how many listeners want fresh tokens: scheduling starts when it becomes positive and stops at zero. */
    public synchronized void setRefreshCount(int count){
        if(count > 0 && refreshCount == 0){
            refreshCount = count;
            if(isEligible())
                state.schedule();
        }else if(count == 0 && refreshCount != 0)
            start();
        refreshCount = count;
    }

    /**
     * 是否可以安排刷新令牌。
     * @return 是否可以安排刷新令牌。
     */
    private boolean isEligible(){
        return refreshCount > 0 && !paused;
    }

    /** The scheduler that runs when a refresh is needed. */
    private final RefreshSchedule state;

    /** True if the token refresher is paused. */
    private volatile boolean paused;

    /** Refreshes are scheduled only while this is positive. */
    private volatile int refreshCount;

    static RefreshSchedule getState(TokenRefresher s){
        return s.state;
    }

    static void setPaused(TokenRefresher s, boolean flag){
        s.paused = flag;
    }

    static boolean checkEligible(TokenRefresher s){
        return s.isEligible();
    }
}
