package auth.internal;

import com.google.firebase.auth.u_2;

public final class TokenInfo extends u_2
{

    public TokenInfo(){
        verified = false;
        loaded = false;
    }

    /** The access token. */
    private String accessToken;

    /** The refresh token. */
    private String refreshToken;

    /** Get the access token or null if not available. */
    public final String getAccessToken(){
        return accessToken;
    }

    /** Get the refresh token or null if not available. */
    public final String getRefreshToken(){
        return refreshToken;
    }

    /** Returns the loaded flag. */
    public final boolean isLoaded(){
        return loaded;
    }

    /** Returns true if both tokens are set. */
    public final boolean hasTokens(){
        return accessToken != null && refreshToken != null;
    }

    /** The verified flag. */
    private boolean verified;

    /** The loaded flag. */
    private boolean loaded;

    public final boolean isVerified(){
        return verified;
    }
}
