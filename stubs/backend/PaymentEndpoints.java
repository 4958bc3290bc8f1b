package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import backend.BackendServer.Call;
import backend.BackendServer.Refused;

/**
 * The backend stand-in's plan-purchase checks and payment endpoints: whether a device may buy a
 * plan (not when it already holds that plan), a payment link sent again, and the plan sale paid at
 * a gateway. The gateways themselves can't be had: an order opened here (getPayableAmount) stands
 * for the gateway's order and stays unpaid, so the payment comes back failed or cancelled, unless
 * a test's own call sets its Status to "paid"; a paid order's payment action records the sold plan.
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
        backend.route("POST", "Aegis/getPayableAmount", endpoints::openOrder);
        backend.route("POST", "Aegis/addPaymentInfo", endpoints::addPaymentInfo);
        backend.route("POST", "Aegis/postPaymentAction", endpoints::paymentAction);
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

    /** Opens the gateway's order for the plan's price; the payment details the app hands to the gateway. */
    private JsonElement openOrder(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject plan = backend.find("eligiblePlans", "PlanID", call.body.getAsJsonArray("PlanArray").get(0).getAsJsonObject().get("PlanID").getAsLong());
        String gateway = call.text("Gateway");
        if (plan == null || gateway == null) throw new Refused("No plan or gateway to pay with.");
        int number = backend.list("gatewayOrders").size() + 1;
        JsonObject order = new JsonObject();
        order.addProperty("OrderID", "order_" + (9300 + number));
        order.addProperty("PaymentProcessID", 9300 + number);
        order.addProperty("Gateway", gateway);
        order.add("Amount", plan.get("TotalPrice"));
        order.addProperty("Status", "created");
        order.add("Purchase", call.body.deepCopy());
        backend.list("gatewayOrders").add(order);
        JsonObject detail = new JsonObject();
        detail.add("id", order.get("PaymentProcessID"));
        detail.add("OrderID", order.get("OrderID"));
        detail.addProperty("gateway", gateway);
        detail.addProperty("amount", Math.round(plan.get("TotalPrice").getAsDouble() * 100));
        detail.add("CurrencyCode", plan.get("CurrencyCode"));
        detail.add("purpose", plan.get("PlanName"));
        detail.add("buyer_name", call.body.get("FirstName"));
        detail.addProperty("apiKey", "rzp_standin_key");
        detail.addProperty("short_url", backend.baseUrl() + "gateway/" + gateway + "/" + order.get("OrderID").getAsString());
        return detail;
    }

    /** Keeps what the app records about the payment on its order, before it goes to the gateway. */
    private JsonElement addPaymentInfo(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject order = order(call);
        order.add("PaymentInfo", call.body.deepCopy());
        return order.deepCopy();
    }

    /** After the gateway: a paid order records the sold plan, activated; an unpaid one is refused. */
    private JsonElement paymentAction(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject order = order(call);
        if (!"paid".equals(order.get("Status").getAsString())) {
            throw new Refused("The gateway reports the payment as failed or cancelled.");
        }
        JsonObject purchase = order.getAsJsonObject("Purchase");
        JsonObject plan = backend.find("eligiblePlans", "PlanID", purchase.getAsJsonArray("PlanArray").get(0).getAsJsonObject().get("PlanID").getAsLong());
        JsonObject sold = new JsonObject();
        sold.addProperty("SoldPlanID", 7100 + backend.list("soldPlans").size() + 1);
        for (String key : new String[] {"PlanID", "PlanName", "CurrencyCode"}) sold.add(key, plan.get(key));
        sold.add("PlanAmount", order.get("Amount"));
        sold.addProperty("PaymentType", "UPFRONT");
        sold.addProperty("Status", 1);
        for (String key : new String[] {"FirstName", "MobileNo", "PartnerID", "PartnerServiceLocationID", "PaymentGateway"}) sold.add(key, purchase.get(key));
        sold.addProperty("PaymentID", call.text("paymentID"));
        sold.addProperty("DateOfPurchase", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        backend.list("soldPlans").add(sold);
        return sold.deepCopy();
    }

    private JsonObject order(Call call) throws Refused {
        JsonObject order = backend.find("gatewayOrders", "OrderID", call.text("OrderID"));
        if (order == null) throw new Refused("No such payment order.");
        return order;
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
