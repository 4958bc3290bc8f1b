package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer.Call;
import backend.BackendServer.Refused;

/**
 * The backend stand-in's trade-in endpoints: the diagnosis of a trade-in device, by its diagnosis
 * UUID, else the last one of its IMEI; the trade-in home (sub-categories, their brands, per-brand
 * features, the user's metrics, the partner's banners and the device search over the stored trade-in
 * requests, with the buy-back (ABB) plan that the device was sold under, or its direct payout to the
 * customer, and the BTK registry's check of its IMEI); a trade-in's questions asked again for its
 * requote, or answered again where its physical answers were deleted.
 */
final class TradeInEndpoints {

    private final BackendServer backend;

    private TradeInEndpoints(BackendServer backend) {
        this.backend = backend;
    }

    static void register(BackendServer backend) {
        TradeInEndpoints endpoints = new TradeInEndpoints(backend);
        backend.route("POST", "Diagnosis/getDiagnosisDetails", endpoints::diagnosis);
        backend.route("POST", "TradeIn/getEligibleProductSubCategory", endpoints::subCategories);
        backend.route("POST", "TradeIn/getBrands", endpoints::brands);
        backend.route("POST", "TradeIn/getTradeInFeature", endpoints::feature);
        backend.route("POST", "TradeIn/getMetrics", endpoints::metrics);
        backend.route("POST", "TradeIn/getDeviceDetailsOnPUID", endpoints::deviceDetails);
        backend.route("POST", "TradeIn/getProducts", endpoints::products);
        backend.route("POST", "TradeIn/getSKUDetails", endpoints::skus);
        backend.route("POST", "TradeIn/getInspectionList", endpoints::inspectionList);
        backend.route("POST", "Garmevo/getInspectionList", endpoints::requoteInspectionList);
        backend.route("POST", "TradeIn/register", endpoints::register);
        backend.route("POST", "TradeIn/addNewIQA", endpoints::addAnswers);
        backend.route("POST", "btk/validateIMEI", endpoints::validateImei);
        backend.route("POST", "TradeIn/getRequests", endpoints::requests);
        backend.route("POST", "TradeIn/getBanners", endpoints::banners);
    }

    /** Now, as the app reads a request's date: with milliseconds and the zone's offset. */
    static String timestamp() {
        return java.time.ZonedDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
    }

    /** Stores a trade-in request of the device with the answers given, and answers the device with it. */
    private JsonElement register(Call call) throws Refused {
        JsonObject user = backend.sessionUser(call);
        JsonArray requests = backend.list("tradeInRequests");
        JsonObject request = new JsonObject();
        request.addProperty("tradeInRequestId", 5001 + requests.size());
        request.addProperty("referenceID", "TI" + (5001 + requests.size()));
        request.addProperty("userId", user.get("userId").getAsLong());
        request.addProperty("productUniqueId", call.text("ProductUniqueID"));
        request.addProperty("skuModelId", call.number("SkuModelID"));
        request.addProperty("tradeInType", call.text("Type") == null ? "TRADE_IN" : call.text("Type"));
        request.addProperty("status", "REQUEST_INITIATED");
        request.addProperty("tradeInDate", timestamp());
        request.add("answerCodes", call.body.get("inspectionQuestionAnswerCodes"));
        JsonObject plan = backend.find("abbPlans", "ProductUniqueID", call.text("ProductUniqueID"));
        if (plan != null) {
            request.addProperty("tradeInType", "ABB");
            JsonObject abb = plan.deepCopy();
            abb.remove("ProductUniqueID");
            abb.add("abbRequestID", request.get("tradeInRequestId"));
            request.add("abbRequest", abb);
            request.add("proofRequired", plan.get("isProofRequired"));
        }
        request.add("feature", call.body.get("Feature"));
        request.add("isAppleDiagnostics", call.body.get("IsAppleDiagnostics"));
        requests.add(request);
        return TradeInQuoteEndpoints.device(backend, request);
    }

