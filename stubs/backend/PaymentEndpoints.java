package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import backend.BackendServer.Call;
import backend.BackendServer.Refused;

/**
 * The backend stand-in's plan-purchase checks and payment endpoints: whether a device may buy a
 * plan (not when it already holds that plan), ...
 */
final class PaymentEndpoints {

    private final BackendServer backend;

    private PaymentEndpoints(BackendServer backend) {
        this.backend = backend;
    }

    static void register(BackendServer backend) {
        PaymentEndpoints endpoints = new PaymentEndpoints(backend);
        backend.route("POST", "Consumer/checkPurchaseEligibility", endpoints::purchaseEligibility);
        backend.route("POST", "Aegis/resendPaymentLink", endpoints::resendPaymentLink);
    }

    /**
     * Sends the payment link of a link sale (OfflinePlanID) or of a sold plan (SoldPlanID) again to
     * the buyer's mobile: kept under notifications, as the SMS would carry it.
     */
    private JsonElement resendPaymentLink(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject plan = call.number("OfflinePlanID") != null ? backend.find("paymentLinkPlans", "OfflinePlanID", call.number("OfflinePlanID"))
                : backend.find("soldPlans", "SoldPlanID", call.number("SoldPlanID"));
        if (plan == null || !plan.has("PaymentLink")) throw new Refused("No payment link is pending for this plan.");
        JsonObject sent = new JsonObject();
        sent.add("MobileNo", plan.get("MobileNo"));
        sent.add("PaymentLink", plan.get("PaymentLink"));
        backend.list("notifications").add(sent);
        call.message = "Payment link sent to " + plan.get("MobileNo").getAsString() + ".";
        return null;
    }

    /** Refuses a device that already holds the plan, with the reason; allows any other. */
    private JsonElement purchaseEligibility(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject answer = new JsonObject();
        for (JsonElement element : backend.list("soldPlans")) {
            JsonObject sold = element.getAsJsonObject();
            if (sold.has("ProductUniqueID") && sold.get("ProductUniqueID").getAsString().equals(call.text("imeiOrSerial"))
                    && sold.get("PlanID").getAsLong() == call.number("PlanID")) {
                answer.addProperty("IsPurchasedAllowed", false);
                answer.addProperty("Message", "This device already holds " + sold.get("PlanName").getAsString() + " (" + sold.get("SoldPlanCode").getAsString() + ").");
                return answer;
            }
        }
        answer.addProperty("IsPurchasedAllowed", true);
        return answer;
    }
}
