/*
 * Holds a Google sign-in account together with a Status as a Play services Result; the class
 * exposes both fields only through getters.
 */
package signin;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

@Deprecated
public class SignInResult implements Result {

    private GoogleSignInAccount account;
    private Status status;

    public SignInResult() {}

    @Override
    public Status getStatus() {
        return status;
    }

    public GoogleSignInAccount getAccount() {
        return account;
    }
}
