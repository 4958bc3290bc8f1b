package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import backend.BackendServer.Call;
import backend.BackendServer.Refused;

/**
 * The backend stand-in's plan-purchase checks and payment endpoints: whether a device may buy a
 * plan (not when it already holds that plan), whether its brand knows a serial number, a plan's
 * documents, a payment link sent again, and the plan sale paid at
 * a gateway. The gateways themselves can't be had: an order opened here (getPayableAmount) stands
 * for the gateway's order and stays unpaid, so the payment comes back failed or cancelled, unless
 * a test's own call sets its Status to "paid"; a paid order's payment action records the sold plan
 * (an iyzipay order's, once its checkout token is confirmed, through createPlan).
 * The partner's Paytm wallet (paytmWallets) is linked to a mobile number by an OTP sent to it, and
 * unlinked; its balance stays as the data holds it, and a plan sale with PaymentMode PAYTM debits it.
 * An activated sold plan may be cancelled: within 30 days of purchase for its full price, later for
 * the share of its year of cover that is left; its contract's consumer may be edited, and its billing to a
 * GSTIN added, changed or removed. A plan may
 * ask for a video of the device before its sale, with its instructions.
 */
final class PaymentEndpoints {

    private final BackendServer backend;

    private PaymentEndpoints(BackendServer backend) {
        this.backend = backend;
    }

    static void register(BackendServer backend) {
        PaymentEndpoints endpoints = new PaymentEndpoints(backend);
        backend.route("POST", "Consumer/checkPurchaseEligibility", endpoints::purchaseEligibility);
        backend.route("POST", "Consumer/serialNumberValidation", endpoints::serialValidation);
        backend.route("POST", "Aegis/getSoldPlanDocumentsUrl", endpoints::planDocuments);
        backend.route("POST", "Aegis/purchasePlan", endpoints::sellByLink);
        backend.route("POST", "Aegis/getSoldPlanDocumentsWithImages", endpoints::soldPlanDocuments);
        backend.route("POST", "Aegis/checkCancellationEligibility", endpoints::cancellationEligibility);
        backend.route("POST", "Aegis/getCancellationOptions", endpoints::cancellationOptions);
        backend.route("POST", "Aegis/calculateRefund", endpoints::refund);
        backend.route("POST", "Aegis/cancelPlanOrder", endpoints::cancel);
        backend.route("POST", "Aegis/fetchSoldPlanUpdateConfig", endpoints::updateConfig);
        backend.route("POST", "Aegis/updateContract", endpoints::updateContract);
        backend.route("POST", "Aegis/removeBillingDetails", endpoints::removeBilling);
        backend.route("POST", "Aegis/resendPaymentLink", endpoints::resendPaymentLink);
        backend.route("POST", "Aegis/getPayableAmount", endpoints::openOrder);
        backend.route("POST", "Aegis/addPaymentInfo", endpoints::addPaymentInfo);
        backend.route("POST", "Aegis/postPaymentAction", endpoints::paymentAction);
        backend.route("POST", "Aegis/noonpayCheckout", endpoints::noonpayCheckout);
        backend.route("POST", "Aegis/iyzipayCheckout", endpoints::iyzipayCheckout);
        backend.route("POST", "Aegis/createPlan", endpoints::createPlan);
        backend.route("POST", "Consumer/getPlanInstructions", endpoints::planInstructions);
        backend.route("POST", "Aegis/checkAccountBalance", endpoints::walletBalance);
        backend.route("POST", "Aegis/sendPaytmOtp", endpoints::sendWalletOtp);
        backend.route("POST", "Aegis/verifyPaytmOtp", endpoints::linkWallet);
        backend.route("POST", "Aegis/unlinkAccount", endpoints::unlinkWallet);
    }

    /** A plan's own documents (planDocuments) of the types asked, in the countries asked, as the payment declaration links them. */
    private JsonElement planDocuments(Call call) throws Refused {
        backend.sessionUser(call);
        com.google.gson.JsonArray found = new com.google.gson.JsonArray();
        for (JsonElement element : backend.list("planDocuments")) {
            JsonObject document = element.getAsJsonObject();
            if (document.get("PlanID").getAsLong() == call.number("EntityValue") && call.body.getAsJsonArray("PlanDocumentTypeArray").contains(document.get("PlanDocumentType"))
                    && call.body.getAsJsonArray("CountryIDArray").contains(document.get("CountryID"))) found.add(document.deepCopy());
        }
        return found;
    }

