package app.api;

import java.io.IOException;
import java.net.HttpURLConnection;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.Interceptor;

/**
 * Lets a failed call's JSON answer through as an answer, so the backend's message reaches the
 * screen (ApiRequest's onFailure); a 401 stays an error, which ApiRequest takes as an expired
 * session.
 */
public class ErrorInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        MediaType type = response.body() == null ? null : response.body().contentType();
        if (response.isSuccessful() || response.code() == HttpURLConnection.HTTP_UNAUTHORIZED || type == null || !"json".equals(type.subtype())) {
            return response;
        }
        return response.newBuilder().code(200).build();
    }
}
