package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer.Call;
import backend.BackendServer.Refused;

/**
 * The backend stand-in's garmevo (requote) endpoints: the user's trade-in role, the requote
 * counters, a traded-in device with its latest requote, the original and requoted answers side by
 * side, its update and completion, the cancellation reasons, rejecting a requote or cancelling a
 * trade-in with reasons, and marking a traded-in device as not traded in; a requote registered for
 * the answers given again, and the code that the trading-in store is sent to verify it.
 * Requotes are kept in "garmevoRequests", each joined to its trade-in by TradeInRequestID.
 */
final class GarmevoEndpoints {

    private final BackendServer backend;

    private GarmevoEndpoints(BackendServer backend) {
        this.backend = backend;
    }

    static void register(BackendServer backend) {
        GarmevoEndpoints endpoints = new GarmevoEndpoints(backend);
        backend.route("POST", "TradeInConfig/getDashboardRights", endpoints::dashboardRights);
        backend.route("POST", "Garmevo/getMetrics", endpoints::metrics);
        backend.route("POST", "Garmevo/getDetails", endpoints::details);
        backend.route("POST", "Garmevo/getDeviceDetails", endpoints::details);
        backend.route("POST", "Garmevo/register", endpoints::register);
        backend.route("POST", "Garmevo/sendVerificationCode", endpoints::sendCode);
        backend.route("POST", "Garmevo/verifyVerificationCode", endpoints::verifyCode);
        backend.route("POST", "Garmevo/getRequests", endpoints::requests);
        backend.route("POST", "Garmevo/getPendingRequests", endpoints::pendingRequests);
        backend.route("POST", "Garmevo/getComparison", endpoints::comparison);
        backend.route("POST", "Garmevo/updateDetails", endpoints::update);
        backend.route("POST", "Garmevo/complete", endpoints::complete);
        backend.route("POST", "TradeIn/getCancellationReason", endpoints::reasons);
        backend.route("POST", "Garmevo/rejectRequest", endpoints::reject);
        backend.route("POST", "TradeIn/reset", endpoints::reset);
        backend.route("POST", "TradeIn/cancel", endpoints::notTradedIn);
    }

    /** The user's trade-in role (a liquidator, else the user's own, such as a partner) and its rights: GARMEVO for a user who holds that feature. */
    private JsonElement dashboardRights(Call call) throws Refused {
        JsonObject user = backend.sessionUser(call);
        JsonObject answer = new JsonObject();
        answer.add("Role", user.has("tradeInRole") ? user.get("tradeInRole") : user.get("role"));
        answer.add("rights", new JsonArray());
        if (user.getAsJsonObject("config").getAsJsonArray("FeatureRights").contains(new JsonPrimitive(7003))) {
            JsonObject right = new JsonObject();
            right.addProperty("FeatureName", "GARMEVO");
            answer.getAsJsonArray("rights").add(right);
        }
        return answer;
    }