    /** The documents kept with a sold plan (its contract's documents tab). */
    private JsonElement soldPlanDocuments(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject plan = soldPlan(call);
        return plan.has("Documents") ? plan.get("Documents").deepCopy() : new com.google.gson.JsonArray();
    }

    /** An activated plan can be cancelled, for the reasons the data lists. */
    private JsonElement cancellationEligibility(Call call) throws Refused {
        backend.sessionUser(call);
        boolean activated = soldPlan(call).get("Status").getAsInt() == 1;
        JsonObject answer = new JsonObject();
        answer.addProperty("isCancellable", activated);
        answer.add("cancellationReasons", activated ? backend.list("planCancellationReasons").deepCopy() : new com.google.gson.JsonArray());
        return answer;
    }

    /** The one way to cancel the plan now: with a full refund in its first 30 days, else a pro-rata one. */
    private JsonElement cancellationOptions(Call call) throws Refused {
        backend.sessionUser(call);
        long days = daysHeld(soldPlan(call));
        JsonObject option = new JsonObject();
        option.addProperty("CancellationOption", days <= 30 ? "FULL_REFUND" : "PRO_RATA_REFUND");
        option.addProperty("CancellationOptionDisplay", days <= 30 ? "Full refund" : "Pro-rata refund");
        option.addProperty("CancellationOptionDescription", days <= 30 ? "Cancelled within 30 days: the full price is refunded."
                : "The unused share of the year of cover is refunded.");
        option.addProperty("disableOption", days >= 365);
        com.google.gson.JsonArray options = new com.google.gson.JsonArray();
        options.add(option);
        return options;
    }

    private JsonElement refund(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject plan = soldPlan(call);
        java.time.LocalDate bought = java.time.LocalDate.parse(plan.get("DateOfPurchase").getAsString().substring(0, 10));
        long days = daysHeld(plan);
        double price = plan.get("PlanAmount").getAsDouble();
        JsonObject refund = new JsonObject();
        refund.addProperty("CancellationInitiationDate", java.time.LocalDate.now().toString());
        refund.addProperty("PlanCancellationDate", java.time.LocalDate.now().toString());
        refund.addProperty("CoverageEndDate", bought.plusDays(365).toString());
        refund.add("CurrencyCode", plan.get("CurrencyCode"));
        refund.addProperty("RefundAmount", days <= 30 ? price : Math.round(price * Math.max(0, 365 - days) / 365 * 100) / 100.0);
        refund.addProperty("RefundProcessingType", "ALRELIO_AUTO_REFUND");
        return refund;
    }

    private JsonElement cancel(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject plan = soldPlan(call);
        if (plan.get("Status").getAsInt() != 1) throw new Refused("Only an activated plan can be cancelled.");
        double refund = refund(call).getAsJsonObject().get("RefundAmount").getAsDouble();
        PlanEndpoints.setStatus(plan, -4, "Cancelled");
        plan.add("CancellationReasonCode", call.body.get("ReasonCode"));
        plan.addProperty("RefundAmount", refund);
        call.message = "Plan " + plan.get("SoldPlanCode").getAsString() + " is cancelled; " + java.util.Currency.getInstance(plan.get("CurrencyCode").getAsString()).getSymbol()
                + String.format(java.util.Locale.ENGLISH, "%.2f", refund) + " will be refunded.";
        // The order cancelled, with its new status: an answer with no data reads as a failure.
        JsonObject cancelled = new JsonObject();
        cancelled.add("SoldPlanID", plan.get("SoldPlanID"));
        cancelled.add("Status", plan.get("Status"));
        cancelled.addProperty("RefundAmount", refund);
        return cancelled;
    }

    /** What of a sold plan's contract may be edited: its consumer's name and email, unless it is cancelled. */
    private JsonElement updateConfig(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject plan = soldPlan(call);
        com.google.gson.JsonArray consumer = new com.google.gson.JsonArray(), tax = new com.google.gson.JsonArray();
        if (plan.get("Status").getAsInt() != -4) {
            consumer.add("Name");
            consumer.add("EmailID");
            tax.add("GSTNumber");
            tax.add("EntityType");
        }
        JsonObject config = new JsonObject();
        config.add("Consumer", consumer);
        config.add("TaxDetails", tax);
        config.add("Status", plan.get("Status"));
        return config;
    }

