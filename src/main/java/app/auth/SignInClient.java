/*
 * Abstracts a sign-in client: an asynchronous token request, account name and callback.
 */
package app.auth;

import com.google.android.gms.tasks.Task;

public interface SignInClient {
    interface Callback {
    }
    Task<String> requestToken();

    String getAccountName();

    void setCallback(Callback callback);

}
