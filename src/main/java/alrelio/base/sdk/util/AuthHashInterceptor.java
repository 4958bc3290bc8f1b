package alrelio.base.sdk.util;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import alrelio.base.sdk.data.AlrelioPref;

/**
 * Signs each JSON request of the SDK with AuthHashUtils: the body gains the timestamp, the device
 * type and the session ID that the signature covers, and the signature goes in the authorization
 * header. A body that isn't JSON, such as a file upload, goes unsigned.
 */
public final class AuthHashInterceptor implements Interceptor {

    private final AlrelioPref pref;

    public AuthHashInterceptor(AlrelioPref pref) {
        this.pref = pref;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        JSONObject body = request.body() == null ? null : AuthHashUtilsKt.addAuthBody(request);
        if (body == null) {
            return chain.proceed(request);
        }
        long timestamp = System.currentTimeMillis();
        String sessionId = pref.getString("sessionID", "");
        try {
            String token = AuthHashUtilsKt.createHashToken(pref.getString("HashToken", ""), body.toString(), timestamp, sessionId);
            body.put("timestamp", timestamp);
            body.put("deviceType", "Android");
            if (sessionId != null && !sessionId.isEmpty()) {
                body.put("sessionID", sessionId);
            }
            return chain.proceed(request.newBuilder().header("authorization", token)
                    .method(request.method(), RequestBody.create(body.toString(), MediaType.get("application/json; charset=utf-8")))
                    .build());
        } catch (JSONException | java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
    }
}
