package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import backend.BackendServer.Call;
import backend.BackendServer.Refused;

/**
 * The backend stand-in's request-fulfilment endpoints: a request's device checklist (the
 * deviceChecks of its product sub-category, with the request's ticks) and its saving, the finished
 * goods and SKUs of a product and the SKU chosen for the request's device (a non-serialized one serialized by the SKU's
 * product code), the request
 * itself and its status, the features of its service location, other charges, discounts (up to
 * discountApprovalPercent of a discountable charge without approval), the estimate generated once parts are added, its
 * approval or the change asked for, and the advances collected. Totals are worked out from the charges.
 * A request's fault actions are those its record holds ("Actions"), none if it holds none.
 */
final class ServiceEndpoints {

    private static final String[] CHECK_LISTS = {"accessoriesList", "gsxElsCheckList", "miscellaneousList", "osVersion",
            "generalElsChecklist"};

    private final BackendServer backend;

    private ServiceEndpoints(BackendServer backend) {
        this.backend = backend;
    }

    static void register(BackendServer backend) {
        ServiceEndpoints endpoints = new ServiceEndpoints(backend);
        backend.route("POST", "Consumer/getDeviceCheckList", endpoints::deviceCheckList);
        backend.route("POST", "GsxDetails/addUpdateRemoveChecklistForServiceRequest", endpoints::saveChecklist);
        backend.route("POST", "ConsumerServicerequest/getFinishedGood", endpoints::finishedGoods);
        backend.route("POST", "ConsumerServicerequest/getSkuByProductID", endpoints::skus);
        backend.route("POST", "GsxDetails/updateSerializedDevice", endpoints::updateDevice);
        backend.route("POST", "GsxDetails/updateNonSerializedDevice", endpoints::updateNonSerializedDevice);
        backend.route("POST", "ConsumerServicerequest/servicerequestFulfilment", endpoints::fulfilment);
        backend.route("POST", "ConsumerServicerequest/fetchRequestFaultActions", endpoints::faultActions);
        backend.route("POST", "ConsumerServicerequest/getApplicationFeatureConfig", endpoints::featureConfig);
        backend.route("POST", "ConsumerServicerequest/servicerequestFulfilmentWorkshop", endpoints::fulfilment);
        backend.route("POST", "Consumer/cancelRequestWithLogistics", endpoints::fulfilment);
        backend.route("POST", "ConsumerServicerequest/cancelRequestWithoutDispatch", endpoints::fulfilment);
        backend.route("POST", "ConsumerServicerequest/getCSRDetails", endpoints::details);
        backend.route("POST", "ConsumerServicerequest/addBelbeVio", endpoints::addCharges);
        backend.route("POST", "Billing/getDiscountableCharges", endpoints::discountableCharges);
        backend.route("POST", "Billing/getDiscountLimit", endpoints::discountLimit);
        backend.route("POST", "Billing/addAdvanceAndDiscount", endpoints::addDiscounts);
        backend.route("POST", "ConsumerServicerequest/updateEstimation", endpoints::updateEstimation);
        backend.route("POST", "ConsumerServicerequest/getAdvancePaymentModes", endpoints::advancePaymentModes);
        backend.route("POST", "ConsumerServicerequest/collectAdvancePayment", endpoints::collectAdvancePayment);
        backend.route("POST", "ConsumerServicerequest/getBelbeVio", endpoints::provisionalEstimate);
        backend.route("POST", "ConsumerServicerequest/removeBelbeVio", endpoints::removeCharges);
        backend.route("POST", "ConsumerServicerequest/sendProvisionalEstimateToCustomer", endpoints::sendEstimate);
        backend.route("POST", "ConsumerServicerequest/getParts", endpoints::parts);
        backend.route("POST", "ConsumerServicerequest/fetchRepairOutcomes", endpoints::repairOutcomes);
        backend.route("POST", "ConsumerServicerequest/nonHardwareClosure", endpoints::nonHardwareClosure);
        backend.route("POST", "ConsumerServicerequest/createLogisticRequest", endpoints::logisticRequest);
        backend.route("POST", "Communications/getCallStatus", endpoints::callStatuses);
        backend.route("POST", "Communications/createCommunicationLog", endpoints::addCallLog);
    }