    /** Keeps the consumer's edited name and email, or the GSTIN billing details sent (TaxDetails), on the contract of the sold plan's code. */
    private JsonElement updateContract(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject plan = backend.find("soldPlans", "SoldPlanCode", call.text("SoldPlanCode"));
        if (plan != null && call.body.has("TaxDetails")) {
            if (!PlanEndpoints.bill(backend, plan, call.body.get("TaxDetails"))) throw new Refused("No such billing details.");
            return plan.get("BillingDetails").deepCopy();
        }
        JsonObject consumer = call.body.has("Consumer") ? call.body.getAsJsonObject("Consumer") : null;
        if (plan == null || consumer == null || !consumer.has("Name")) throw new Refused("A sold plan and its consumer's name are needed.");
        plan.add("FirstName", consumer.get("Name"));
        if (consumer.has("EmailID")) plan.add("EmailID", consumer.get("EmailID"));
        call.message = "Contract " + plan.get("SoldPlanCode").getAsString() + " is updated.";
        // The consumer as updated: an answer with no data reads as a failure.
        JsonObject updated = new JsonObject();
        updated.add("FirstName", plan.get("FirstName"));
        updated.add("EmailID", plan.get("EmailID"));
        return updated;
    }

    /** The contract is no longer billed to a GSTIN. */
    private JsonElement removeBilling(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject plan = soldPlan(call);
        if (plan.remove("BillingDetails") == null) throw new Refused("The plan has no billing details.");
        JsonObject removed = new JsonObject();
        removed.add("SoldPlanID", plan.get("SoldPlanID"));
        return removed;
    }

    private JsonObject soldPlan(Call call) throws Refused {
        JsonObject plan = backend.find("soldPlans", "SoldPlanID", call.number("SoldPlanID"));
        if (plan == null) throw new Refused("No such sold plan.");
        return plan;
    }

