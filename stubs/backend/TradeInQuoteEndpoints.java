package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import backend.BackendServer.Call;
import backend.BackendServer.Refused;

/**
 * The backend stand-in's trade-in quote endpoints: the amount of a registered trade-in, its SKU's
 * price less the deductions of the answers given (plus an offer and its model's top-up), the upgrade offers and their registration with the brand,
 * the diagnosis QR code and the request's updates; the customer found by mobile, the OTP sent to
 * that mobile, and the customer and device saved on the request once the OTP is verified; a
 * requote's amount with the contact of the store that traded the device in.
 */
final class TradeInQuoteEndpoints {

    private final BackendServer backend;

    private TradeInQuoteEndpoints(BackendServer backend) {
        this.backend = backend;
    }

    static void register(BackendServer backend) {
        TradeInQuoteEndpoints endpoints = new TradeInQuoteEndpoints(backend);
        backend.route("POST", "TradeIn/calculateAmount", endpoints::calculateAmount);
        backend.route("POST", "TradeIn/getOffers", endpoints::offers);
        backend.route("POST", "Garmevo/calculateAmount", endpoints::garmevoAmount);
        backend.route("POST", "TradeIn/generateQRCode", endpoints::qrCode);
        backend.route("POST", "TradeIn/updateDetails", endpoints::updateDetails);
        backend.route("POST", "TradeIn/getConsumer", endpoints::consumer);
        backend.route("POST", "TradeIn/requestOTP", endpoints::requestOtp);
        backend.route("POST", "TradeIn/verifyOTP", endpoints::verifyOtp);
        backend.route("POST", "TradeIn/saveConsumerAndQuanoLio", endpoints::saveConsumerAndDevice);
        backend.route("POST", "TradeIn/checkOfferValidity", endpoints::checkOffer);
        backend.route("POST", "TradeIn/updateOffer", endpoints::updateOffer);
        backend.route("POST", "TradeIn/registerOffer", endpoints::registerOffer);
        backend.route("POST", "TradeIn/getDetails", endpoints::details);
        backend.route("POST", "TradeIn/complete", endpoints::complete);
        backend.route("POST", "abb/complete", endpoints::completeAbb);
        backend.route("POST", "TradeIn/getAllDetails", endpoints::allDetails);
        backend.route("POST", "TradeIn/generatePayout", call -> endpoints.payout(call, "generate"));
        backend.route("POST", "TradeIn/sendPayoutLink", call -> endpoints.payout(call, "resend"));
    }

    /** The device details of a trade-in request: the request, its device, SKU, product, brand and sub-category. */
    static JsonObject device(BackendServer backend, JsonObject request) {
        JsonObject device = new JsonObject();
        device.add("tradeInRequest", request.deepCopy());
        // The stand-in keeps no store margin: the amount without it is the quote before an offer and top-up, or the amount where none was quoted here.
        if (!request.has("tradeInAmountWithoutMargin")) device.getAsJsonObject("tradeInRequest").add("tradeInAmountWithoutMargin", request.get("tradeInAmount"));
        JsonObject quanoLio = new JsonObject();
        quanoLio.add("ProductUniqueID", request.get("productUniqueId"));
        device.add("quanoLio", quanoLio);
        JsonObject sku = backend.find("tradeInSkus", "SkuModelID", request.get("skuModelId").getAsLong());
        JsonObject product = sku == null ? null : backend.find("tradeInProducts", "ProductID", sku.get("ProductID").getAsLong());
        if (product != null) {
            device.add("sku", sku.deepCopy());
            device.add("product", product.deepCopy());
            device.add("brand", backend.find("brands", "BrandID", product.get("BrandID").getAsLong()).deepCopy());
            JsonObject subCategory = backend.find("subcategories", "ProductSubCategoryID", product.get("ProductSubCategoryID").getAsLong()).deepCopy();
            subCategory.remove("Brand");
            device.add("productSubCategory", subCategory);
            device.getAsJsonObject("product").add("ProductSubCategory", subCategory.get("ProductSubCategory"));
        }
        if (request.has("consumer")) device.add("consumer", request.get("consumer").deepCopy());
        // A device of the direct payout scheme pays the customer directly.
        if (backend.find("directPayouts", "ProductUniqueID", request.get("productUniqueId").getAsString()) != null) device.addProperty("IsDirectPayout", true);
        return device;
    }

    /** The trade-in request of the call's TradeInRequestID; refused when there is none. */
    JsonObject request(Call call) throws Refused {
        JsonObject request = backend.find("tradeInRequests", "tradeInRequestId", call.number("TradeInRequestID"));
        if (request == null) {
            throw new Refused("No trade-in request found.");
        }
        return request;
    }