    /** The user's requotes dated within the range: completed, ongoing and awaiting confirmation; a liquidator's assigned requests are the trade-ins handed to their partner in the range. */
    private JsonElement metrics(Call call) throws Refused {
        JsonObject user = backend.sessionUser(call);
        int completed = 0;
        int ongoing = 0;
        int assigned = 0;
        for (JsonElement element : "Liquidator".equals(user.get("role").getAsString()) ? backend.list("tradeInRequests") : new JsonArray()) {
            JsonObject request = element.getAsJsonObject();
            String date = request.get("tradeInDate").getAsString().substring(0, 10);
            if (request.has("liquidatorId") && request.get("liquidatorId").equals(user.getAsJsonObject("config").getAsJsonArray("PartnerID").get(0))
                    && TradeInEndpoints.STATUS_CODES.containsValue(request.get("status").getAsString())
                    && date.compareTo(call.text("StartDate")) >= 0 && date.compareTo(call.text("EndDate")) <= 0) assigned++;
        }
        for (JsonElement element : backend.list("garmevoRequests")) {
            JsonObject garmevo = element.getAsJsonObject();
            String date = garmevo.get("TradeInDate").getAsString().substring(0, 10);
            if (garmevo.get("UserID").getAsLong() != call.number("UserID")
                    || date.compareTo(call.text("StartDate")) < 0 || date.compareTo(call.text("EndDate")) > 0) continue;
            String status = garmevo.get("Status").getAsString();
            if (status.equals("COMPLETED")) completed++;
            else if (status.equals("PENDING_FOR_CONFIRMATION")) assigned++;
            else if (!status.equals("GARMEVO_REJECTED")) ongoing++;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("GarmevoCompleted", String.valueOf(completed));
        answer.addProperty("OngoingGarmevo", String.valueOf(ongoing));
        answer.addProperty("AssignedRequests", String.valueOf(assigned));
        return answer;
    }

    /** A traded-in device, found by its IMEI or its trade-in reference, with its open requote if any and whether the requote found it functional. */
    private JsonElement details(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject request = call.text("ProductUniqueID") != null
                ? backend.find("tradeInRequests", "productUniqueId", call.text("ProductUniqueID"))
                : byReference(call.text("TradeInReferenceID"));
        if (request == null) throw new Refused("No trade-in found for this device.");
        JsonObject answer = TradeInQuoteEndpoints.device(backend, request);
        JsonObject garmevo = openRequote(backend, answer, request);
        if (garmevo != null) {
            answer.add("garmevoRequest", garmevo.deepCopy());
            answer.getAsJsonObject("garmevoRequest").add("ProductUniqueID", request.get("productUniqueId"));
            answer.getAsJsonObject("garmevoRequest").add("CreatedDate", garmevo.get("TradeInDate"));
            answer.addProperty("IsFunctional", functional(garmevo.get("answerCodes")));
        }
        return answer;
    }

    /** The trade-in's open requote, if any; its device details get the trade-in's own reference as its CSR reference. */
    static JsonObject openRequote(BackendServer backend, JsonObject device, JsonObject request) {
        device.getAsJsonObject("tradeInRequest").add("CSRReferenceID", request.get("referenceID"));
        JsonObject garmevo = garmevoOf(backend, request.get("tradeInRequestId").getAsLong());
        if (garmevo == null || garmevo.get("Status").getAsString().matches("GARMEVO_REJECTED|NOT_TRADED_IN")) return null;
        return garmevo;
    }

    /** The trade-in whose reference has the asked one's letters and digits, which is all the tab's search field keeps (TI9901 for TI-9901). */
    private JsonObject byReference(String asked) {
        String wanted = String.valueOf(asked).replaceAll("[^A-Za-z0-9]", "");
        for (JsonElement element : backend.list("tradeInRequests")) {
            if (element.getAsJsonObject().get("referenceID").getAsString().replaceAll("[^A-Za-z0-9]", "").equals(wanted)) return element.getAsJsonObject();
        }
        return null;
    }

    /**
     * A requote of the device's traded-in request with the answers given again; the device is
     * functional, and graded A, when none of the answers takes anything off its price, else C.
     */
    private JsonElement register(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject request = backend.find("tradeInRequests", "productUniqueId", call.text("ProductUniqueID"));
        if (request == null) throw new Refused("No trade-in found for this device.");
        JsonObject garmevo = requote(request, call.number("UserID"));
        garmevo.add("answerCodes", call.body.get("inspectionQuestionAnswerCodes"));
        boolean functional = functional(garmevo.get("answerCodes"));
        garmevo.addProperty("Grade", functional ? "A" : "C");
        JsonObject answer = new JsonObject();
        answer.add("garmevoRequest", garmevo.deepCopy());
        answer.addProperty("IsFunctional", functional);
        return answer;
    }

    /** Whether a device answered so is functional: none of the answers takes anything off its price. */
    private boolean functional(JsonElement answerCodes) {
        boolean functional = true;
        for (JsonElement code : answerCodes == null || !answerCodes.isJsonArray() ? new JsonArray() : answerCodes.getAsJsonArray()) {
            JsonObject deduction = backend.find("tradeInDeductions", "IQACode", code.getAsString());
            functional &= deduction == null || deduction.get("Deduction").getAsDouble() == 0;
        }
        return functional;
    }

    /** A new requote of the trade-in by the user, started today. */
    private JsonObject requote(JsonObject request, Long userId) {
        JsonArray requotes = backend.list("garmevoRequests");
        JsonObject garmevo = new JsonObject();
        garmevo.addProperty("GarmevoRequestID", 7101 + requotes.size());
        garmevo.add("TradeInReferenceID", request.get("referenceID"));
        garmevo.add("TradeInRequestID", request.get("tradeInRequestId"));
        garmevo.addProperty("UserID", userId);
        garmevo.addProperty("TradeInDate", TradeInEndpoints.timestamp());
        garmevo.addProperty("Status", "REQUEST_INITIATED");
        requotes.add(garmevo);
        return garmevo;
    }

    /** The store that traded the requoted device in: its contact, which the verification code goes to. */
    static JsonObject store(BackendServer backend, JsonObject request) {
        JsonObject talvaTec = backend.find("users", "userId", request.get("userId").getAsLong()).getAsJsonObject("talvaTec");
        JsonObject store = new JsonObject();
        store.add("MobileNo", talvaTec.get("contactNumber"));
        store.add("EmailID", talvaTec.get("emailId"));
        return store;
    }

    /** Sends the store that traded the device in a code to verify its requote with. */
    private JsonElement sendCode(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject request = backend.find("tradeInRequests", "referenceID", call.text("TradeInReferenceID"));
        if (request == null) throw new Refused("No trade-in request found.");
        JsonObject store = store(backend, request);
        backend.sendOtp("garmevo:" + call.text("TradeInReferenceID"), new ArrayList<>(),
                store.get("MobileNo").getAsString(), store.get("EmailID").getAsString());
        return null;
    }

    /** Checks the code sent for the requote; answers a token once it matches. */
    private JsonElement verifyCode(Call call) throws Refused {
        backend.sessionUser(call);
        backend.checkOtp("garmevo:" + call.text("TradeInReferenceID"), call.text("OTP"));
        JsonObject answer = new JsonObject();
        answer.addProperty("Token", backend.randomToken());
        return answer;
    }

    /** The user's requotes dated within the range (by reference or IMEI, and of the statuses, when asked), each with its trade-in's device details. */
    private JsonElement requests(Call call) throws Refused {
        backend.sessionUser(call);
        JsonArray found = new JsonArray();
        for (JsonObject garmevo : requotes(call)) {
            if (garmevo.get("UserID").getAsLong() != call.number("UserID")
                    || call.body.has("StatusID") && !TradeInEndpoints.statusAsked(call.body.getAsJsonArray("StatusID"), garmevo.get("Status").getAsString())) continue;
            JsonObject request = backend.find("tradeInRequests", "tradeInRequestId", garmevo.get("TradeInRequestID").getAsLong());
            JsonObject details = TradeInQuoteEndpoints.device(backend, request);
            details.add("garmevoRequest", garmevo.deepCopy());
            details.getAsJsonObject("garmevoRequest").add("ProductUniqueID", request.get("productUniqueId"));
            details.getAsJsonObject("garmevoRequest").addProperty("CSRReferenceID", reference(garmevo));
            found.add(details);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("TotalPages", 1);
        answer.add("result", found);
        return answer;
    }

    /**
     * The partner's requotes (made by its own users) dated within the range that wait for it: its
     * confirmation, or its acceptance once confirmed; or those of the statuses asked.
     */
    private JsonElement pendingRequests(Call call) throws Refused {
        backend.sessionUser(call);
        JsonArray found = new JsonArray();
        for (JsonObject garmevo : requotes(call)) {
            String status = garmevo.get("Status").getAsString();
            JsonObject user = backend.find("users", "userId", garmevo.get("UserID").getAsLong());
            if (!user.getAsJsonObject("config").getAsJsonArray("PartnerID").contains(call.body.get("PartnerID"))) continue;
            if (call.body.has("StatusID") ? !TradeInEndpoints.statusAsked(call.body.getAsJsonArray("StatusID"), status)
                    : !status.matches("PENDING_FOR_CONFIRMATION|CONFIRMED")) continue;
            JsonObject request = backend.find("tradeInRequests", "tradeInRequestId", garmevo.get("TradeInRequestID").getAsLong());
            JsonObject pending = new JsonObject();
            for (String field : new String[] {"GarmevoRequestID", "Status", "GarmevoAmount", "TradeInAmount", "ExpiryDate"}) pending.add(field, garmevo.get(field));
            pending.addProperty("CurrentTimestamp", TradeInEndpoints.timestamp());
            pending.add("GarmevoReferenceID", garmevo.get("TradeInReferenceID"));
            pending.add("GarmevoDate", garmevo.get("TradeInDate"));
            pending.add("ProductUniqueID", request.get("productUniqueId"));
            JsonObject device = TradeInQuoteEndpoints.device(backend, request);
            if (device.has("product")) {
                pending.add("ProductName", device.getAsJsonObject("product").get("ProductName"));
                pending.add("SkuModelDetails", device.getAsJsonObject("sku").get("skuModelAttributes"));
            }
            found.add(pending);
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("numberOfPages", 1);
        JsonObject answer = new JsonObject();
        answer.add("meta", meta);
        answer.add("results", found);
        return answer;
    }

    /** The requotes dated within the call's range, of the reference or the IMEI that it names. */
    private List<JsonObject> requotes(Call call) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : backend.list("garmevoRequests")) {
            JsonObject garmevo = element.getAsJsonObject();
            String date = garmevo.get("TradeInDate").getAsString().substring(0, 10);
            JsonObject request = backend.find("tradeInRequests", "tradeInRequestId", garmevo.get("TradeInRequestID").getAsLong());
            if ((call.text("StartDate") == null || date.compareTo(call.text("StartDate")) >= 0)
                    && (call.text("EndDate") == null || date.compareTo(call.text("EndDate")) <= 0)
                    && (call.text("ReferenceID") == null || call.text("ReferenceID").equals(garmevo.get("TradeInReferenceID").getAsString()))
                    && (call.text("ProductUniqueID") == null || call.text("ProductUniqueID").equals(request.get("productUniqueId").getAsString()))) {
                found.add(garmevo);
            }
        }
        return found;
    }

    /** The requote and the trade-in that it requotes, each with its calculation. */
    private JsonElement comparison(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject garmevo = latestOf(backend, call.text("TradeInReferenceID"));
        if (garmevo == null) throw new Refused("No requote found for this trade-in.");
        JsonObject request = backend.find("tradeInRequests", "tradeInRequestId", garmevo.get("TradeInRequestID").getAsLong());
        JsonObject original = new JsonObject();
        original.add("tradeInRequest", request.deepCopy());
        original.add("calculation", calculation(request, request.get("answerCodes"), request.get("tradeInAmount")));
        JsonObject answer = new JsonObject();
        answer.add("garmevoRequest", garmevo.deepCopy());
        answer.getAsJsonObject("garmevoRequest").add("calculation", calculation(request, garmevo.get("answerCodes"), garmevo.get("GarmevoAmount")));
        answer.add("originalRequest", original);
        return answer;
    }

    /** What the answers come to: the amount, and each question of the trade-in's device with the answer given. */
    private JsonObject calculation(JsonObject request, JsonElement answerCodes, JsonElement amount) {
        JsonObject calculation = new JsonObject();
        calculation.add("TradeInAmount", amount);
        calculation.add("depreciations", answered(backend, request, answerCodes));
        return calculation;
    }

    /** Each question of the trade-in's device that the answer codes answer, with the answer given. */
    static JsonArray answered(BackendServer backend, JsonObject request, JsonElement answerCodes) {
        JsonObject product = TradeInQuoteEndpoints.device(backend, request).getAsJsonObject("product");
        JsonArray depreciations = new JsonArray();
        for (JsonObject question : TradeInEndpoints.questions(backend, product)) {
            for (JsonElement answer : question.getAsJsonArray("inspectionAnswers")) {
                if (answerCodes == null || !answerCodes.isJsonArray() || !answerCodes.getAsJsonArray().contains(answer.getAsJsonObject().get("IQACode"))) continue;
                depreciations.add(TradeInEndpoints.answeredWith(question, answer));
            }
        }
        return depreciations;
    }

    /** Stores the fields given on the requote (by its trade-in's id, or its own). */
    private JsonElement update(Call call) throws Refused {
        JsonObject garmevo = garmevo(call);
        for (String field : call.body.keySet()) {
            if (!field.equals("TradeInRequestID")) garmevo.add(field, call.body.get(field));
        }
        JsonObject answer = new JsonObject();
        answer.add("garmevoRequest", garmevo.deepCopy());
        return answer;
    }

    /**
     * Completes the trade-in's latest requote; a skipped one (SkipGarmevo, by the original trade-in's id)
     * is closed at the amount the device was traded in for, a requote started for it when none is open.
     */
    private JsonElement complete(Call call) throws Refused {
        JsonObject user = backend.sessionUser(call);
        JsonObject garmevo = latestOf(backend, call.text("TradeInReferenceID"));
        if (call.flag("SkipGarmevo")) {
            JsonObject request = backend.find("tradeInRequests", "tradeInRequestId", call.number("OriginalTradeInRequestID"));
            if (request == null) throw new Refused("No trade-in request found.");
            garmevo = garmevoOf(backend, call.number("OriginalTradeInRequestID"));
            if (garmevo == null || garmevo.get("Status").getAsString().matches("COMPLETED|GARMEVO_REJECTED|NOT_TRADED_IN")) {
                garmevo = requote(request, user.get("userId").getAsLong());
            }
            garmevo.add("GarmevoAmount", request.get("tradeInAmount"));
            garmevo.addProperty("SkipGarmevo", true);
        }
        if (garmevo == null) throw new Refused("No requote found for this trade-in.");
        garmevo.addProperty("Status", "COMPLETED");
        JsonObject answer = new JsonObject();
        answer.add("garmevoRequest", garmevo.deepCopy());
        return answer;
    }

    private JsonElement reasons(Call call) throws Refused {
        backend.sessionUser(call);
        JsonArray found = new JsonArray();
        for (JsonElement reason : backend.list("cancellationReasons")) {
            if (reason.getAsJsonObject().get("Type").getAsString().equals(call.text("Type"))) found.add(reason.deepCopy());
        }
        return found;
    }

    /** Rejects the requote (by its trade-in's id, or its own) for the reasons given. */
    private JsonElement reject(Call call) throws Refused {
        close(garmevo(call), "Status", "GARMEVO_REJECTED", call);
        return new JsonObject();
    }

    /** Cancels the trade-in for the reasons given. */
    private JsonElement reset(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject request = backend.find("tradeInRequests", "referenceID", call.text("TradeInReferenceID"));
        if (request == null) throw new Refused("No trade-in request found.");
        close(request, "status", "CANCELLED", call);
        return new JsonObject();
    }

    /** Marks the trade-in's device, and its open requote, as not traded in, so that it can be requoted. */
    private JsonElement notTradedIn(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject request = backend.find("tradeInRequests", "tradeInRequestId", call.number("TradeInRequestID"));
        if (request == null) throw new Refused("No trade-in request found.");
        request.addProperty("status", "NOT_TRADED_IN");
        JsonObject garmevo = garmevoOf(backend, call.number("TradeInRequestID"));
        if (garmevo != null) garmevo.addProperty("Status", "NOT_TRADED_IN");
        JsonObject answer = new JsonObject();
        answer.add("tradeInRequest", request.deepCopy());
        return answer;
    }

    private static void close(JsonObject entry, String statusField, String status, Call call) {
        entry.addProperty(statusField, status);
        entry.add("Reason", call.body.get("Reason"));
        entry.add("Remarks", call.body.get("Remarks"));
    }

    /** The requote that the call names by its trade-in's id (its latest requote), or by its own. */
    private JsonObject garmevo(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject garmevo = garmevoOf(backend, call.number("TradeInRequestID"));
        if (garmevo == null) garmevo = backend.find("garmevoRequests", "GarmevoRequestID", call.number("TradeInRequestID"));
        if (garmevo == null) throw new Refused("No requote found for this trade-in.");
        return garmevo;
    }

    /** A requote's reference, as the tab lists it: GV and its id. */
    static String reference(JsonObject garmevo) {
        return "GV" + garmevo.get("GarmevoRequestID").getAsString();
    }

    /** The latest requote of the trade-in of the reference: a device requoted again after a rejection is quoted and completed on its new answers. */
    static JsonObject latestOf(BackendServer backend, String reference) {
        JsonObject request = backend.find("tradeInRequests", "referenceID", reference);
        return request == null ? null : garmevoOf(backend, request.get("tradeInRequestId").getAsLong());
    }

    /** The trade-in's latest requote. */
    static JsonObject garmevoOf(BackendServer backend, Long tradeInRequestId) {
        JsonObject latest = null;
        for (JsonElement element : backend.list("garmevoRequests")) {
            if (element.getAsJsonObject().get("TradeInRequestID").getAsLong() == tradeInRequestId) latest = element.getAsJsonObject();
        }
        return latest;
    }
}
