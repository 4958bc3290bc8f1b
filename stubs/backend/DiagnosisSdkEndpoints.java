package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import backend.BackendServer.Call;
import backend.BackendServer.Refused;

/**
 * The backend stand-in's diagnosis-SDK endpoints (app.analytics.AlrelioApi), under the countries'
 * "auth" base URL ("auth/" on this server): device sessions for the SDK's clients, device tokens and
 * usage, the device catalogue, the two-device and crack-detection configs, and the device reports.
 * A client gets a session when its device signature is one of seed.json's "sdkClients"; a session or
 * device token that the server doesn't hold is refused with the SDK's auth-expired code.
 */
final class DiagnosisSdkEndpoints {

    static final String AUTH_EXPIRED = "SFY.AU.4000";

    private final BackendServer backend;

    private DiagnosisSdkEndpoints(BackendServer backend) {
        this.backend = backend;
    }

    static void register(BackendServer backend) {
        DiagnosisSdkEndpoints endpoints = new DiagnosisSdkEndpoints(backend);
        backend.route("POST", "auth/auth/getSessionIdForDevice", endpoints::session);
        backend.route("POST", "auth/auth/getDeviceToken", endpoints::deviceToken);
        backend.route("POST", "auth/auth/logUsageData", endpoints::usage);
        backend.route("POST", "auth/analytics/api/Diagnosis/getDeviceInfo", endpoints::deviceInfo);
        backend.route("POST", "auth/analytics/api/Diagnosis/getDeviceInfoByProductID", endpoints::formFactor);
        backend.route("POST", "auth/analytics/api/Diagnosis/feedDataToDeviceAtlas", endpoints::deviceAtlas);
        backend.route("POST", "auth/imageAnalysis/get_config", endpoints::tddConfig);
        backend.route("GET", "auth/crackd/get_config/", call -> backend.data().get("crackDConfig").deepCopy());
    }

    /** A new session for a known client's device signature. */
    private JsonElement session(Call call) throws Refused {
        JsonObject client = backend.find("sdkClients", "deviceSignature", call.text("deviceSignature"));
        if (client == null) {
            throw new Refused("401", "This client is not registered for diagnosis.");
        }
        String sessionId = backend.randomToken();
        backend.list("sdkSessions").add(sessionId);
        JsonObject session = new JsonObject();
        session.addProperty("sessionID", sessionId);
        session.add("partnerName", client.get("partnerName"));
        return session;
    }

    /** The token of a device that the atlas knows, kept with its details. */
    private JsonElement deviceToken(Call call) throws Refused {
        JsonObject device = call.body.deepCopy();
        if (backend.find("deviceAtlas", "modelId", call.text("deviceModelId")) == null) {
            throw new Refused("The device was not reported.");
        }
        String token = backend.randomToken();
        device.addProperty("deviceToken", token);
        backend.list("sdkDevices").add(device);
        JsonObject answer = new JsonObject();
        answer.addProperty("deviceToken", token);
        return answer;
    }

    /** Keeps each usage entry of a known device token and session. */
    private JsonElement usage(Call call) throws Refused {
        if (backend.find("sdkDevices", "deviceToken", call.text("deviceToken")) == null || !sessionHeld(call)) {
            throw new Refused(AUTH_EXPIRED, "The device session has expired.");
        }
        for (JsonElement entry : call.body.getAsJsonArray("usageArray")) {
            JsonObject usage = entry.getAsJsonObject().deepCopy();
            usage.addProperty("deviceToken", call.text("deviceToken"));
            backend.list("sdkUsage").add(usage);
        }
        return null;
    }

    private boolean sessionHeld(Call call) {
        String session = call.text("sessionID");
        for (JsonElement held : backend.list("sdkSessions")) {
            if (held.getAsString().equals(session)) return true;
        }
        return false;
    }

    /** The characteristics of a catalogued brand and model; none for a device the catalogue lacks. */
    private JsonElement deviceInfo(Call call) {
        for (JsonElement element : backend.list("sdkCatalogue")) {
            JsonObject device = element.getAsJsonObject();
            if (device.get("brand").getAsString().equalsIgnoreCase(String.valueOf(call.text("Brand")))
                    && device.get("model").getAsString().equalsIgnoreCase(String.valueOf(call.text("Model")))) {
                JsonObject characteristics = new JsonObject();
                characteristics.add("foldable", device.get("foldable"));
                return characteristics;
            }
        }
        return null;
    }

    /** The form factor of a catalogued product. */
    private JsonElement formFactor(Call call) throws Refused {
        JsonObject device = backend.find("sdkCatalogue", "productId", call.number("ProductID"));
        if (device == null) {
            throw new Refused("No device is known for this product.");
        }
        JsonObject characteristics = new JsonObject();
        characteristics.addProperty("normalDevice", !device.get("foldable").getAsBoolean() && !device.get("flip").getAsBoolean());
        characteristics.add("foldable", device.get("foldable"));
        characteristics.add("flip", device.get("flip"));
        return characteristics;
    }

    /** Keeps a device's reported details; answers the model id it is known by from now on. */
    private JsonElement deviceAtlas(Call call) {
        JsonObject report = call.body.deepCopy();
        String modelId = "DA-" + (backend.list("deviceAtlas").size() + 1);
        report.addProperty("modelId", modelId);
        backend.list("deviceAtlas").add(report);
        JsonObject ids = new JsonObject();
        ids.addProperty("model", modelId);
        JsonObject answer = new JsonObject();
        answer.add("ids", ids);
        return answer;
    }

    /** The two-device config for the form factor asked for ("filter"). */
    private JsonElement tddConfig(Call call) throws Refused {
        JsonElement config = backend.data().getAsJsonObject("tddConfigs").get(String.valueOf(call.text("filter")));
        if (config == null) {
            throw new Refused("No two-device configuration for " + call.text("filter") + ".");
        }
        return config.deepCopy();
    }
}