    /** The SKU's price less the deductions of the request's answers, never below zero. */
    double quote(JsonObject request) {
        JsonObject price = backend.find("tradeInPrices", "SkuModelID", request.get("skuModelId").getAsLong());
        double amount = price == null ? 0 : price.get("Price").getAsDouble();
        JsonElement answers = request.get("answerCodes");
        for (JsonElement code : answers == null || !answers.isJsonArray() ? new JsonArray() : answers.getAsJsonArray()) {
            JsonObject deduction = backend.find("tradeInDeductions", "IQACode", code.getAsString());
            if (deduction != null) amount -= deduction.get("Deduction").getAsDouble();
        }
        return Math.max(amount, 0);
    }

    /**
     * The quote: up to the answers' amount while no diagnosis is done, with an offer's value and a
     * top-up when the call names them, and a buy-back request's assured amount; the amount is kept
     * on the request.
     */
    private JsonElement calculateAmount(Call call) throws Refused {
        JsonObject user = backend.sessionUser(call);
        JsonObject request = request(call);
        double quote = quote(request);
        JsonObject answer = new JsonObject();
        answer.add(request.has("diagnosedOn") ? "wDiagnosisAmount" : "uptoAmount", amount(quote));
        answer.add("woDiagnosisAmount", amount(quote));
        if (request.has("abbRequest")) answer.add("abbAmount", amount(request.getAsJsonObject("abbRequest").get("abbAmount").getAsDouble()));
        double total = quote;
        JsonObject offer = backend.find("tradeInOffers", "TradeInUpgradeOfferID", call.number("TradeInUpgradeOfferID"));
        if (offer != null) {
            JsonObject offerAmount = new JsonObject();
            offerAmount.add("OfferValue", offer.get("Value"));
            answer.add("offerAmount", offerAmount);
            total += offer.get("Value").getAsDouble();
        }
        // The SKU's top-up: up to its maximum, which the answer offers, and the one asked for, kept on the request while asked.
        JsonObject topUps = backend.find("tradeInTopUps", "SkuModelID", request.get("skuModelId").getAsLong());
        if (topUps != null) {
            JsonObject topUp = new JsonObject();
            topUp.add("MaxTopUp", topUps.get("MaxTopUp"));
            if (call.number("TopUp") != null) {
                if (call.number("TopUp") > topUps.get("MaxTopUp").getAsLong()) throw new Refused("The top-up is more than this model allows.");
                topUp.addProperty("TopUp", call.number("TopUp"));
                total += call.number("TopUp");
                request.addProperty("topUp", call.number("TopUp"));
            } else {
                request.remove("topUp");
            }
            answer.add("topUpAmount", topUp);
        }
        request.addProperty("tradeInAmount", total);
        request.addProperty("tradeInAmountWithoutMargin", quote);
        answer.add("currency", currency(user));
        return answer;
    }

    private static JsonObject amount(double value) {
        JsonObject amount = new JsonObject();
        amount.addProperty("MinAmount", value);
        amount.addProperty("MaxAmount", value);
        return amount;
    }

    /** The currency of the user's country. */
    /**
     * The requote's amount, its device's SKU price less the deductions of the answers given again,
     * beside the amount of the trade-in that it requotes; kept on the requote, whose diagnosis, once completed, stays so.
     */
    private JsonElement garmevoAmount(Call call) throws Refused {
        JsonObject user = backend.sessionUser(call);
        JsonObject garmevo = GarmevoEndpoints.latestOf(backend, call.text("TradeInReferenceID"));
        if (garmevo == null) throw new Refused("No requote found for this trade-in.");
        JsonObject request = backend.find("tradeInRequests", "tradeInRequestId", garmevo.get("TradeInRequestID").getAsLong());
        JsonObject requoted = request.deepCopy();
        requoted.add("answerCodes", garmevo.get("answerCodes"));
        garmevo.addProperty("GarmevoAmount", quote(requoted));
        if (!garmevo.get("Status").getAsString().equals("DIAGNOSIS_COMPLETED")) garmevo.addProperty("Status", "AMOUNT_CALCULATED");
        JsonObject amount = new JsonObject();
        amount.addProperty("TradeInAmount", request.has("tradeInAmount") ? request.get("tradeInAmount").getAsDouble() : quote(request));
        amount.add("GarmevoAmount", garmevo.get("GarmevoAmount"));
        JsonObject answer = new JsonObject();
        answer.add("currency", currency(user));
        answer.add("amount", amount);
        answer.add("pslDetails", GarmevoEndpoints.store(backend, request));
        return answer;
    }