    private static long daysHeld(JsonObject plan) {
        return java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(plan.get("DateOfPurchase").getAsString().substring(0, 10)),
                java.time.LocalDate.now());
    }

    /**
     * Sells the plan by a payment link: records the link sale, pending payment, and sends the link
     * to the buyer's mobile (kept under notifications, as the SMS would carry it). A pay-later sale
     * (PayLaterFlow: the device already handed over) is instead a sold plan pending payment among the
     * location's pay-later plans, its bill recorded (status 17). A subscription (a PlanPriceBillingConfigID of the plan's
     * price) is a sold plan paid by that config's instalment, pending its first payment by the link.
     */
    private JsonElement sellByLink(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject plan = backend.find("eligiblePlans", "PlanID", call.number("PlanID"));
        String mobile = call.text("MobileNo");
        if (plan == null || mobile == null) throw new Refused("A plan and the buyer's mobile number are needed for a payment link.");
        // The plan's price less the offer applied, as the review showed it.
        JsonElement price = backend.answer("Aegis/getPlanPurchaseDetails", call).getAsJsonObject().get("Amount");
        if (call.flag("PayLaterFlow")) return payLater(call, plan, price);
        JsonObject instalment = PlanEndpoints.billingConfig(plan, call.body.get("PlanPriceID"), call.number("PlanPriceBillingConfigID"));
        if (instalment != null) return subscribe(call, plan, instalment, price);
        int number = backend.list("paymentLinkPlans").size() + 1;
        JsonObject sale = new JsonObject();
        sale.addProperty("OfflinePlanID", 9200 + number);
        sale.addProperty("SoldPlanCode", "SP-" + (7200 + number));
        for (String key : new String[] {"PlanName", "PlanID", "CurrencyCode"}) sale.add(key, plan.get(key));
        sale.add("PlanAmount", price);
        sale.add("TransactionAmount", price);
        sale.addProperty("Status", -6);
        for (String key : new String[] {"FirstName", "MobileNo", "PartnerServiceLocationID", "PaymentMode"}) sale.add(key, call.body.get(key));
        sale.addProperty("PaymentLink", backend.baseUrl() + "pay/" + sale.get("SoldPlanCode").getAsString());
        sale.addProperty("DateOfPurchase", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        // The link is the sale's order, paid upfront; the device is the one the plan is sold for.
        sale.add("OrderID", sale.get("SoldPlanCode"));
        sale.add("ProductUniqueID", call.body.get("ProductUniqueID"));
        sale.add("TransactionDate", sale.get("DateOfPurchase"));
        sale.addProperty("PaymentFrequency", "UPFRONT");
        backend.list("paymentLinkPlans").add(sale);
        sendLink(backend, sale);
        JsonObject answer = sale.deepCopy();
        answer.addProperty("Status", 14);
        answer.addProperty("PaymentType", "ACTIVATION");
        com.google.gson.JsonArray answers = new com.google.gson.JsonArray();
        answers.add(answer);
        return answers;
    }

    /** A sale paid later: the sold plan, pending payment at its price among the location's pay-later plans, its bill recorded (status 17); its link goes to the buyer as a link sale's does. */
    private JsonElement payLater(Call call, JsonObject plan, JsonElement price) {
        JsonObject recorded = pendingSale(call, plan, price).deepCopy();
        recorded.addProperty("Status", 17);
        com.google.gson.JsonArray answers = new com.google.gson.JsonArray();
        answers.add(recorded);
        return answers;
    }

    /** A subscription sold by its link: the sold plan, paid every period of its billing config at its instalment, pending its first payment. */
    private JsonElement subscribe(Call call, JsonObject plan, JsonObject instalment, JsonElement price) {
        JsonObject sold = pendingSale(call, plan, price);
        String unit = instalment.get("FrequencyUnitDisplay").getAsString();
        sold.addProperty("PaymentType", "SUBSCRIPTION");
        sold.addProperty("PaymentFrequency", (unit + "ly").toUpperCase(java.util.Locale.ENGLISH));
        sold.addProperty("PaymentFrequencyDisplay", Character.toUpperCase(unit.charAt(0)) + unit.substring(1) + "ly");
        sold.add("PlanPriceBillingConfigID", instalment.get("PlanPriceBillingConfigID"));
        com.google.gson.JsonArray answers = new com.google.gson.JsonArray();
        answers.add(sold.deepCopy());
        return answers;
    }

    /** The sold plan, pending payment at its price, recorded with its payment link, which goes to the buyer as a link sale's does. */
    private JsonObject pendingSale(Call call, JsonObject plan, JsonElement price) {
        JsonObject sold = PlanEndpoints.newSale(backend, plan, call.body);
        PlanEndpoints.setStatus(sold, 14, "Payment Pending");
        sold.add("PlanAmount", price);
        for (String key : new String[] {"FirstName", "MobileNo", "PartnerID", "PartnerServiceLocationID", "ProductUniqueID"}) sold.add(key, call.body.get(key));
        sold.addProperty("PaymentLink", backend.baseUrl() + "pay/" + sold.get("SoldPlanCode").getAsString());
        backend.list("soldPlans").add(sold);
        sendLink(backend, sold);
        return sold;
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
        sendLink(backend, plan);
        call.message = "Payment link sent to " + plan.get("MobileNo").getAsString() + ".";
        return null;
    }

    /** Sends the plan's payment link to its buyer's mobile: kept under notifications, as the SMS would carry it. */
    static void sendLink(BackendServer backend, JsonObject plan) {
        JsonObject sent = new JsonObject();
        sent.add("MobileNo", plan.get("MobileNo"));
        sent.add("PaymentLink", plan.get("PaymentLink"));
        backend.list("notifications").add(sent);
    }

    /** Opens the gateway's order for the plan's price less the offer applied (a sold plan's own payment: the price its sale recorded); the payment details the app hands to the gateway. */
    private JsonElement openOrder(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject plan = backend.find("eligiblePlans", "PlanID", call.body.getAsJsonArray("PlanArray").get(0).getAsJsonObject().get("PlanID").getAsLong());
        String gateway = call.text("Gateway");
        if (plan == null || gateway == null) throw new Refused("No plan or gateway to pay with.");
        JsonObject owed = PlanEndpoints.owed(backend, call);
        JsonObject detail = openOrder(backend, gateway, owed != null ? owed.get("PlanAmount") : backend.answer("Aegis/getPlanPurchaseDetails", call).getAsJsonObject().get("Amount"),
                call.body, plan.get("CurrencyCode"), plan.get("PlanName"));
        detail.add("buyer_name", call.body.get("FirstName"));
        if ("iyzipay".equals(gateway)) {
            // iyzipay's checkout form: its page and the token that the payment is later confirmed by.
            JsonObject order = order(detail.get("OrderID").getAsString());
            order.addProperty("Token", backend.randomToken());
            JsonObject form = new JsonObject();
            form.add("token", order.get("Token"));
            form.add("paymentPageUrl", detail.get("short_url"));
            detail.add("iyzipay", form);
        }
        return detail;
    }

    /** Opens the gateway's order for the amount, for the purchase sent; the payment details the app hands to the gateway. */
    static JsonObject openOrder(BackendServer backend, String gateway, JsonElement amount, JsonObject purchase, JsonElement currency, JsonElement purpose) {
        int number = backend.list("gatewayOrders").size() + 1;
        JsonObject order = new JsonObject();
        order.addProperty("OrderID", "order_" + (9300 + number));
        order.addProperty("PaymentProcessID", 9300 + number);
        order.addProperty("Gateway", gateway);
        order.add("Amount", amount);
        order.addProperty("Status", "created");
        order.add("Purchase", purchase.deepCopy());
        backend.list("gatewayOrders").add(order);
        JsonObject detail = new JsonObject();
        detail.add("id", order.get("PaymentProcessID"));
        detail.add("OrderID", order.get("OrderID"));
        detail.addProperty("gateway", gateway);
        detail.addProperty("amount", Math.round(amount.getAsDouble() * 100));
        detail.add("CurrencyCode", currency);
        detail.add("purpose", purpose);
        detail.addProperty("apiKey", "rzp_standin_key");
        detail.addProperty("short_url", backend.baseUrl() + "gateway/" + gateway + "/" + order.get("OrderID").getAsString());
        return detail;
    }

    /** Keeps what the app records about the payment on its order, before it goes to the gateway. */
    private JsonElement addPaymentInfo(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject order = order(call.text("OrderID"));
        order.add("PaymentInfo", call.body.deepCopy());
        return order.deepCopy();
    }

    /** After the gateway: a paid order records the sold plan, activated (or activates the sold plan it pays for); an unpaid one is refused. */
    private JsonElement paymentAction(Call call) throws Refused {
        backend.sessionUser(call);
        return sell(order(call.text("OrderID")), call.text("paymentID"));
    }

    /** The noonpay web checkout's callback, as the app hands it on. */
    private JsonElement noonpayCheckout(Call call) throws Refused {
        backend.sessionUser(call);
        return sell(order(call.text("orderId")), call.text("merchantReference"));
    }

    /** The iyzipay checkout form's result, by its token: a paid order's payment, for createPlan to record. */
    private JsonElement iyzipayCheckout(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject order = backend.find("gatewayOrders", "Token", call.text("token"));
        if (order == null) throw new Refused("No such payment order.");
        if (!"paid".equals(order.get("Status").getAsString())) throw new Refused("The gateway reports the payment as failed or cancelled.");
        JsonObject payment = new JsonObject();
        payment.addProperty("payment_id", "iyz_" + order.get("PaymentProcessID").getAsString());
        JsonObject answer = new JsonObject();
        answer.add("PaymentProcessID", order.get("PaymentProcessID"));
        answer.add("dataValues", payment);
        return answer;
    }

    /** Records the sold plan of the paid order of this payment process. */
    private JsonElement createPlan(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject order = backend.find("gatewayOrders", "PaymentProcessID", call.number("PaymentProcessID"));
        if (order == null) throw new Refused("No such payment order.");
        return sell(order, call.text("PaymentID"));
    }

    /** The video that a plan asks of the device before its sale: the plan's instructions. */
    private JsonElement planInstructions(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject plan = backend.find("eligiblePlans", "PlanID", call.number("PlanID"));
        if (plan == null || !plan.has("VideoVerificationInstructions")) throw new Refused("This plan has no video verification.");
        return plan.get("VideoVerificationInstructions").deepCopy();
    }

    private JsonObject sell(JsonObject order, String paymentId) throws Refused {
        if (!"paid".equals(order.get("Status").getAsString())) {
            throw new Refused("The gateway reports the payment as failed or cancelled.");
        }
        JsonObject purchase = order.getAsJsonObject("Purchase");
        JsonObject owed = purchase.has("SoldPlanID") && purchase.get("SoldPlanID").isJsonPrimitive()
                ? backend.find("soldPlans", "SoldPlanID", purchase.get("SoldPlanID").getAsLong()) : null;
        if (owed != null) {
            // A sold plan's own payment, completed from its contract.
            PlanEndpoints.setStatus(owed, 1, "Activated");
            owed.addProperty("PaymentID", paymentId);
            owed.add("PaymentGateway", purchase.get("PaymentGateway"));
            return owed.deepCopy();
        }
        JsonObject plan = backend.find("eligiblePlans", "PlanID", purchase.getAsJsonArray("PlanArray").get(0).getAsJsonObject().get("PlanID").getAsLong());
        // The sale as the app recorded it on the order's payment info: its device's documents and the renewal it sells, if any.
        JsonObject sold = PlanEndpoints.newSale(backend, plan, order.getAsJsonObject("PaymentInfo"));
        sold.add("PlanAmount", order.get("Amount"));
        sold.add("OrderID", order.get("OrderID"));
        for (String key : new String[] {"FirstName", "MobileNo", "PartnerID", "PartnerServiceLocationID", "PaymentGateway"}) sold.add(key, purchase.get(key));
        sold.addProperty("PaymentID", paymentId);
        sold.add("ProductUniqueID", order.getAsJsonObject("PaymentInfo").get("ProductUniqueID"));
        PlanEndpoints.addPayment(sold, paymentId);
        backend.list("soldPlans").add(sold);
        return sold.deepCopy();
    }

    /** Whether the partner's linked Paytm wallet covers the amount. */
    private JsonElement walletBalance(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject wallet = wallet(call);
        JsonObject answer = new JsonObject();
        if (wallet.get("MobileNo").isJsonNull()) {
            answer.addProperty("AccountStatus", "NOT_LINKED");
            call.message = "No Paytm wallet is linked yet.";
        } else {
            boolean enough = wallet.get("Balance").getAsDouble() >= call.number("TotalAmount");
            answer.addProperty("AccountStatus", enough ? "SUFFICIENT_BALANCE" : "INSUFFICIENT_BALANCE");
            call.message = "Paytm wallet " + wallet.get("MobileNo").getAsString() + (enough ? " covers the payment." : " does not cover the payment.");
        }
        return answer;
    }

    private JsonElement sendWalletOtp(Call call) throws Refused {
        backend.sessionUser(call);
        String mobile = call.text("MobileNo");
        if (mobile == null || !mobile.matches("[0-9]{10}")) throw new Refused("Enter the wallet's ten-digit mobile number.");
        JsonObject wallet = wallet(call);
        String state = backend.randomToken();
        wallet.addProperty("PendingMobileNo", mobile);
        backend.sendOtp("paytm:" + state, java.util.List.of(), mobile);
        call.message = "OTP sent to " + mobile + ".";
        JsonObject answer = new JsonObject();
        answer.addProperty("State", state);
        return answer;
    }

    /** Links the wallet to the mobile number that the OTP of this state went to. */
    private JsonElement linkWallet(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject wallet = wallet(call);
        backend.checkOtp("paytm:" + call.text("State"), call.text("Otp"));
        wallet.add("MobileNo", wallet.remove("PendingMobileNo"));
        return wallet.deepCopy();
    }

    private JsonElement unlinkWallet(Call call) throws Refused {
        backend.sessionUser(call);
        wallet(call).add("MobileNo", com.google.gson.JsonNull.INSTANCE);
        return new JsonObject();
    }

    /** The Paytm wallet of the partner of the call's service location. */
    private JsonObject wallet(Call call) throws Refused {
        JsonObject location = backend.find("serviceLocations", "PartnerServiceLocationID", call.number("PartnerServiceLocationID"));
        JsonObject wallet = location == null ? null : backend.find("paytmWallets", "PartnerID", location.get("PartnerID").getAsLong());
        if (wallet == null) throw new Refused("No Paytm wallet is set up for this location.");
        return wallet;
    }

    private JsonObject order(String orderId) throws Refused {
        JsonObject order = backend.find("gatewayOrders", "OrderID", orderId);
        if (order == null) throw new Refused("No such payment order.");
        return order;
    }

    /** A serial number is valid where the brand's records (serialNumbers) know it in the country, of the model when one is sent. */
    private JsonElement serialValidation(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject known = backend.find("serialNumbers", "SerialNumber", call.text("productUniqueId"));
        boolean valid = known != null && known.get("CountryCode").getAsString().equals(call.text("countryCode"))
                && (call.text("modelNo") == null || call.text("modelNo").equals(known.get("ModelNo").getAsString()));
        JsonObject answer = new JsonObject();
        answer.addProperty("isSerialValid", valid);
        if (!valid) answer.addProperty("error", "Serial number " + call.text("productUniqueId") + " is not known to the brand.");
        return answer;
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
        // The device as validated: the catalogue's product, identified by the IMEI or serial checked.
        JsonObject product = backend.find("planProducts", "ProductID", call.number("ProductID"));
        JsonObject validated = product == null ? new JsonObject() : product.deepCopy();
        if (product != null) validated.add("product", product.deepCopy());
        validated.addProperty("ProductUniqueID", call.text("imeiOrSerial"));
        answer.add("ProductObj", validated);
        return answer;
    }
}