    /** Keeps the answers given again on a request whose physical answers were deleted; it is quoted on them. */
    private JsonElement addAnswers(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject request = backend.find("tradeInRequests", "tradeInRequestId", call.number("TradeInRequestID"));
        if (request == null) throw new Refused("No trade-in request found.");
        request.add("answerCodes", call.body.get("inspectionQuestionAnswerCodes"));
        request.remove("isPhysicalIQADeleted");
        return null;
    }

    /** Refuses an IMEI that the BTK registry has no record of. */
    private JsonElement validateImei(Call call) throws Refused {
        backend.sessionUser(call);
        if (backend.find("btkRegistry", "ProductUniqueID", call.text("ProductUniqueID")) == null) {
            throw new Refused("This IMEI is not registered with BTK. The device can't be traded in.");
        }
        return null;
    }

    /**
     * The user's trade-in requests of the types and statuses asked, within StartDate..EndDate, of the
     * IMEI, the customer's mobile or a part of their name when given, thirty a page.
     */
    private JsonElement requests(Call call) throws Refused {
        backend.sessionUser(call);
        JsonArray found = new JsonArray();
        for (JsonElement element : backend.list("tradeInRequests")) {
            JsonObject request = element.getAsJsonObject();
            String date = request.get("tradeInDate").getAsString().substring(0, 10);
            JsonElement mobile = request.has("consumer") ? request.getAsJsonObject("consumer").get("MobileNo") : null;
            JsonElement name = request.has("consumer") ? request.getAsJsonObject("consumer").get("Name") : null;
            // A liquidator's list holds the trade-ins handed to their partner; anyone else's, their own.
            boolean listed = call.body.has("LiquidatorID") ? request.has("liquidatorId") && request.get("liquidatorId").getAsLong() == call.number("LiquidatorID")
                    : request.get("userId").getAsLong() == call.number("UserID");
            if (!listed
                    || call.body.has("type") && !call.body.getAsJsonArray("type").contains(request.get("tradeInType"))
                    || call.text("StartDate") != null && date.compareTo(call.text("StartDate")) < 0
                    || call.text("EndDate") != null && date.compareTo(call.text("EndDate")) > 0
                    || call.text("ProductUniqueID") != null && !call.text("ProductUniqueID").equals(request.get("productUniqueId").getAsString())
                    || call.text("MobileNo") != null && (mobile == null || !call.text("MobileNo").equals(mobile.getAsString()))
                    || call.text("Name") != null && (name == null || !name.getAsString().toLowerCase().contains(call.text("Name").toLowerCase()))
                    || call.body.has("StatusID") && !statusAsked(call.body.getAsJsonArray("StatusID"), request.get("status").getAsString())) continue;
            JsonObject device = TradeInQuoteEndpoints.device(backend, request);
            if (call.body.has("LiquidatorID")) GarmevoEndpoints.openRequote(backend, device, request);
            found.add(device);
        }
        JsonObject pagination = call.body.getAsJsonObject("pagination");
        int page = pagination.get("PageNo").getAsInt();
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * 30; i < Math.min(found.size(), page * 30); i++) result.add(found.get(i));
        JsonObject answer = new JsonObject();
        answer.addProperty("TotalPages", Math.max(1, (found.size() + 29) / 30));
        answer.add("result", result);
        return answer;
    }

    /** The statuses of a liquidator's trade-ins by the codes that the app's statuses (GroupDetail.TradeInStatus) give them. */
    static final java.util.Map<Integer, String> STATUS_CODES = java.util.Map.of(10, "COMPLETED", 11, "DEVICE_DUE_FOR_DISPATCH",
            12, "DEVICE_DISPATCHED", 20, "DEVICE_RETURNED", 22, "GARMEVO_AUTO_APPROVED");

    /** The statuses that the app's status filter shows by other texts than their names (GroupDetail.TradeInStatus). */
    static final java.util.Map<String, String> SHOWN_STATUSES = java.util.Map.of("Due for dispatch", "DEVICE_DUE_FOR_DISPATCH",
            "Requoted device delivered", "GARMEVO_DEVICE_DELIVERED");

    /** Whether the status held is among those asked, by their codes or by the texts that the app's status filter shows (Completed, Request initiated, Due for dispatch). */
    static boolean statusAsked(JsonArray asked, String held) {
        for (JsonElement status : asked) {
            String name = status.getAsJsonPrimitive().isNumber() ? STATUS_CODES.get(status.getAsInt())
                    : SHOWN_STATUSES.getOrDefault(status.getAsString(), status.getAsString().toUpperCase(java.util.Locale.ROOT).replace(' ', '_'));
            if (held.equals(name)) return true;
        }
        return false;
    }

    private JsonElement products(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject answer = new JsonObject();
        answer.add("products", matching("tradeInProducts", call, "BrandID", "ProductSubCategoryID"));
        return answer;
    }

    private JsonElement skus(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject answer = new JsonObject();
        answer.add("skuModels", matching("tradeInSkus", call, "ProductID"));
        return answer;
    }

    /** The questions of the sub-category and brand in the asked inspection categories. */
    private JsonElement inspectionList(Call call) throws Refused {
        backend.sessionUser(call);
        JsonArray found = new JsonArray();
        for (JsonElement question : matching("tradeInQuestions", call, "BrandID", "ProductSubCategoryID")) {
            JsonArray categories = call.body.getAsJsonArray("InspectionCategoryCode");
            if (categories == null || categories.contains(question.getAsJsonObject().get("CategoryCode"))) {
                found.add(question);
            }
        }
        return found;
    }

    /** A requote's questions: those of the traded-in device's sub-category and brand, asked again of the device in hand. */
    private JsonElement requoteInspectionList(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject request = backend.find("tradeInRequests", "referenceID", call.text("TradeInReferenceID"));
        JsonObject device = request == null ? null : TradeInQuoteEndpoints.device(backend, request);
        if (device == null || !device.has("product")) throw new Refused("No trade-in found for this reference.");
        JsonArray found = new JsonArray();
        for (JsonObject question : questions(backend, device.getAsJsonObject("product"))) {
            JsonObject asked = question.deepCopy();
            asked.addProperty("Type", "Physical");
            found.add(asked);
        }
        JsonObject answer = new JsonObject();
        answer.add("inspectionList", found);
        answer.addProperty("IsFunctional", true);
        return answer;
    }

    /** The trade-in questions of the product's brand and sub-category (none without a product). */
    static List<JsonObject> questions(BackendServer backend, JsonObject product) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : backend.list("tradeInQuestions")) {
            JsonObject question = element.getAsJsonObject();
            if (product != null && question.get("BrandID").equals(product.get("BrandID"))
                    && question.get("ProductSubCategoryID").equals(product.get("ProductSubCategoryID"))) found.add(question);
        }
        return found;
    }

    /** A copy of the question with the one answer given. */
    static JsonObject answeredWith(JsonObject question, JsonElement answer) {
        JsonObject answered = question.deepCopy();
        answered.add("inspectionAnswers", new JsonArray());
        answered.getAsJsonArray("inspectionAnswers").add(answer.deepCopy());
        return answered;
    }

    /** Copies of the list's entries whose fields equal the request's. */
    private JsonArray matching(String listName, Call call, String... fields) {
        JsonArray found = new JsonArray();
        for (JsonElement element : backend.list(listName)) {
            boolean same = true;
            for (String field : fields) {
                same &= element.getAsJsonObject().get(field).getAsLong() == call.number(field);
            }
            if (same) found.add(element.deepCopy());
        }
        return found;
    }

    private JsonElement subCategories(Call call) throws Refused {
        backend.sessionUser(call);
        JsonArray found = new JsonArray();
        for (JsonElement element : backend.list("subcategories")) {
            JsonObject subCategory = element.getAsJsonObject().deepCopy();
            subCategory.remove("Brand");
            found.add(subCategory);
        }
        return found;
    }

    /** The brands of the sub-category. */
    private JsonElement brands(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject subCategory = backend.find("subcategories", "ProductSubCategoryID", call.number("ProductSubCategoryID"));
        JsonArray found = new JsonArray();
        for (JsonElement brand : subCategory == null ? new JsonArray() : subCategory.getAsJsonArray("Brand")) {
            JsonObject known = backend.find("brands", "BrandID", brand.getAsJsonObject().get("BrandID").getAsLong());
            if (known != null) found.add(known.deepCopy());
        }
        JsonObject answer = new JsonObject();
        answer.add("brands", found);
        return answer;
    }

    /**
     * The diagnosis features set for the sub-category and brand: those set for the model asked (ProductID), else those set
     * for the user's location, else those set for every location; none when none are set.
     */
    private JsonElement feature(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject found = new JsonObject();
        int foundRank = -1;
        for (JsonElement element : backend.list("tradeInFeatures")) {
            JsonObject feature = element.getAsJsonObject();
            if (feature.get("BrandID").getAsLong() != call.number("BrandID")
                    || feature.get("ProductSubCategoryID").getAsLong() != call.number("ProductSubCategoryID")
                    || feature.has("PartnerServiceLocationID") && feature.get("PartnerServiceLocationID").getAsLong() != call.number("PartnerServiceLocationID")
                    || feature.has("ProductID") && !Long.valueOf(feature.get("ProductID").getAsLong()).equals(call.number("ProductID"))) continue;
            int rank = (feature.has("ProductID") ? 2 : 0) + (feature.has("PartnerServiceLocationID") ? 1 : 0);
            if (rank > foundRank) {
                found = feature.deepCopy();
                foundRank = rank;
            }
        }
        return found;
    }

    /** The user's trade-ins dated within the range: completed and ongoing (neither cancelled nor not traded in) counts, completed payout. */
    private JsonElement metrics(Call call) throws Refused {
        backend.sessionUser(call);
        int completed = 0;
        int ongoing = 0;
        double payout = 0;
        for (JsonElement element : backend.list("tradeInRequests")) {
            JsonObject request = element.getAsJsonObject();
            String date = request.get("tradeInDate").getAsString().substring(0, 10);
            if (request.get("userId").getAsLong() != call.number("UserID")
                    || date.compareTo(call.text("StartDate")) < 0 || date.compareTo(call.text("EndDate")) > 0) continue;
            if ("COMPLETED".equals(request.get("status").getAsString())) {
                completed++;
                payout += request.get("tradeInAmount").getAsDouble();
            } else if (!request.get("status").getAsString().matches("CANCELLED|NOT_TRADED_IN")) {
                ongoing++;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("TotalTradeInPayout", String.valueOf(payout));
        answer.addProperty("TradeInCompleted", String.valueOf(completed));
        answer.addProperty("OngoingTradeIn", String.valueOf(ongoing));
        return answer;
    }

    /** The device's ongoing trade-in request, with its device's details, if it has one. */
    private JsonElement deviceDetails(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject answer = new JsonObject();
        for (JsonElement element : backend.list("tradeInRequests")) {
            JsonObject request = element.getAsJsonObject();
            String status = request.get("status").getAsString();
            if (request.get("productUniqueId").getAsString().equals(call.text("ProductUniqueID"))
                    && !status.equals("COMPLETED") && !status.equals("NOT_TRADED_IN")) {
                answer = TradeInQuoteEndpoints.device(backend, request);
            }
        }
        JsonObject plan = backend.find("abbPlans", "ProductUniqueID", call.text("ProductUniqueID"));
        if (plan != null && !answer.has("tradeInRequest")) answer.add("abb", plan.deepCopy());
        if (backend.find("directPayouts", "ProductUniqueID", call.text("ProductUniqueID")) != null) answer.addProperty("IsDirectPayout", true);
        if (backend.find("appleDiagnosticsBlacklist", "ProductUniqueID", call.text("ProductUniqueID")) != null) {
            answer.addProperty("IsDeviceBlacklistedForAppleDiagnostics", true);
        }
        return answer;
    }

    /** The banners of the user's partner. */
    private JsonElement banners(Call call) throws Refused {
        backend.sessionUser(call);
        JsonArray found = new JsonArray();
        for (JsonElement banner : backend.list("tradeInBanners")) {
            if (banner.getAsJsonObject().get("PartnerID").getAsLong() == call.number("PartnerID")) found.add(banner.deepCopy());
        }
        return found;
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
