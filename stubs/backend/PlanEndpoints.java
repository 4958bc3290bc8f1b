package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import backend.BackendServer.Call;
import backend.BackendServer.Refused;

/**
 * The backend stand-in's sold-plan endpoints: the plans sold by the session user's partners
 * (upfront or subscription, by purchase date, a page at a time), the pay-later plans of a service
 * location, and paying them all at once from the partner's advance balance. A pay-later plan is
 * one whose Status is 14 (payment pending); paying it activates it (Status 1).
 */
final class PlanEndpoints {

    private static final int PAYMENT_PENDING = 14;

    private final BackendServer backend;

    private PlanEndpoints(BackendServer backend) {
        this.backend = backend;
    }

    static void register(BackendServer backend) {
        PlanEndpoints endpoints = new PlanEndpoints(backend);
        backend.route("POST", "Aegis/getSoldPlanCustomersData", endpoints::soldPlans);
        backend.route("POST", "Aegis/getPayLaterPlans", endpoints::payLaterPlans);
        backend.route("POST", "Aegis/getBulkPlanPartnerPayment", endpoints::bulkPaymentModes);
        backend.route("POST", "Aegis/blockAndDeductBulkPayment", endpoints::blockAndDeduct);
    }

    private JsonElement soldPlans(Call call) throws Refused {
        JsonArray partners = partners(call);
        Long soldPlanId = call.number("SoldPlanID");
        String type = call.flag("getSubscriptionData") ? "SUBSCRIPTION" : call.flag("getUpfrontData") ? "UPFRONT" : null;
        String from = call.text("StartDate");
        String to = call.text("EndDate");
        JsonArray found = new JsonArray();
        for (JsonElement element : backend.list("soldPlans")) {
            JsonObject plan = element.getAsJsonObject();
            String bought = plan.get("DateOfPurchase").getAsString().substring(0, 10);
            if (!partners.contains(plan.get("PartnerID"))
                    || soldPlanId != null && plan.get("SoldPlanID").getAsLong() != soldPlanId
                    || type != null && !type.equals(plan.get("PaymentType").getAsString())
                    || from != null && !from.isEmpty() && bought.compareTo(from) < 0
                    || to != null && !to.isEmpty() && bought.compareTo(to) > 0) continue;
            found.add(plan.deepCopy());
        }
        JsonObject asked = call.body.has("pagination") ? call.body.getAsJsonObject("pagination") : new JsonObject();
        int perPage = asked.has("itemsPerPage") ? asked.get("itemsPerPage").getAsInt() : Math.max(found.size(), 1);
        int page = asked.has("currentPage") ? asked.get("currentPage").getAsInt() : 1;
        JsonArray onPage = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(page * perPage, found.size()); i++) {
            onPage.add(found.get(i));
        }
        JsonObject pagination = new JsonObject();
        pagination.addProperty("currentPage", page);
        pagination.addProperty("itemsPerPage", perPage);
        pagination.addProperty("maxPages", Math.max(1, (found.size() + perPage - 1) / perPage));
        pagination.addProperty("totalItems", found.size());
        JsonObject answer = new JsonObject();
        answer.add("PlanDetails", onPage);
        answer.add("pagination", pagination);
        return answer;
    }

    /** The payment-pending plans sold at a service location, summed up. */
    private JsonElement payLaterPlans(Call call) throws Refused {
        JsonArray partners = partners(call);
        Long location = call.number("PartnerServiceLocationID");
        JsonArray ids = new JsonArray();
        for (JsonElement element : backend.list("soldPlans")) {
            JsonObject plan = element.getAsJsonObject();
            if (partners.contains(plan.get("PartnerID")) && location != null
                    && plan.get("PartnerServiceLocationID").getAsLong() == location) {
                ids.add(plan.get("SoldPlanID"));
            }
        }
        return summary(pending(ids));
    }

    /** The partner's ways to pay the given plans, each with their total; advance cash with its balance status. */
    private JsonElement bulkPaymentModes(Call call) throws Refused {
        partners(call);
        JsonObject plans = summary(pending(call.body.getAsJsonArray("SoldPlanIDArray")));
        double total = plans.get("TotalAmount").getAsDouble();
        JsonArray modes = new JsonArray();
        for (JsonElement element : backend.list("bulkPaymentModes")) {
            JsonObject mode = element.getAsJsonObject().deepCopy();
            if (!mode.get("PartnerID").getAsString().equals(call.text("PartnerID"))) continue;
            for (String key : plans.keySet()) mode.add(key, plans.get(key));
            if ("ADVANCE_CASH".equals(mode.get("PaymentModeCode").getAsString())) {
                boolean enough = mode.get("Balance").getAsDouble() >= total;
                JsonObject wallet = new JsonObject();
                wallet.addProperty("AccountStatus", enough ? "SUFFICIENT_BALANCE" : "INSUFFICIENT_BALANCE");
                JsonObject gateway = new JsonObject();
                gateway.add("WalletStatus", wallet);
                mode.add("Gateway", gateway);
                mode.addProperty("BalanceAvailable", enough);
                mode.addProperty("AmountToBeDeducted", total);
            }
            mode.remove("Balance");
            modes.add(mode);
        }
        return modes;
    }

    /** Pays the given plans from the partner's advance balance and activates them. */
    private JsonElement blockAndDeduct(Call call) throws Refused {
        partners(call);
        if (!"ADVANCE_CASH".equals(call.text("PaymentMode"))) {
            throw new Refused("Only the advance balance is debited here.");
        }
        JsonObject mode = null;
        for (JsonElement element : backend.list("bulkPaymentModes")) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.get("PartnerID").getAsString().equals(call.text("PartnerID"))
                    && "ADVANCE_CASH".equals(entry.get("PaymentModeCode").getAsString())) mode = entry;
        }
        JsonArray plans = pending(call.body.getAsJsonArray("SoldPlanIDArray"));
        double total = summary(plans).get("TotalAmount").getAsDouble();
        if (mode == null || plans.size() == 0 || mode.get("Balance").getAsDouble() < total) {
            throw new Refused("The advance balance is not sufficient for these plans.");
        }
        mode.addProperty("Balance", mode.get("Balance").getAsDouble() - total);
        for (JsonElement element : plans) {
            JsonObject plan = element.getAsJsonObject();
            plan.addProperty("Status", 1);
            JsonObject status = new JsonObject();
            status.addProperty("Status", 1);
            status.addProperty("statusText", "Activated");
            status.addProperty("displayText", "Activated");
            plan.add("StatusTextObject", status);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("AmountDeducted", total);
        answer.addProperty("BalanceLeft", mode.get("Balance").getAsDouble());
        return answer;
    }

    private JsonArray partners(Call call) throws Refused {
        return backend.sessionUser(call).getAsJsonObject("config").getAsJsonArray("PartnerID");
    }

    /** The stored plans of these ids that still wait for payment. */
    private JsonArray pending(JsonArray ids) {
        JsonArray plans = new JsonArray();
        for (JsonElement element : backend.list("soldPlans")) {
            JsonObject plan = element.getAsJsonObject();
            if (ids != null && ids.contains(plan.get("SoldPlanID")) && plan.get("Status").getAsInt() == PAYMENT_PENDING) {
                plans.add(plan);
            }
        }
        return plans;
    }

    private static JsonObject summary(JsonArray plans) {
        JsonArray ids = new JsonArray();
        double total = 0;
        for (JsonElement plan : plans) {
            ids.add(plan.getAsJsonObject().get("SoldPlanID"));
            total += plan.getAsJsonObject().get("PlanAmount").getAsDouble();
        }
        JsonObject summary = new JsonObject();
        summary.add("SoldPlanIDArray", ids);
        summary.addProperty("TotalAmount", total);
        summary.addProperty("TotalPlans", plans.size());
        return summary;
    }
}
