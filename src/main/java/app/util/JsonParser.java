/*
 * Parses a JSON string into the given Type with a new Gson per call.
 */
package app.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonParser {
    public static Object fromJson(final String json, Type parser) {
        return new Gson().fromJson(json, parser);
    }
}