    JsonObject currency(JsonObject user) {
        JsonObject country = backend.find("countries", "CountryCode", user.get("countryCode").getAsString());
        JsonObject mapping = country == null ? null : backend.find("currencyCountryMappings", "CountryID", country.get("CountryID").getAsLong());
        JsonObject currency = mapping == null ? null : backend.find("currencies", "CurrencyID", mapping.get("CurrencyID").getAsLong());
        return currency == null ? null : currency.deepCopy();
    }

    /** The upgrade offers of the brand whose amount range holds the trade-in amount. */
    private JsonElement offers(Call call) throws Refused {
        backend.sessionUser(call);
        JsonArray found = new JsonArray();
        double amount = call.body.has("TradeInAmount") ? call.body.get("TradeInAmount").getAsDouble() : 0;
        for (JsonElement element : backend.list("tradeInOffers")) {
            JsonObject offer = element.getAsJsonObject();
            if (offer.get("BrandID").getAsLong() == call.number("BrandID")
                    && amount >= offer.get("MinTradeInAmount").getAsDouble()) {
                found.add(offer.deepCopy());
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("offer", found);
        return answer;
    }

    /** A diagnosis QR code for the request, whose link the diagnosing device opens. */
    private JsonElement qrCode(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject request = request(call);
        String code = "TIQR" + request.get("tradeInRequestId").getAsString() + backend.randomToken().substring(0, 6);
        request.addProperty("qrCode", code);
        JsonObject answer = new JsonObject();
        answer.addProperty("QrCode", code);
        answer.addProperty("QrCodeLink", backend.baseUrl() + "Diagnosis/start?code=" + code);
        answer.addProperty("TradeInRequestID", request.get("tradeInRequestId").getAsString());
        answer.addProperty("PollingFrequencyInSec", 5);
        return answer;
    }

    /** Sets the request's flow (its trade-in type), status, offer and collection type that the call gives. */
    private JsonElement updateDetails(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject request = request(call);
        if (call.text("Flow") != null && !call.text("Flow").isEmpty()) {
            request.addProperty("tradeInType", call.text("Flow"));
        }
        if (call.text("Status") != null) request.addProperty("status", call.text("Status"));
        if (call.body.has("offerDetails")) request.add("offerDetails", call.body.get("offerDetails"));
        if (call.text("DeviceCollectionType") != null) request.addProperty("deviceCollectionType", call.text("DeviceCollectionType"));
        JsonObject answer = new JsonObject();
        answer.add("tradeInRequest", request.deepCopy());
        return answer;
    }

    /** The consumer of the mobile number, if there is one. */
    private JsonElement consumer(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject answer = new JsonObject();
        JsonObject consumer = backend.find("consumers", "MobileNo", call.text("MobileNo"));
        if (consumer != null) answer.add("consumer", consumer.deepCopy());
        return answer;
    }

    /** The mobile the call names: its MobileNo, its consumer's, or its stored consumer's. */
    private String mobile(Call call) {
        JsonObject consumer = call.body.has("consumer") && call.body.get("consumer").isJsonObject()
                ? call.body.getAsJsonObject("consumer") : null;
        if (consumer != null && consumer.has("MobileNo")) return consumer.get("MobileNo").getAsString();
        JsonObject known = backend.find("consumers", "ConsumerID", call.number("ConsumerID"));
        return known != null ? known.get("MobileNo").getAsString() : call.text("MobileNo");
    }

    /** Sends an OTP to the customer's mobile. */
    private JsonElement requestOtp(Call call) throws Refused {
        backend.sessionUser(call);
        String mobile = mobile(call);
        if (mobile == null || mobile.isEmpty()) {
            throw new Refused("A mobile number is required.");
        }
        backend.sendOtp("tradein:" + mobile, new java.util.ArrayList<>(), mobile);
        JsonObject answer = new JsonObject();
        answer.addProperty("MobileNo", mobile);
        return answer;
    }

    /** Checks the OTP sent to the customer's mobile; answers a token that lets the request be saved. */
    private JsonElement verifyOtp(Call call) throws Refused {
        backend.sessionUser(call);
        String mobile = mobile(call);
        backend.checkOtp("tradein:" + mobile, call.text("Otp"));
        JsonObject answer = new JsonObject();
        answer.addProperty("Token", backend.randomToken());
        answer.addProperty("MobileNo", mobile);
        backend.list("tradeInOtpTokens").add(answer.deepCopy());
        return answer;
    }

    /**
     * Saves the customer (a new one when the mobile is unknown) and the device on the request;
     * refused without the token of a verified OTP for the customer's mobile.
     */
    private JsonElement saveConsumerAndDevice(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject given = call.body.getAsJsonObject("consumer");
        JsonObject token = backend.find("tradeInOtpTokens", "Token", call.text("Token"));
        if (token == null || given == null || !token.get("MobileNo").getAsString().equals(given.get("MobileNo").getAsString())) {
            throw new Refused("Please verify the customer's OTP first.");
        }
        backend.list("tradeInOtpTokens").remove(token);
        JsonObject request = backend.find("tradeInRequests", "tradeInRequestId",
                call.body.getAsJsonObject("tradeInRequest").get("tradeInRequestId").getAsLong());
        if (request == null) {
            throw new Refused("No trade-in request found.");
        }
        JsonObject consumer = backend.find("consumers", "MobileNo", given.get("MobileNo").getAsString());
        if (consumer == null) {
            consumer = backend.addConsumer(given.deepCopy());
        }
        for (String field : new String[] {"Name", "EmailID", "Address"}) {
            if (given.has(field) && !given.get(field).isJsonNull()) consumer.add(field, given.get(field));
        }
        request.add("consumerId", consumer.get("ConsumerID"));
        request.add("consumer", consumer.deepCopy());
        for (String part : new String[] {"brand", "product", "sku"}) {
            if (call.body.has(part)) request.add(part, call.body.get(part));
        }
        return null;
    }

    /** Refuses an offer whose MPN is not the offer's, or a new device IMEI that is not 15 digits. */
    private JsonElement checkOffer(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject offer = backend.find("tradeInOffers", "TradeInUpgradeOfferID", call.number("TradeInUpgradeOfferID"));
        boolean mpn = false;
        for (JsonElement element : offer == null ? new JsonArray() : offer.getAsJsonArray("mpns")) {
            mpn |= element.getAsJsonObject().get("MPN").getAsString().equals(call.text("MPN"));
        }
        if (!mpn) {
            throw new Refused("The offer does not apply to this model.");
        }
        String imei = call.text("ProductUniqueID");
        if (imei == null || !imei.matches("\\d{15}")) {
            throw new Refused("Please enter the new device's valid IMEI.");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("IsValid", true);
        return answer;
    }

    /** Keeps the offer details, or the new device's details, on the request. */
    private JsonElement updateOffer(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject request = request(call);
        for (String field : new String[] {"offerDetails", "newDeviceDetails"}) {
            if (call.body.has(field)) request.add(field, call.body.get(field));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("TradeInRequestID", call.number("TradeInRequestID"));
        return answer;
    }

    /**
     * Registers the new device of the request's offer with the brand's validation of that offer (its ValidationID); refused,
     * with the status that the app takes for an unavailable offer, when that device has already claimed an offer of that validation.
     */
    private JsonElement registerOffer(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject request = request(call);
        JsonObject applied = request.getAsJsonObject("offerDetails");
        if (applied == null) throw new Refused("No offer is applied to this trade-in.");
        for (JsonElement element : backend.list("offerRegistrations")) {
            JsonObject registered = element.getAsJsonObject();
            if (registered.get("ValidationID").equals(call.body.get("ValidationID")) && registered.get("ProductUniqueID").equals(applied.get("ProductUniqueID"))
                    && !registered.get("TradeInRequestID").equals(request.get("tradeInRequestId"))) {
                call.envelope.addProperty("statusCode", "TradeIn.registerOffer.3044");
                throw new Refused("The new device has already claimed this offer.");
            }
        }
        JsonObject registration = new JsonObject();
        registration.add("ValidationID", call.body.get("ValidationID"));
        registration.add("ProductUniqueID", applied.get("ProductUniqueID"));
        registration.add("TradeInRequestID", request.get("tradeInRequestId"));
        backend.list("offerRegistrations").add(registration);
        return registration;
    }

    /** The request's device details with the offer applied to it (its MPN, by itself or by its id, new device and payment mode). */
    private JsonElement details(Call call) throws Refused {
        JsonObject user = backend.sessionUser(call);
        JsonObject request = request(call);
        JsonObject device = device(backend, request);
        JsonObject applied = request.has("offerDetails") ? request.getAsJsonObject("offerDetails") : null;
        JsonObject offer = applied == null ? null
                : backend.find("tradeInOffers", "TradeInUpgradeOfferID", applied.get("TradeInUpgradeOfferID").getAsLong());
        if (offer != null) {
            JsonObject shown = offer.deepCopy();
            for (JsonElement mpn : offer.getAsJsonArray("mpns")) {
                if (mpn.getAsJsonObject().get("TradeInUpgradeMPNID").equals(applied.get("TradeInUpgradeMPNID"))) shown.add("MPN", mpn.getAsJsonObject().get("MPN"));
            }
            for (String field : new String[] {"MPN", "ProductUniqueID", "PaymentMode", "TradeInUpgradeMPNID"}) {
                if (applied.has(field)) shown.add(field, applied.get(field));
            }
            device.add("offer", shown);
        }
        device.add("currency", currency(user));
        return device;
    }

    /** Completes a confirmed request with the remarks given; refused before the customer's OTP confirmed it. */
    private JsonElement complete(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject request = request(call);
        if (!"CONFIRMED".equals(request.get("status").getAsString())) {
            throw new Refused("The trade-in is not confirmed by the customer yet.");
        }
        request.addProperty("status", "COMPLETED");
        if (call.text("Remarks") != null) request.addProperty("remarks", call.text("Remarks"));
        if (call.text("UserInfo") != null) request.addProperty("userInfo", call.text("UserInfo"));
        return device(backend, request);
    }

    /** Completes a confirmed ABB (buy-back) request as a trade-in is completed; its details carry the ABB request. */
    private JsonElement completeAbb(Call call) throws Refused {
        if (!"ABB".equals(request(call).get("tradeInType").getAsString())) {
            throw new Refused("The trade-in is not an ABB request.");
        }
        JsonObject device = (JsonObject) complete(call);
        device.add("abbRequest", request(call).get("abbRequest"));
        return device;
    }

    /** Everything about the request, its downloads and its customer payout among them (in the offer's payment mode): to generate, then its link to resend; its latest requote, with its reference (GV and its id), as the Garmevo tab lists it. */
    private JsonElement allDetails(Call call) throws Refused {
        JsonObject device = (JsonObject) details(call);
        JsonObject request = request(call);
        if ("COMPLETED".equals(request.get("status").getAsString())) {
            JsonObject payout = new JsonObject();
            payout.addProperty("PayoutStatus", request.has("payoutReferenceId") ? "Link sent" : "Pending");
            payout.addProperty("LinkType", request.has("payoutReferenceId") ? "resend" : "generate");
            if (request.has("offerDetails")) payout.add("PaymentMode", request.getAsJsonObject("offerDetails").get("PaymentMode"));
            if (request.has("payoutReferenceId")) payout.add("PayoutReferenceID", request.get("payoutReferenceId"));
            device.add("customerPayoutDetails", payout);
        }
        // Its PDF documents, such as a dispatched device's delivery challan, are its downloads.
        JsonArray downloads = new JsonArray();
        for (JsonElement document : backend.answer("TradeIn/getDocuments", call).getAsJsonArray()) {
            if (!new JsonPrimitive("pdf").equals(document.getAsJsonObject().get("Type"))) continue;
            JsonObject link = new JsonObject();
            link.add("Name", document.getAsJsonObject().get("Tag"));
            link.add("Link", document.getAsJsonObject().get("FileUrl"));
            downloads.add(link);
        }
        if (downloads.size() > 0) device.add("downloadLinks", downloads);
        JsonObject garmevo = GarmevoEndpoints.garmevoOf(backend, request.get("tradeInRequestId").getAsLong());
        if (garmevo != null) {
            device.add("garmevoRequest", garmevo.deepCopy());
            device.getAsJsonObject("garmevoRequest").addProperty("ReferenceID", GarmevoEndpoints.reference(garmevo));
        }
        return device;
    }

    /** Generates the customer payout of a completed request (or resends its link); refused before completion. */
    private JsonElement payout(Call call, String action) throws Refused {
        backend.sessionUser(call);
        JsonObject request = request(call);
        if (!"COMPLETED".equals(request.get("status").getAsString())
                || request.has("payoutReferenceId") != action.equals("resend")) {
            throw new Refused("No payout can be " + (action.equals("resend") ? "resent" : "generated") + " for this trade-in.");
        }
        if (!request.has("payoutReferenceId")) {
            request.addProperty("payoutReferenceId", "PO-" + request.get("tradeInRequestId").getAsString());
        }
        JsonObject answer = new JsonObject();
        answer.add("PayoutReferenceID", request.get("payoutReferenceId"));
        return answer;
    }
}
