package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import backend.BackendServer.Call;
import backend.BackendServer.Refused;

/**
 * The backend stand-in's checks of a request's device before it is inspected: whether the GSX
 * data of the device is masked (the request's isDataMasked flag), said in the answer's isDataMask
 * field, else the device's product and configuration.
 */
final class RaiseRequestEndpoints {

    private final BackendServer backend;

    private RaiseRequestEndpoints(BackendServer backend) {
        this.backend = backend;
    }

    static void register(BackendServer backend) {
        RaiseRequestEndpoints endpoints = new RaiseRequestEndpoints(backend);
        backend.route("POST", "ConsumerServicerequest/checkMaskedData", endpoints::checkMaskedData);
    }

    private JsonElement checkMaskedData(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject request = backend.find("serviceRequests", "ConsumerServiceRequestID", call.number("ConsumerServiceRequestID"));
        JsonObject device = request == null ? null : request.getAsJsonObject("quanoLio");
        if (device == null || !device.get("ProductUniqueID").getAsString().equals(call.text("imeiOrSerial"))) {
            throw new Refused("No such device on this request.");
        }
        if (request.has("isDataMasked") && request.get("isDataMasked").getAsBoolean()) {
            call.envelope.addProperty("isDataMask", true);
            return null;
        }
        JsonObject config = new JsonObject();
        config.add("ProductID", device.get("ProductID"));
        config.add("configDescription", device.get("ConfigDescription"));
        return config;
    }
}
