package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import backend.BackendServer.Call;
import backend.BackendServer.Refused;

/**
 * The backend stand-in's trade-in endpoints: the diagnosis of a trade-in device, by its diagnosis
 * UUID, else the last one of its IMEI.
 */
final class TradeInEndpoints {

    private final BackendServer backend;

    private TradeInEndpoints(BackendServer backend) {
        this.backend = backend;
    }

    static void register(BackendServer backend) {
        TradeInEndpoints endpoints = new TradeInEndpoints(backend);
        backend.route("POST", "Diagnosis/getDiagnosisDetails", endpoints::diagnosis);
    }

    private JsonElement diagnosis(Call call) throws Refused {
        backend.sessionUser(call);
        String uuid = call.text("DiagnosisUUID");
        JsonObject found = null;
        for (JsonElement element : backend.list("diagnoses")) {
            JsonObject diagnosis = element.getAsJsonObject();
            String key = uuid != null ? "DiagnosisUUID" : "ProductUniqueID";
            String value = uuid != null ? uuid : call.text("ProductUniqueID");
            if (diagnosis.get(key).getAsString().equals(value)) found = diagnosis;
        }
        if (found == null) {
            throw new Refused("No diagnosis found for this device.");
        }
        return found.deepCopy();
    }
}
