package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the Places SDK's entry point, as the Places server can't be had here: initialising
 * keeps the key, and createClient hands out a client that answers autocomplete predictions from
 * the places it knows (below), those of the request's countries whose text holds the query. The
 * rest of the Places library (requests, models, tasks) is the served one; the client's other calls
 * fail as unsupported.
 */
public final class Places {

    /** The places known: id, country code, full text (its first part is the primary text). */
    private static final String[][] KNOWN = {
            {"stand-in-7701", "IN", "Koramangala 1st Block, Bengaluru, Karnataka 560034, India"},
            {"stand-in-7702", "IN", "Koramangala 3rd Block, Bengaluru, Karnataka 560034, India"},
            {"stand-in-7801", "IN", "Bandra West, Mumbai, Maharashtra 400050, India"},
            {"stand-in-9701", "AE", "Dubai Marina, Dubai, United Arab Emirates"},
    };

    private static String apiKey;

    private Places() {
    }

    public static void initializeWithNewPlacesApiEnabled(Context context, String key) {
        apiKey = key;
    }

    public static synchronized boolean isInitialized() {
        return apiKey != null;
    }

    public static synchronized PlacesClient createClient(Context context) {
        if (apiKey == null) throw new IllegalStateException("Places must be initialized first.");
        return (PlacesClient) Proxy.newProxyInstance(PlacesClient.class.getClassLoader(), new Class<?>[] {PlacesClient.class},
                (client, method, args) -> {
                    if (method.getName().equals("findAutocompletePredictions")) {
                        return Tasks.forResult(predictions((FindAutocompletePredictionsRequest) args[0]));
                    }
                    throw new UnsupportedOperationException(method.getName());
                });
    }

    private static FindAutocompletePredictionsResponse predictions(FindAutocompletePredictionsRequest request) {
        String query = request.getQuery() == null ? "" : request.getQuery().trim().toLowerCase(Locale.ROOT);
        List<AutocompletePrediction> found = new ArrayList<>();
        for (String[] place : KNOWN) {
            boolean inCountry = request.getCountries().isEmpty() || request.getCountries().contains(place[1]);
            if (!query.isEmpty() && inCountry && place[2].toLowerCase(Locale.ROOT).contains(query)) {
                int cut = place[2].indexOf(", ");
                found.add(AutocompletePrediction.builder(place[0]).setFullText(place[2])
                        .setPrimaryText(place[2].substring(0, cut)).setSecondaryText(place[2].substring(cut + 2)).build());
            }
        }
        return FindAutocompletePredictionsResponse.newInstance(found);
    }
}
