package app.api;

import android.content.Context;

import com.alrelio.threesixty.R;

import java.io.IOException;

import app.prefs.AlrelioPreferences;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the headers every backend call carries: the app's name and, once logged in, the session's
 * access token as Authorization, unless the call sets its own.
 */
public class HeaderInterceptor implements Interceptor {

    private final Context context;
    private final AlrelioPreferences preferences;

    public HeaderInterceptor(Context context, AlrelioPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder().header("app", context.getString(R.string.app));
        String token = preferences.getAuthToken();
        if (!token.isEmpty() && request.header("Authorization") == null) {
            builder.header("Authorization", token);
        }
        return chain.proceed(builder.build());
    }
}
