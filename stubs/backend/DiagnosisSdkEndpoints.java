package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import backend.BackendServer.Call;
import backend.BackendServer.Refused;

/**
 * The backend stand-in's diagnosis-SDK endpoints (app.analytics.AlrelioApi), under the countries'
 * "auth" base URL ("auth/" on this server): device sessions for the SDK's clients, device tokens and
 * usage, the device catalogue, the two-device and crack-detection configs, the device reports, and the
 * two-device test's image classification, final assessment and diagnosis.
 * A client gets a session when its device signature is one of seed.json's "sdkClients"; a session lasts
 * "sdkSessionSeconds". A session or device token that the server doesn't hold is refused with the SDK's
 * auth-expired code.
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
        backend.route("POST", "auth/imageAnalysis/classify_image", endpoints::classify);
        backend.route("POST", "auth/imageAnalysis/final_assessment", endpoints::finalAssessment);
        backend.route("POST", "auth/aegis/SoldPlan/addDeviceDiagnosis", endpoints::diagnosis);
    }

    /** Whether the server holds the SDK session and it hasn't outlived "sdkSessionSeconds". */
    static boolean held(BackendServer backend, String sessionId) {
        JsonElement issued = backend.data().has("sdkSessionTimes") ? backend.data().getAsJsonObject("sdkSessionTimes").get(String.valueOf(sessionId)) : null;
        return issued != null && System.currentTimeMillis() - issued.getAsLong() < backend.data().get("sdkSessionSeconds").getAsLong() * 1000;
    }

    /**
     * The quality check of a two-device picture, read from the document service's copy: a picture too
     * dark to judge (mean brightness under 60 of 255) is refused with the reason. Answered bare, as the
     * classifier does (beside the envelope's fields, not in data).
     */
    private JsonElement classify(Call call) throws Refused {
        JsonObject image = call.body.getAsJsonObject("image");
        DocumentService.Document document = image == null ? null : backend.documents.document(image.get("docServiceUUID").getAsString());
        if (document == null || document.bytes == null) throw new Refused("No such image.");
        int brightness = brightness(document.bytes);
        JsonObject verdict = new JsonObject();
        verdict.addProperty("imageAccepted", brightness >= 60);
        verdict.addProperty("tittle", call.text("type"));
        verdict.addProperty("errorMessage", brightness >= 60 ? "" : "The picture is too dark. Move to a brighter place.");
        verdict.addProperty("annotatedImageUrl", image.get("url").getAsString());
        JsonObject result = new JsonObject();
        result.add("data", verdict);
        JsonObject model = new JsonObject();
        model.add("data", result);
        call.envelope.add("_originalModelResponse", model);
        JsonObject classified = call.body.deepCopy();
        classified.add("imageAccepted", verdict.get("imageAccepted"));
        backend.list("sdkClassified").add(classified);
        return null;
    }

    private static int brightness(byte[] picture) throws Refused {
        try {
            java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(picture));
            long sum = 0;
            for (int y = 0; y < image.getHeight(); y++) {
                for (int x = 0; x < image.getWidth(); x++) {
                    int c = image.getRGB(x, y);
                    sum += (299 * (c >> 16 & 0xFF) + 587 * (c >> 8 & 0xFF) + 114 * (c & 0xFF)) / 1000;
                }
            }
            return (int) (sum / ((long) image.getWidth() * image.getHeight()));
        } catch (java.io.IOException | RuntimeException e) {
            throw new Refused("The image can't be read.");
        }
    }

    /** The grades of a reference's classified pictures: each accepted one counts, screen and body alike. */
    private JsonElement finalAssessment(Call call) {
        int pictures = 0;
        int accepted = 0;
        for (JsonElement element : backend.list("sdkClassified")) {
            JsonObject classified = element.getAsJsonObject();
            if (!classified.get("reference-ID").getAsString().equals(call.text("reference-ID"))) continue;
            pictures++;
            if (classified.get("imageAccepted").getAsBoolean()) accepted++;
        }
        JsonObject grades = new JsonObject();
        float share = pictures == 0 ? 0f : 100f * accepted / pictures;
        grades.addProperty("screenCrackPercentage", 100f - share);
        grades.addProperty("bodyCrackPercentage", 100f - share);
        grades.addProperty("screenGrade", share == 100f ? "A" : "C");
        grades.addProperty("bodyGrade", share == 100f ? "A" : "C");
        return grades;
    }

    /** Keeps a device diagnosis sent under a session the server holds; an expired one gets the auth-expired code. */
    private JsonElement diagnosis(Call call) {
        if (!held(backend, call.text("sessionID"))) {
            call.envelope.addProperty("success", false);
            call.envelope.addProperty("statusCode", AUTH_EXPIRED);
            return null;
        }
        JsonObject diagnosis = call.body.deepCopy();
        String uuid = backend.randomToken();
        diagnosis.addProperty("DiagnosisUUID", uuid);
        backend.list("sdkDiagnoses").add(diagnosis);
        JsonObject answer = new JsonObject();
        answer.addProperty("DiagnosisUUID", uuid);
        answer.addProperty("Status", "Received");
        answer.add("MirrorTestReferenceID", call.body.get("TDDReferenceID"));
        return answer;
    }

    /** A new session for a known client's device signature. */
    private JsonElement session(Call call) throws Refused {
        JsonObject client = backend.find("sdkClients", "deviceSignature", call.text("deviceSignature"));
        if (client == null) {
            throw new Refused("401", "This client is not registered for diagnosis.");
        }
        String sessionId = backend.randomToken();
        backend.list("sdkSessions").add(sessionId);
        if (!backend.data().has("sdkSessionTimes")) backend.data().add("sdkSessionTimes", new JsonObject());
        backend.data().getAsJsonObject("sdkSessionTimes").addProperty(sessionId, System.currentTimeMillis());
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
        if (backend.find("sdkDevices", "deviceToken", call.text("deviceToken")) == null || !held(backend, call.text("sessionID"))) {
            throw new Refused(AUTH_EXPIRED, "The device session has expired.");
        }
        for (JsonElement entry : call.body.getAsJsonArray("usageArray")) {
            JsonObject usage = entry.getAsJsonObject().deepCopy();
            usage.addProperty("deviceToken", call.text("deviceToken"));
            backend.list("sdkUsage").add(usage);
        }
        return null;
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
