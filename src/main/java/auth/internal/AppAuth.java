package auth.internal;

import com.google.firebase.auth.FirebaseAuth;

import v7.e_2;
import v8.b_2;

/**
 * 应用身份验证器。
 */
public final class AppAuth extends FirebaseAuth
{

    /**
     * 构造应用身份验证器。
     * @param a 应用。
     * @param p 提供者。
     */
    public AppAuth(e_2 a, b_2 p){
        super(a, p);
    }
}