    /** The request the call names, at one of the session user's service locations. */
    private JsonObject request(Call call, Long id) throws Refused {
        return request(backend, call, id);
    }

    static JsonObject request(BackendServer backend, Call call, Long id) throws Refused {
        JsonArray locations = backend.sessionUser(call).getAsJsonObject("config").getAsJsonArray("serviceLocations");
        JsonObject request = backend.find("serviceRequests", "ConsumerServiceRequestID", id);
        if (request == null || !locations.contains(request.get("PartnerServiceLocationID"))) {
            throw new Refused("No such service request at your service locations.");
        }
        return request;
    }

    /** Moves the request to the status, stamped as updated now, logged first among its status logs with the name of the session user. */
    static void status(BackendServer backend, Call call, JsonObject request, String status) throws Refused {
        request.addProperty("Status", status);
        request.addProperty("UpdatedDate", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        JsonArray logs = new JsonArray();
        JsonObject log = new JsonObject();
        log.add("ConsumerServiceRequestID", request.get("ConsumerServiceRequestID"));
        log.addProperty("Status", status);
        log.addProperty("StatusDate", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        log.add("Name", backend.sessionUser(call).get("name"));
        logs.add(log);
        if (request.has("logs")) logs.addAll(request.getAsJsonArray("logs"));
        request.add("logs", logs);
    }

    // Inspection

    /** The checks of the product's sub-category, grouped by list, each with the request's ticks. */
    private JsonElement deviceCheckList(Call call) throws Refused {
        JsonObject ticks = ticks(request(call, call.number("ConsumerServiceRequestID")));
        JsonObject lists = new JsonObject();
        for (JsonElement element : backend.list("deviceChecks")) {
            JsonObject check = element.getAsJsonObject();
            if (check.get("ProductSubCategoryID").getAsLong() != call.number("ProductSubCategoryID")) continue;
            JsonObject item = new JsonObject();
            item.add("checkID", check.get("checkID"));
            item.add("Name", check.get("Name"));
            JsonObject tick = ticks.getAsJsonObject(check.get("checkID").getAsString());
            item.addProperty("Inward", tick == null ? 0 : tick.get("Inward").getAsInt());
            item.addProperty("Outward", tick == null ? 0 : tick.get("Outward").getAsInt());
            String list = check.get("list").getAsString();
            if (!lists.has(list)) lists.add(list, new JsonArray());
            lists.getAsJsonArray(list).add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("gsxCheckList", lists);
        return answer;
    }

    /** Keeps the ticks of every check sent, by check id. */
    private JsonElement saveChecklist(Call call) throws Refused {
        JsonObject ticks = ticks(request(call, call.number("ConsumerServiceRequestID")));
        JsonElement lists = call.body.get("gsxCheckList");
        for (String list : CHECK_LISTS) {
            JsonElement items = lists != null && lists.isJsonObject() ? lists.getAsJsonObject().get(list) : null;
            for (JsonElement item : items != null && items.isJsonArray() ? items.getAsJsonArray() : new JsonArray()) {
                JsonObject tick = new JsonObject();
                tick.addProperty("Inward", flag(item.getAsJsonObject(), "Inward"));
                tick.addProperty("Outward", flag(item.getAsJsonObject(), "Outward"));
                ticks.add(item.getAsJsonObject().get("checkID").getAsString(), tick);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("ConsumerServiceRequestID", call.number("ConsumerServiceRequestID"));
        answer.addProperty("CheckType", call.text("CheckType"));
        return answer;
    }

    /** The finished goods the product maps to at the service location. */
    private JsonElement finishedGoods(Call call) throws Refused {
        backend.sessionUser(call);
        JsonArray found = new JsonArray();
        for (JsonElement element : backend.list("finishedGoods")) {
            JsonObject mapping = element.getAsJsonObject();
            if (mapping.get("ProductID").getAsLong() == call.number("ProductID")
                    && mapping.get("PartnerServiceLocationID").getAsLong() == call.number("PartnerServiceLocationID")) {
                found.add(mapping.deepCopy());
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("productFinishedGoodMappings", found);
        return answer;
    }

    private JsonElement skus(Call call) throws Refused {
        backend.sessionUser(call);
        JsonArray found = new JsonArray();
        for (JsonElement sku : backend.list("skus")) {
            if (sku.getAsJsonObject().get("ProductID").getAsString().equals(call.text("ProductID"))) found.add(sku.deepCopy());
        }
        JsonObject answer = new JsonObject();
        answer.add("skuResult", found);
        return answer;
    }

    /** Saves the chosen SKU's config and capacity to the request's device. */
    private JsonElement updateDevice(Call call) throws Refused {
        JsonObject request = request(call, call.number("ConsumerServiceRequestID"));
        JsonObject device = request.getAsJsonObject("quanoLio");
        device.addProperty("ConfigDescription", call.text("ConfigDescription"));
        device.addProperty("StorageCapacity", call.text("StorageCapacity"));
        JsonObject answer = new JsonObject();
        answer.add("QuanoLioID", device.get("QuanoLioID"));
        answer.add("ConsumerServiceRequestID", request.get("ConsumerServiceRequestID"));
        return answer;
    }

    /**
     * Saves the purchase date and the chosen SKU's config to the request's non-serialized device, which its SKU's product
     * code serializes (else its own ID); answers it with that code and the finished good of its product at the location.
     */
    private JsonElement updateNonSerializedDevice(Call call) throws Refused {
        JsonObject request = request(call, call.number("ConsumerServiceRequestID"));
        JsonObject device = request.getAsJsonObject("quanoLio");
        if (!call.text("purchaseDate").isEmpty()) device.addProperty("DateOfPurchase", call.text("purchaseDate"));
        if (call.text("ConfigDescription") != null) device.addProperty("ConfigDescription", call.text("ConfigDescription"));
        String code = call.text("productCode");
        device.addProperty("AlternateUniqueKey", code == null || code.isEmpty() ? device.get("ProductUniqueID").getAsString() : code);
        JsonObject answer = new JsonObject();
        answer.add("serializedProduct", device.get("AlternateUniqueKey"));
        for (JsonElement element : backend.list("finishedGoods")) {
            JsonObject mapping = element.getAsJsonObject();
            if (mapping.get("ProductID").equals(device.get("ProductID")) && mapping.get("PartnerServiceLocationID").equals(request.get("PartnerServiceLocationID"))) {
                answer.add("finishedGoodID", mapping.get("PartID"));
            }
        }
        answer.add("quanoLio", device.deepCopy());
        return answer;
    }

    private static JsonObject ticks(JsonObject request) {
        if (!request.has("deviceCheckTicks")) request.add("deviceCheckTicks", new JsonObject());
        return request.getAsJsonObject("deviceCheckTicks");
    }

    private static int flag(JsonObject item, String key) {
        return item.has(key) && !item.get(key).isJsonNull() ? item.get(key).getAsInt() : 0;
    }

    // The request

    /** Moves the request to the status sent, if any, and answers it. */
    private JsonElement fulfilment(Call call) throws Refused {
        JsonObject request = request(call, call.number("ConsumerServiceRequestID"));
        String status = call.text("Status");
        if (status != null && !status.isEmpty()) status(backend, call, request, status);
        if (call.text("ModeOfPayment") != null) request.addProperty("ModeOfPayment", call.text("ModeOfPayment"));
        for (String key : new String[] {"Remarks", "Description", "CompleteDiagnosisRequirements", "mode"}) {
            if (call.body.has(key)) request.add(key, call.body.get(key));
        }
        Long finishedGood = call.number("FinishedGoodID");
        if (finishedGood != null && finishedGood > 0) request.getAsJsonObject("quanoLio").addProperty("FinishedGoodID", finishedGood);
        return withTotals(HomeEndpoints.withConsumer(backend, request));
    }

    /** The request's details, a list of one: the request with its consumer (a claim's with the lossDateTime it holds). */
    private JsonElement details(Call call) throws Refused {
        JsonArray details = new JsonArray();
        details.add(HomeEndpoints.withConsumer(backend, request(call, call.number("ConsumerServiceRequestID"))));
        return details;
    }

    /** The features the service location turns on (its featureConfig), none where it names none. */
    private JsonElement featureConfig(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject location = backend.find("serviceLocations", "PartnerServiceLocationID", call.number("PartnerServiceLocationID"));
        return location != null && location.has("featureConfig") ? location.get("featureConfig").deepCopy() : new JsonObject();
    }

    private JsonElement faultActions(Call call) throws Refused {
        JsonObject request = request(call, call.number("ConsumerServiceRequestID"));
        JsonObject answer = new JsonObject();
        answer.add("faultActions", request.has("Actions") ? request.get("Actions").deepCopy() : new JsonArray());
        return answer;
    }

    /** The request with TotalBilledAmount (its charges) and ConsumerAmount (less approved discounts). */
    private static JsonObject withTotals(JsonObject request) {
        double billed = 0;
        double discounts = 0;
        for (JsonElement element : request.has("charges") ? request.getAsJsonArray("charges") : new JsonArray()) {
            JsonObject charge = element.getAsJsonObject();
            if (!"Discount".equals(charge.get("Type").getAsString())) {
                billed += charge.get("TotalAmount").getAsDouble();
            } else if ("Approved".equals(charge.get("DiscountStatus").getAsString())) {
                discounts += charge.get("TotalAmount").getAsDouble();
            }
        }
        JsonObject answer = request.deepCopy();
        answer.addProperty("TotalBilledAmount", String.format(Locale.ROOT, "%.2f", billed));
        answer.addProperty("ConsumerAmount", String.format(Locale.ROOT, "%.2f", billed - discounts));
        return answer;
    }

    // Charges and the estimate

    /**
     * Adds each charge sent to the request, with an id and its amount as total; a charge sent as an
     * update gives the request's charge of its id its discount, taken off its total.
     */
    private JsonElement addCharges(Call call) throws Refused {
        JsonObject request = request(call, call.number("ConsumerServiceRequestID"));
        for (JsonElement element : call.body.getAsJsonArray("updatedCharges")) {
            JsonObject charge = element.getAsJsonObject().deepCopy();
            charge.add("TotalAmount", charge.get("Charge"));
            if (charge.has("update") && charge.get("update").getAsBoolean()) {
                for (JsonElement stored : request.getAsJsonArray("charges")) {
                    if (!stored.getAsJsonObject().get("ChargeID").equals(charge.get("ProvisionalChargeID"))) continue;
                    stored.getAsJsonObject().add("Discount", charge.get("Discount"));
                    stored.getAsJsonObject().addProperty("TotalAmount", charge.get("Charge").getAsDouble() - charge.get("Discount").getAsDouble());
                }
                continue;
            }
            addCharge(request, charge);
        }
        return withTotals(request);
    }

    private static void addCharge(JsonObject request, JsonObject charge) {
        if (!request.has("charges")) request.add("charges", new JsonArray());
        JsonArray charges = request.getAsJsonArray("charges");
        long id = 0;
        for (JsonElement other : charges) {
            id = Math.max(id, other.getAsJsonObject().get("ChargeID").getAsLong());
        }
        charge.addProperty("ChargeID", id + 1);
        if (!charge.has("BaseCharge")) charge.add("BaseCharge", charge.get("Charge"));
        charge.addProperty("IsActive", true);
        charges.add(charge);
    }

    /** The request's charges, discounts aside, and their total. */
    private JsonElement provisionalEstimate(Call call) throws Refused {
        JsonObject request = request(call, call.number("ConsumerServiceRequestID"));
        JsonArray charges = new JsonArray();
        for (JsonElement element : request.has("charges") ? request.getAsJsonArray("charges") : new JsonArray()) {
            JsonObject charge = element.getAsJsonObject().deepCopy();
            charge.add("ProvisionalChargeID", charge.get("ChargeID"));
            if (!"Discount".equals(charge.get("Type").getAsString())) charges.add(charge);
        }
        JsonObject answer = new JsonObject();
        answer.add("charges", charges);
        answer.addProperty("totalAmountWithTax", withTotals(request).get("TotalBilledAmount").getAsDouble());
        return answer;
    }

    /** Takes the estimate's charges named by their ProvisionalChargeID off the request. */
    private JsonElement removeCharges(Call call) throws Refused {
        JsonObject request = request(call, call.number("ConsumerServiceRequestID"));
        for (JsonElement removed : call.body.getAsJsonArray("BelbeVio")) {
            JsonElement id = removed.getAsJsonObject().get("ProvisionalChargeID");
            request.getAsJsonArray("charges").asList().removeIf(charge -> charge.getAsJsonObject().get("ChargeID").equals(id));
        }
        return withTotals(request);
    }

    /** Marks the estimate as sent to the customer. */
    private JsonElement sendEstimate(Call call) throws Refused {
        JsonObject request = request(call, call.number("ConsumerServiceRequestID"));
        status(backend, call, request, "Provisional estimate generated");
        JsonObject answer = new JsonObject();
        answer.add("ConsumerServiceRequestID", request.get("ConsumerServiceRequestID"));
        return answer;
    }

    /** The discountable charges of the request that have no discount yet. */
    private JsonElement discountableCharges(Call call) throws Refused {
        JsonObject request = request(call, call.number("ConsumerServiceRequestID"));
        JsonArray found = new JsonArray();
        for (JsonElement element : request.has("charges") ? request.getAsJsonArray("charges") : new JsonArray()) {
            JsonObject charge = element.getAsJsonObject();
            if (charge.has("Discountable") && discountOf(request, charge.get("ChargeID")) == null) found.add(charge.deepCopy());
        }
        JsonObject answer = new JsonObject();
        answer.add("charges", found);
        return answer;
    }

    private static JsonObject discountOf(JsonObject request, JsonElement chargeId) {
        for (JsonElement element : request.has("charges") ? request.getAsJsonArray("charges") : new JsonArray()) {
            if (chargeId.equals(element.getAsJsonObject().get("ChargeEntityID"))) return element.getAsJsonObject();
        }
        return null;
    }

    /** The discounts possible without approval; approval is needed when one asked for is above them. */
    private JsonElement discountLimit(Call call) throws Refused {
        double percent = backend.setting("discountApprovalPercent", 0);
        double possible = 0;
        boolean approval = false;
        for (JsonElement element : call.body.getAsJsonArray("charges")) {
            JsonObject asked = element.getAsJsonObject();
            JsonObject charge = charge(call, asked);
            double limit = charge.get("TotalAmount").getAsDouble() * percent / 100;
            double discount = asked.get("Discount").getAsDouble();
            if (discount > charge.get("TotalAmount").getAsDouble()) {
                throw new Refused("The discount on " + charge.get("Name").getAsString() + " is more than the charge.");
            }
            possible += limit;
            approval |= discount > limit;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("TotalPossibleDiscount", possible);
        answer.addProperty("OverAllApprovalNeeded", approval ? 1 : 0);
        return answer;
    }

    /** The stored discountable charge a discount sent is for. */
    private JsonObject charge(Call call, JsonObject asked) throws Refused {
        JsonObject request = request(call, asked.get("ConsumerServiceRequestID").getAsLong());
        for (JsonElement element : request.has("charges") ? request.getAsJsonArray("charges") : new JsonArray()) {
            JsonObject charge = element.getAsJsonObject();
            if (charge.get("ChargeID").equals(asked.get("ChargeID")) && charge.has("Discountable")) return charge;
        }
        throw new Refused("This charge can't be discounted.");
    }

    /** Adds a discount charge for each discount sent: approved, or pending when approval is needed. */
    private JsonElement addDiscounts(Call call) throws Refused {
        JsonObject request = request(call, call.number("ConsumerServiceRequestID"));
        for (JsonElement element : call.body.getAsJsonArray("charges")) {
            JsonObject charge = charge(call, element.getAsJsonObject());
            JsonObject discount = new JsonObject();
            discount.add("ConsumerServiceRequestID", request.get("ConsumerServiceRequestID"));
            discount.addProperty("Type", "Discount");
            discount.addProperty("Name", "Discount on " + charge.get("Name").getAsString());
            discount.add("Charge", element.getAsJsonObject().get("Discount"));
            discount.add("TotalAmount", element.getAsJsonObject().get("Discount"));
            discount.add("ChargeEntityID", charge.get("ChargeID"));
            discount.addProperty("DiscountStatus", call.number("OverAllApprovalNeeded") == 1 ? "Pending approval" : "Approved");
            addCharge(request, discount);
        }
        return withTotals(request);
    }

    /** The modes an advance can be paid in, and what the consumer is to pay: the request's amount after discounts. */
    private JsonElement advancePaymentModes(Call call) throws Refused {
        JsonObject request = withTotals(request(call, call.number("ConsumerServiceRequestID")));
        JsonObject answer = new JsonObject();
        answer.add("paymentmodes", backend.list("advancePaymentModes").deepCopy());
        answer.addProperty("isAdvanceAdded", false);
        answer.add("isPaymentReceiveStage", call.body.get("isPaymentReceiveStage"));
        answer.addProperty("totalAmountPayable", request.get("ConsumerAmount").getAsDouble());
        return answer;
    }

    /** Keeps each payment collected (its mode, amount and the mode's fields) on the request, and moves the request on. */
    private JsonElement collectAdvancePayment(Call call) throws Refused {
        JsonObject request = request(call, call.number("ConsumerServiceRequestID"));
        if (!request.has("advancePayments")) request.add("advancePayments", new JsonArray());
        request.getAsJsonArray("advancePayments").addAll(call.body.getAsJsonArray("paymentMode"));
        status(backend, call, request, call.flag("isPaymentReceiveStage") ? "Payment received" : "Advance collected");
        return withTotals(request);
    }

    // Closure without a repair

    /** The outcomes a repair can close with, those chosen for the request marked, and the remarks kept for it. */
    private JsonElement repairOutcomes(Call call) throws Refused {
        JsonObject request = request(call, call.number("ConsumerServiceRequestID"));
        JsonObject answer = new JsonObject();
        answer.add("repairOutcomeRemarks", request.get("NonHardwareClosureRemark"));
        JsonArray outcomes = backend.list("repairOutcomes").deepCopy();
        JsonElement chosen = request.get("repairOutcomeCodes");
        for (JsonElement outcome : outcomes) {
            outcome.getAsJsonObject().addProperty("IsSelected", chosen != null && chosen.getAsJsonArray().contains(outcome.getAsJsonObject().get("RepairOutcomeCode")));
        }
        answer.add("repairOutcomes", outcomes);
        return answer;
    }

    /** A logistics request that returns the device of the request of the reference ID; the request awaits its dispatch. */
    private JsonElement logisticRequest(Call call) throws Refused {
        JsonObject found = backend.find("serviceRequests", "ReferenceID", call.text("ReferenceID"));
        JsonObject request = request(call, found == null ? null : found.get("ConsumerServiceRequestID").getAsLong());
        status(backend, call, request, "Initiate logistics request");
        return withTotals(HomeEndpoints.withConsumer(backend, request));
    }

    /**
     * Keeps the remarks and chosen outcomes, and moves the request on; a repair with no fault found keeps its symptom,
     * issue and modifier codes too, and the checklist answered.
     */
    private JsonElement nonHardwareClosure(Call call) throws Refused {
        JsonObject request = request(call, call.number("ConsumerServiceRequestID"));
        if (call.flag("isNTFRepair")) {
            String[][] picked = {{"ReportedSymptom", "reportedSymptomCode"}, {"ReportedIssue", "reportedIssueCode"}, {"comptiaModifier", "modifierCode"}};
            for (String[] pick : picked) {
                JsonElement sent = call.body.get(pick[0]);
                if (sent == null || !sent.isJsonObject() || !sent.getAsJsonObject().has(pick[1])) throw new Refused("Choose the symptom, issue and modifier.");
                request.add(pick[1], sent.getAsJsonObject().get(pick[1]));
            }
            if (call.body.has("questionDetails")) request.add("questionDetails", call.body.get("questionDetails"));
        }
        request.addProperty("NonHardwareClosureRemark", call.text("NonHardwareClosureRemark"));
        JsonArray codes = new JsonArray();
        for (JsonElement outcome : call.body.getAsJsonArray("repairOutcomeCodes")) {
            JsonElement selected = outcome.getAsJsonObject().get("IsSelected");
            if (selected != null && selected.getAsBoolean()) codes.add(outcome.getAsJsonObject().get("RepairOutcomeCode"));
        }
        request.add("repairOutcomeCodes", codes);
        status(backend, call, request, "Non hardware closure details updated");
        JsonObject answer = new JsonObject();
        answer.add("ConsumerServiceRequestID", request.get("ConsumerServiceRequestID"));
        return answer;
    }

    // Calls to the customer

    /** The results a call can be logged with, connected or not. */
    private JsonElement callStatuses(Call call) throws Refused {
        backend.sessionUser(call);
        return backend.data().get("callStatuses").deepCopy();
    }

    /** Keeps the call sent in the request's call log. */
    private JsonElement addCallLog(Call call) throws Refused {
        JsonObject request = request(call, call.number("ConsumerServiceRequestID"));
        if (!request.has("callLogs")) request.add("callLogs", new JsonArray());
        request.getAsJsonArray("callLogs").add(call.body.deepCopy());
        return null;
    }

    /** The parts of the request's product. */
    private JsonElement parts(Call call) throws Refused {
        JsonObject request = request(call, call.number("ConsumerServiceRequestID"));
        JsonArray found = new JsonArray();
        for (JsonElement part : backend.list("parts")) {
            if (part.getAsJsonObject().get("ProductID").equals(request.getAsJsonObject("quanoLio").get("ProductID"))) found.add(part.deepCopy());
        }
        return found;
    }

    /**
     * Adds the parts sent to the estimate as charges at their price, and generates the estimate: the request stands in
     * "Estimation generated", awaiting approval; without parts, a change asked for with remarks
     * (the estimate left as it is, to be updated) or else approves or rejects the estimate.
     */
    private JsonElement updateEstimation(Call call) throws Refused {
        JsonObject request = request(call, call.number("ConsumerServiceRequestID"));
        if (call.body.has("Parts")) {
            for (JsonElement element : call.body.getAsJsonArray("Parts")) {
                JsonObject part = element.getAsJsonObject();
                JsonObject charge = new JsonObject();
                charge.add("ConsumerServiceRequestID", request.get("ConsumerServiceRequestID"));
                charge.addProperty("Type", "Part");
                charge.add("PartID", part.get("PartID"));
                charge.add("Name", part.get("Name"));
                charge.add("Charge", part.getAsJsonObject("partPrice").get("Price"));
                charge.add("TotalAmount", part.getAsJsonObject("partPrice").get("Price"));
                charge.add("IsOriginal", call.body.get("IsOriginal"));
                charge.add("IsNew", call.body.get("IsNew"));
                addCharge(request, charge);
            }
            status(backend, call, request, "Estimation generated");
            return withTotals(request);
        }
        String remarks = call.text("Remarks");
        status(backend, call, request, remarks != null ? "Provisional estimate updated"
                : call.number("IsApproved") == 1 ? "Estimation approval" : "Estimation rejected");
        if (remarks != null) request.getAsJsonArray("logs").get(0).getAsJsonObject().addProperty("Remarks", remarks);
        return null;
    }
}
