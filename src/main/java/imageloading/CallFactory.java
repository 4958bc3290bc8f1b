/*
 * Executes an HTTP request and returns its response, or fails with IOException.
 */
package imageloading;

import http.HttpRequest;
import http.HttpResponse;

import java.io.IOException;

public interface CallFactory {
    HttpResponse newCall(HttpRequest request) throws IOException;
}
