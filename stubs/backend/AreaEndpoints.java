package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import backend.BackendServer.Call;
import backend.BackendServer.Refused;

/**
 * The backend stand-in's area lookup: the areas in seed.json that lie in the pincode asked for, and
 * the states of the country asked for.
 */
final class AreaEndpoints {

    private AreaEndpoints() {
    }

    static void register(BackendServer backend) {
        backend.route("POST", "getAreaDetails", call -> areas(backend, call));
        backend.route("POST", "Aegis/getStateCodes", call -> states(backend, call));
    }

    private static JsonElement areas(BackendServer backend, Call call) throws Refused {
        backend.sessionUser(call);
        JsonArray found = new JsonArray();
        for (JsonElement area : backend.list("areas")) {
            if (area.getAsJsonObject().get("pincode").getAsString().equals(call.text("pincode"))) found.add(area.deepCopy());
        }
        return found;
    }

    private static JsonElement states(BackendServer backend, Call call) throws Refused {
        backend.sessionUser(call);
        JsonElement country = null;
        for (JsonElement each : backend.list("countries")) {
            if (each.getAsJsonObject().get("CountryCode").getAsString().equals(call.text("CountryCode"))) country = each.getAsJsonObject().get("CountryID");
        }
        JsonArray found = new JsonArray();
        for (JsonElement state : backend.list("states")) {
            if (state.getAsJsonObject().get("CountryID").equals(country)) found.add(state.deepCopy());
        }
        return found;
    }
}
