package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import backend.BackendServer.Call;
import backend.BackendServer.Refused;

/**
 * The backend stand-in's sold-plan endpoints: the plans sold by the session user's partners
 * (upfront or subscription, by purchase date, a page at a time), the pay-later plans of a service
 * location, and paying them all at once from the partner's advance balance or through the gateway of
 * its online mode (an order opened as the plan sale's, which the payment confirms once paid). A pay-later plan is
 * one whose Status is 14 (payment pending); paying it activates it (Status 1). Also the plan sale
 * itself: the catalogue (sub-categories, brands, products, SKU models), the eligibility fields asked
 * first, eligible plans (also for a device's IMEI or serial), a plan's price for the device's
 * identifiers, offers, purchase config, buyer pre-validation, a GSTIN's registered business, consent
 * log, renewals, payment options (and, where a location's plans are paid on activation, the sale's stage), price, and the sale
 * for cash or from the advance balance, which records the sold plan (billed to the GSTIN's billing details sent with it).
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
        backend.route("POST", "Aegis/getPaymentDetails", endpoints::payments);
        backend.route("POST", "Aegis/getPayLaterPlans", endpoints::payLaterPlans);
        backend.route("POST", "Aegis/getBulkPlanPartnerPayment", endpoints::bulkPaymentModes);
        backend.route("POST", "Aegis/blockAndDeductBulkPayment", endpoints::blockAndDeduct);
        backend.route("POST", "Aegis/getPayableAmountForBulkPlans", endpoints::openBulkOrder);
        backend.route("POST", "Aegis/processSuccessfulBulkPayment", endpoints::confirmBulkOrder);
        backend.route("POST", "Aegis/getPlanSubCategories", endpoints::subCategories);
        backend.route("POST", "Aegis/getPlanBrandsForSubcategories", endpoints::brands);
        backend.route("POST", "Aegis/getFilteredPlanProducts", endpoints::products);
        backend.route("POST", "Aegis/fetchEligiblePlans", endpoints::eligiblePlans);
        backend.route("POST", "Aegis/getEligibiltyCheckFields", endpoints::eligibilityFields);
        backend.route("POST", "Aegis/getPlanProductSKUModelNos", endpoints::skuModels);
        backend.route("POST", "Consumer/getPriveLixFromImei", endpoints::devicePlans);
        backend.route("POST", "Aegis/getPlanPriceByIdentifiers", endpoints::priceByIdentifiers);
        backend.route("POST", "Aegis/fetchDiscountOffers", endpoints::discountOffers);
        backend.route("POST", "Aegis/getPlanPurchaseConfigByProductSubcategory", endpoints::purchaseConfig);
        backend.route("POST", "Aegis/getRequiredPaymentParams", endpoints::paymentParams);
        backend.route("POST", "Consumer/preValidate", endpoints::preValidate);
        backend.route("POST", "Aegis/gstValidation", endpoints::gstDetails);
        backend.route("POST", "Consumer/logConsumerConsents", endpoints::logConsents);
        backend.route("POST", "Aegis/findConsumerRenewals", endpoints::renewals);
        backend.route("POST", "Aegis/getRenewalConsumerDetails", endpoints::renewalConsumer);
        backend.route("POST", "Aegis/getPlanPartnerPayment", endpoints::planPaymentOptions);
        backend.route("POST", "Aegis/getPlanPurchaseDetails", endpoints::planPrice);
        backend.route("POST", "Consumer/retailPlanSale", endpoints::retailPlanSale);
        backend.route("POST", "Aegis/fetchConsumerAndQuanoLio", endpoints::consumerAndDevice);
    }

    private JsonElement soldPlans(Call call) throws Refused {
        JsonArray partners = partners(call);
        Long soldPlanId = call.number("SoldPlanID");
        String type = call.flag("getSubscriptionData") ? "SUBSCRIPTION" : call.flag("getUpfrontData") ? "UPFRONT" : null;
        String from = call.text("StartDate");
        String to = call.text("EndDate");
        Long location = call.number("PartnerServiceLocationID");
        JsonArray found = new JsonArray();
        for (JsonElement element : backend.list("soldPlans")) {
            JsonObject plan = element.getAsJsonObject();
            String bought = plan.get("DateOfPurchase").getAsString().substring(0, 10);
            if (!partners.contains(plan.get("PartnerID"))
                    || location != null && plan.get("PartnerServiceLocationID").getAsLong() != location
                    || soldPlanId != null && plan.get("SoldPlanID").getAsLong() != soldPlanId
                    || type != null && !type.equals(plan.get("PaymentType").getAsString())
                    || from != null && !from.isEmpty() && bought.compareTo(from) < 0
                    || to != null && !to.isEmpty() && bought.compareTo(to) > 0) continue;
            found.add(plan.deepCopy());
        }
        JsonObject answer = paged(call, "PlanDetails", found);
        // One contract asked by its id carries its partner's details (the name of the seller's partner), the device sold with it and its plan's coverage.
        if (soldPlanId != null && found.size() == 1) {
            JsonObject partner = new JsonObject();
            partner.add("PartnerName", backend.sessionUser(call).getAsJsonObject("talvaTec").get("name"));
            answer.add("PartnerDetails", partner);
            answer.add("DeviceDetails", device(found.get(0).getAsJsonObject()));
            answer.add("SoldPlanCoverages", coverage(found.get(0).getAsJsonObject()));
        }
        return answer;
    }

    /** The device sold with the plan, as its contract lists it: its IMEI or serial and model number, its category, brand and product, and its date of purchase and cost as the sale gave them; none where the sale named no device. */
    private JsonArray device(JsonObject sold) {
        JsonArray devices = new JsonArray();
        if (!sold.has("ProductUniqueID") || sold.get("ProductUniqueID").isJsonNull()) return devices;
        JsonObject device = new JsonObject();
        for (String key : new String[] {"ProductUniqueID", "ModelNo", "ProductPurchaseCost"}) device.add(key, sold.get(key));
        device.add("DateOfPurchase", sold.get("DeviceDateOfPurchase"));
        device.add("ProductSubcategory", backend.find("planSubCategories", "ProductSubCategoryID", sold.get("ProductSubCategoryID")));
        device.add("brand", backend.find("planBrands", "BrandID", sold.get("BrandID")));
        device.add("product", backend.find("planProducts", "ProductID", sold.get("ProductID")));
        devices.add(device);
        return devices;
    }

    /** The plan's coverage, as its contract lists it: what its plan covers (its description, else its name), from the day it was sold to the end of its validity in months, with the repairs its plan allows. */
    private JsonArray coverage(JsonObject sold) {
        JsonObject plan = backend.find("eligiblePlans", "PlanCode", sold.get("PlanCode").getAsString()), coverage = new JsonObject();
        java.time.LocalDate start = java.time.LocalDate.parse(sold.get("DateOfPurchase").getAsString().substring(0, 10));
        coverage.add("DisplayText", plan != null && plan.has("PlanDescription") ? plan.get("PlanDescription") : sold.get("PlanName"));
        coverage.addProperty("ValidityStartDate", start.toString());
        if (sold.has("PlanValidity")) coverage.addProperty("CoverageEndDate", start.plusMonths(Long.parseLong(sold.get("PlanValidity").getAsString().split(" ")[0])).toString());
        if (plan != null && plan.has("PlanConfig")) coverage.add("NoOfRepairsAllowed", plan.getAsJsonObject("PlanConfig").get("NoOfRepairs"));
        JsonArray coverages = new JsonArray();
        coverages.add(coverage);
        return coverages;
    }

    /** A sold plan's payments, a page at a time. */
    private JsonElement payments(Call call) throws Refused {
        partners(call);
        JsonObject plan = backend.find("soldPlans", "SoldPlanID", call.number("SoldPlanID"));
        JsonArray payments = plan != null && plan.has("Payments") ? plan.getAsJsonArray("Payments") : new JsonArray();
        return paged(call, "PaymentDetails", payments);
    }

    /** The payment-pending plans sold upfront at a service location, summed up. */
    private JsonElement payLaterPlans(Call call) throws Refused {
        JsonArray partners = partners(call);
        Long location = call.number("PartnerServiceLocationID");
        JsonArray ids = new JsonArray();
        for (JsonElement element : backend.list("soldPlans")) {
            JsonObject plan = element.getAsJsonObject();
            if (partners.contains(plan.get("PartnerID")) && location != null
                    && plan.get("PartnerServiceLocationID").getAsLong() == location && !"SUBSCRIPTION".equals(plan.get("PaymentType").getAsString())) {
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
        JsonObject mode = mode(call);
        JsonArray plans = pending(call.body.getAsJsonArray("SoldPlanIDArray"));
        double total = summary(plans).get("TotalAmount").getAsDouble();
        if (mode == null || plans.size() == 0 || mode.get("Balance").getAsDouble() < total) {
            throw new Refused("The advance balance is not sufficient for these plans.");
        }
        mode.addProperty("Balance", mode.get("Balance").getAsDouble() - total);
        for (JsonElement element : plans) {
            setStatus(element.getAsJsonObject(), 1, "Activated");
            JsonObject paid = element.getAsJsonObject();
            AdvancePayEndpoints.debit(backend, call.text("PartnerID"), paid.get("PlanAmount").getAsDouble(), paid.get("ProductUniqueID"), paid.get("PartnerServiceLocationID"));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("AmountDeducted", total);
        answer.addProperty("BalanceLeft", mode.get("Balance").getAsDouble());
        return answer;
    }

    /** Opens the gateway's order, through the gateway of the partner's online mode, for the pending plans sent, at their total. */
    private JsonElement openBulkOrder(Call call) throws Refused {
        partners(call);
        JsonObject mode = mode(call);
        JsonObject plans = summary(pending(call.body.getAsJsonArray("SoldPlanIDArray")));
        if (mode == null || !mode.has("Gateway") || plans.get("TotalPlans").getAsInt() == 0) throw new Refused("No plans to pay online.");
        return PaymentEndpoints.openOrder(backend, mode.getAsJsonObject("Gateway").get("Name").getAsString(), plans.get("TotalAmount"), call.body,
                mode.get("CurrencyCode"), new com.google.gson.JsonPrimitive(plans.get("TotalPlans").getAsInt() + " pay-later plans"));
    }

    /** After the gateway: the plans of the paid order (its PaymentProcessID, sent as the PaymentID) that still wait are activated, each with the payment recorded; an unpaid order is refused. */
    private JsonElement confirmBulkOrder(Call call) throws Refused {
        partners(call);
        JsonObject order = backend.find("gatewayOrders", "PaymentProcessID", call.number("PaymentID"));
        if (order == null || !"paid".equals(order.get("Status").getAsString())) throw new Refused("The gateway reports the payment as failed or cancelled.");
        JsonArray plans = pending(order.getAsJsonObject("Purchase").getAsJsonArray("SoldPlanIDArray"));
        if (plans.size() == 0) throw new Refused("These plans are paid already.");
        for (JsonElement element : plans) {
            setStatus(element.getAsJsonObject(), 1, "Activated");
            element.getAsJsonObject().add("PaymentGateway", call.body.get("PaymentGateway"));
            addPayment(element.getAsJsonObject(), order.get("OrderID").getAsString());
        }
        return summary(plans);
    }

    /** The partner's payment mode (its PartnerID) of the PaymentMode sent. */
    private JsonObject mode(Call call) {
        for (JsonElement element : backend.list("bulkPaymentModes")) {
            JsonObject mode = element.getAsJsonObject();
            if (mode.get("PartnerID").getAsString().equals(call.text("PartnerID"))
                    && mode.get("PaymentModeCode").getAsString().equals(call.text("PaymentMode"))) return mode;
        }
        return null;
    }

    /** The plan sub-categories sold in the app's country. */
    private JsonElement subCategories(Call call) throws Refused {
        backend.sessionUser(call);
        JsonArray found = new JsonArray();
        for (JsonElement element : backend.list("planSubCategories")) {
            if (element.getAsJsonObject().get("CountryCode").getAsString().equals(call.text("CountryCode"))) found.add(element.deepCopy());
        }
        return found;
    }

    /** The brands with plans for the sub-category, of those the user works with (the brands of their config) when the config names any. */
    private JsonElement brands(Call call) throws Refused {
        JsonArray mine = backend.sessionUser(call).getAsJsonObject("config").getAsJsonArray("brands");
        JsonArray found = new JsonArray();
        for (JsonElement element : backend.list("planBrands")) {
            if (element.getAsJsonObject().getAsJsonArray("ProductSubCategoryIDs").contains(call.body.get("ProductSubCategoryID"))
                    && (mine == null || mine.contains(element.getAsJsonObject().get("BrandID")))) {
                found.add(element.deepCopy());
            }
        }
        return found;
    }

    /** The products of the brand in the sub-category. */
    private JsonElement products(Call call) throws Refused {
        backend.sessionUser(call);
        JsonArray found = new JsonArray();
        for (JsonElement element : backend.list("planProducts")) {
            JsonObject product = element.getAsJsonObject();
            if (product.get("BrandID").getAsLong() == call.number("BrandID")
                    && product.get("ProductSubCategoryID").getAsLong() == call.number("ProductSubCategoryID")) found.add(product.deepCopy());
        }
        return found;
    }

    /** The plans for the product's brand (and sub-category, when sent). */
    private JsonElement eligiblePlans(Call call) throws Refused {
        backend.sessionUser(call);
        return groups(call.number("BrandID"), call.number("ProductSubCategoryID"));
    }

    /** The plans for the brand (and sub-category, when given), as one group of plans open for sale (GroupStatus -2). */
    private JsonArray groups(Long brand, Long subCategory) {
        JsonObject group = new JsonObject();
        group.addProperty("Group", 1);
        group.addProperty("GroupStatus", -2);
        group.add("PlanObject", plans(brand, subCategory).deepCopy());
        JsonArray groups = new JsonArray();
        groups.add(group);
        return groups;
    }

    /** The seed's plans for the brand (and sub-category, when given). */
    private JsonArray plans(Long brand, Long subCategory) {
        JsonArray plans = new JsonArray();
        for (JsonElement element : backend.list("eligiblePlans")) {
            JsonObject plan = element.getAsJsonObject();
            if (plan.get("BrandID").getAsLong() == brand
                    && (subCategory == null || plan.get("ProductSubCategoryID").getAsLong() == subCategory)) plans.add(plan);
        }
        return plans;
    }

    /** What a sale for the brand's devices in the sub-category asks first: its plans' eligibility fields, and the fields their purchase asks in the country (CountryID). */
    private JsonElement eligibilityFields(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject country = backend.find("countries", "CountryID", call.number("CountryID"));
        JsonArray fields = new JsonArray(), purchase = new JsonArray();
        for (JsonElement element : plans(call.number("BrandID"), call.number("ProductSubCategoryID"))) {
            JsonObject plan = element.getAsJsonObject();
            if (plan.has("SuperGroupEligibilityCheckFields")) for (JsonElement field : plan.getAsJsonArray("SuperGroupEligibilityCheckFields")) {
                if (!fields.contains(field)) fields.add(field);
            }
            for (JsonElement config : backend.list("planPurchaseConfigs")) {
                if (country != null && config.getAsJsonObject().get("PlanID").equals(plan.get("PlanID"))
                        && config.getAsJsonObject().get("CountryCode").equals(country.get("CountryCode"))) purchase.addAll(config.getAsJsonObject().getAsJsonArray("RequiredFieldsForPurchase"));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("SuperGroupEligibilityCheckFields", fields);
        answer.add("RequiredFieldsForPurchase", purchase);
        return answer;
    }

    /** The SKU models of the brand in the sub-category whose model number holds the text searched (ProductSkuModelNo), a page at a time. */
    private JsonElement skuModels(Call call) throws Refused {
        backend.sessionUser(call);
        String searched = call.text("ProductSkuModelNo").toLowerCase();
        JsonArray found = new JsonArray();
        for (JsonElement element : backend.list("planSkuModels")) {
            JsonObject model = element.getAsJsonObject();
            if (model.get("brandID").getAsLong() == call.number("BrandID") && model.get("productSubCategoryID").getAsLong() == call.number("ProductSubCategoryID")
                    && model.get("productSkuModelName").getAsString().toLowerCase().contains(searched)) found.add(model.deepCopy());
        }
        return pagedByNumber(call, "skuModelList", found);
    }

    /**
     * The device of the IMEI or serial asked, as the brand's warranty records (planDevices) know it: one of the brand asked is
     * eligible, with its plans as one group open for sale; of any other the model can't be verified, and only what was asked is known.
     */
    private JsonElement devicePlans(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject device = backend.find("planDevices", "ProductUniqueID", call.text("imeiOrSerial"));
        JsonObject answer = new JsonObject();
        if (device != null && device.get("BrandID").getAsLong() == call.number("BrandID")) {
            answer.addProperty("status_message", "IS_ELIGIBLE");
            answer.add("ProductObj", device.deepCopy());
            answer.add("PlanObj", groups(device.get("BrandID").getAsLong(), device.get("ProductSubCategoryID").getAsLong()));
        } else {
            device = new JsonObject();
            device.add("BrandID", call.body.get("BrandID"));
            device.add("ProductSubCategoryID", call.body.get("ProductSubCategoryID"));
            device.add("ProductUniqueID", call.body.get("imeiOrSerial"));
            device.addProperty("ModelUnverified", true);
            answer.addProperty("status_message", "UNVERIFIED_MODEL");
            answer.add("ProductObj", device);
        }
        return answer;
    }

    /** The prices of the plans asked (PlanArray) set for the device's identifiers (IdentifierArray: each a Type and its Value). */
    private JsonElement priceByIdentifiers(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject identifiers = new JsonObject();
        for (JsonElement identifier : call.body.getAsJsonArray("IdentifierArray")) {
            identifiers.add(identifier.getAsJsonObject().get("Type").getAsString(), identifier.getAsJsonObject().get("Value"));
        }
        JsonArray prices = new JsonArray();
        for (JsonElement id : call.body.getAsJsonArray("PlanArray")) prices.addAll(prices(plan(id.getAsLong()), identifiers));
        return prices;
    }

    /** The entries of the plan's PlanPriceArray set for the device's identifiers (its fields, such as ProductID): each entry's Type names one, and its Value is that identifier's. */
    private static JsonArray prices(JsonObject plan, JsonObject identifiers) {
        JsonArray prices = new JsonArray();
        if (plan.has("PlanPriceArray")) for (JsonElement element : plan.getAsJsonArray("PlanPriceArray")) {
            JsonElement value = identifiers.get(element.getAsJsonObject().get("Type").getAsString());
            if (value != null && value.getAsString().equals(element.getAsJsonObject().get("Value").getAsString())) prices.add(element.deepCopy());
        }
        return prices;
    }

    /** The offers at the service location, narrowed to the sub-category, brand and product sent, a page at a time. */
    private JsonElement discountOffers(Call call) throws Refused {
        backend.sessionUser(call);
        JsonArray found = new JsonArray();
        for (JsonElement element : backend.list("discountOffers")) {
            JsonObject offer = element.getAsJsonObject();
            if (offer.getAsJsonArray("PartnerServiceLocationIDs").contains(call.body.get("PartnerServiceLocationID"))
                    && (call.number("ProductSubCategoryID") == null || offer.get("ProductSubCategoryID").getAsLong() == call.number("ProductSubCategoryID"))
                    && (call.number("BrandID") == null || offer.get("BrandID").getAsLong() == call.number("BrandID"))) found.add(offer.deepCopy());
        }
        return paged(call, "PlanDiscountOffers", found);
    }

    /** What a purchase of the plan asks for, in the country and for the sub-category. */
    private JsonElement purchaseConfig(Call call) throws Refused {
        backend.sessionUser(call);
        for (JsonElement element : backend.list("planPurchaseConfigs")) {
            JsonObject config = element.getAsJsonObject();
            if (config.get("PlanID").getAsLong() == call.number("PlanID") && config.get("CountryCode").getAsString().equals(call.text("CountryCode"))
                    && config.get("ProductSubCategoryID").getAsLong() == call.number("ProductSubCategoryID")) return config.deepCopy();
        }
        return null;
    }

    private JsonElement paymentParams(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject params = backend.find("paymentParams", "CountryID", call.number("CountryID"));
        return params == null ? null : params.deepCopy();
    }

    /** Accepts a buyer with a mobile number of a length that the user's country allows (its AllowedMobileLengths). */
    private JsonElement preValidate(Call call) throws Refused {
        JsonObject country = backend.find("countries", "CountryCode", backend.sessionUser(call).get("countryCode").getAsString());
        String mobile = call.text("mobileNo");
        if (mobile == null || !mobile.matches("[0-9]+")
                || !java.util.List.of(country.get("AllowedMobileLengths").getAsString().split(",")).contains(String.valueOf(mobile.length()))) {
            throw new Refused("Enter the buyer's valid mobile number.");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("isValid", true);
        return answer;
    }

    /** The business registered under the GSTIN (gstNumber) in the country's GST register (gstRegistrations): its names and address. */
    private JsonElement gstDetails(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject registered = backend.find("gstRegistrations", "GSTIN", call.text("gstNumber"));
        if (registered == null || !registered.get("CountryCode").getAsString().equals(call.text("CountryCode"))) {
            throw new Refused("No business is registered under GSTIN " + call.text("gstNumber") + ".");
        }
        return registered.deepCopy();
    }

    /** Keeps each consent given, with the text the consumer saw, under consentLogs. */
    private JsonElement logConsents(Call call) throws Refused {
        backend.sessionUser(call);
        JsonArray consents = call.body.getAsJsonArray("ConsentArray");
        if (consents == null || consents.size() == 0) throw new Refused("No consent was given.");
        for (JsonElement consent : consents) {
            backend.list("consentLogs").add(consent.deepCopy());
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("ConsentsLogged", consents.size());
        return answer;
    }

    /** The plans up for renewal at the user's service locations, for one device when its id is sent, a page at a time. */
    private JsonElement renewals(Call call) throws Refused {
        backend.sessionUser(call);
        JsonArray locations = call.body.getAsJsonArray("PartnerServiceLocationIDs");
        String device = call.text("ProductUniqueID");
        JsonArray found = new JsonArray();
        for (JsonElement element : backend.list("renewals")) {
            JsonObject renewal = element.getAsJsonObject();
            if (locations != null && locations.contains(renewal.get("PartnerServiceLocationID"))
                    && (device == null || device.equals(renewal.get("ProductUniqueID").getAsString()))) found.add(renewal.deepCopy());
        }
        int perPage = call.number("ItemsPerPage").intValue();
        int page = call.number("CurrentPage").intValue();
        JsonObject pagination = new JsonObject();
        pagination.addProperty("CurrentPage", page);
        pagination.addProperty("ItemsPerPage", perPage);
        pagination.addProperty("NumberOfPages", Math.max(1, (found.size() + perPage - 1) / perPage));
        pagination.addProperty("TotalItems", found.size());
        JsonObject answer = new JsonObject();
        answer.add("filteredResult", page(found, page, perPage));
        answer.add("pagination", pagination);
        return answer;
    }

    /** The customer of the renewal (its RenewalPlanCode), whose details the renewal's sale starts from. */
    private JsonElement renewalConsumer(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject renewal = backend.find("renewals", "RenewalPlanCode", call.text("RenewalPlanCode"));
        if (renewal == null) throw new Refused("No renewal found");
        JsonObject customer = new JsonObject();
        customer.add("CustomerName", renewal.get("CustomerName"));
        customer.add("MobileNumber", renewal.get("MobileNo"));
        return customer;
    }

    /**
     * The partner's ways to pay for one plan: its advance balance, marked sufficient when it covers the price to be charged (the TotalAmount sent, which is less an applied offer, else the plan's), and the location's own (gateways, link, cash).
     * Each carries the plan's offers at the location and, as its MaxDiscountOffer, the one that takes most off without a promo code, which the sale applies by itself.
     * A sold plan's own payment, from its contract, is for the price its sale recorded, with no offer beside the one applied then.
     * A location's subscription gateway (IsEMIPayment) is one option for each billing config of the plan's price.
     */
    private JsonElement planPaymentOptions(Call call) throws Refused {
        partners(call);
        JsonObject plan = plan(call.number("PlanID"), call.body.get("PlanPriceID"));
        JsonObject owed = owed(backend, call);
        JsonObject discounts = new JsonObject();
        discounts.add("PlanDiscountOffers", offers(plan, call.body.get("PartnerServiceLocationID")));
        JsonObject best = null;
        for (JsonElement element : discounts.getAsJsonArray("PlanDiscountOffers")) {
            JsonObject offer = element.getAsJsonObject();
            if (!offer.has("PromoCode") && (best == null || offer.get("DiscountedTotalAmount").getAsDouble() > best.get("DiscountedTotalAmount").getAsDouble())) best = offer;
        }
        JsonArray options = new JsonArray();
        for (JsonElement element : backend.list("bulkPaymentModes")) {
            JsonObject mode = element.getAsJsonObject();
            if (!mode.get("PartnerID").getAsString().equals(call.text("PartnerID")) || !mode.has("Balance")) continue;
            JsonObject option = new JsonObject();
            option.add("PaymentModeCode", mode.get("PaymentModeCode"));
            option.addProperty("IsAdvanceCashMode", "ADVANCE_CASH".equals(mode.get("PaymentModeCode").getAsString()));
            option.addProperty("IsSufficientAccountBalance", mode.get("Balance").getAsDouble() >= (call.text("TotalAmount") != null ? Double.parseDouble(call.text("TotalAmount")) : plan.get("TotalPrice").getAsDouble()));
            options.add(option);
        }
        for (JsonElement element : backend.list("planPaymentGateways")) {
            JsonObject option = element.getAsJsonObject().deepCopy();
            if (!option.get("PartnerServiceLocationID").equals(call.body.get("PartnerServiceLocationID"))) continue;
            if (!option.has("IsEMIPayment")) options.add(option);
            // A subscription's gateway is offered once for each billing config of the plan's price, at its instalment.
            else for (JsonElement config : billingConfigs(plan, call.body.get("PlanPriceID"))) {
                JsonObject instalment = option.deepCopy();
                instalment.add("PlanPriceBillingConfigID", config.getAsJsonObject().get("PlanPriceBillingConfigID"));
                instalment.add("EMIAmount", config.getAsJsonObject().get("EMIAmount"));
                options.add(instalment);
            }
        }
        for (JsonElement option : options) {
            option.getAsJsonObject().add("PlanPrice", owed != null ? owed.get("PlanAmount") : plan.get("TotalPrice"));
            option.getAsJsonObject().add("CurrencyCode", plan.get("CurrencyCode"));
            option.getAsJsonObject().add("PlanDiscounts", discounts.deepCopy());
            if (best != null && owed == null) option.getAsJsonObject().add("MaxDiscountOffer", best.deepCopy());
        }
        JsonObject answer = new JsonObject();
        answer.add("paymentOptions", options);
        int stage = activationStage(call, owed);
        answer.addProperty("PaymentOnActivation", stage != 0);
        answer.addProperty("TransactionType", stage);
        return answer;
    }

    /** The price of the plans asked (PlanArray, or a sale's one PlanID), less the offer applied, taxes included: the tax in it at each plan's TaxSlab (percent); a subscription's (its PlanPriceBillingConfigID) is its instalment. */
    private JsonElement planPrice(Call call) throws Refused {
        backend.sessionUser(call);
        double total = 0, discount = 0, tax = 0;
        String currency = null;
        Long applied = call.number("PlanDiscountConfigurationID");
        for (JsonElement asked : call.body.has("PlanArray") ? call.body.getAsJsonArray("PlanArray") : java.util.List.<JsonElement>of(call.body)) {
            JsonObject plan = plan(asked.getAsJsonObject().get("PlanID").getAsLong(), asked.getAsJsonObject().get("PlanPriceID"));
            JsonObject instalment = billingConfig(plan, asked.getAsJsonObject().get("PlanPriceID"), call.number("PlanPriceBillingConfigID"));
            if (instalment != null) plan.add("TotalPrice", instalment.get("EMIAmount"));
            double off = 0;
            total += plan.get("TotalPrice").getAsDouble();
            currency = plan.get("CurrencyCode").getAsString();
            for (JsonElement offer : offers(plan, call.body.get("PartnerServiceLocationID"))) {
                if (applied != null && offer.getAsJsonObject().get("PlanDiscountConfigurationID").getAsLong() == applied) {
                    off += offer.getAsJsonObject().get("DiscountedTotalAmount").getAsDouble();
                }
            }
            discount += off;
            double slab = plan.has("TaxSlab") ? plan.get("TaxSlab").getAsDouble() : 0;
            tax += (plan.get("TotalPrice").getAsDouble() - off) * slab / (100 + slab);
        }
        JsonObject price = new JsonObject();
        price.addProperty("CurrencyCode", currency);
        price.addProperty("BaseAmount", total);
        price.addProperty("Amount", total - discount);
        price.addProperty("InclusiveOfTaxes", true);
        price.addProperty("totalTaxAmount", Math.round(tax * 100) / 100.0);
        price.addProperty("discount", discount);
        return price;
    }

    /**
     * Sells the plan for cash taken at the location, or from the partner's advance balance or linked Paytm wallet, which it debits: records the sold plan,
     * activated (or activates the sold plan that its contract pays for). At a location whose plans are paid on activation, the sale is recorded unpaid:
     * pending payment with its invoice's link sent to the buyer (stage 1), or pending activation with the code the buyer activates it by (stage 2).
     */
    private JsonElement retailPlanSale(Call call) throws Refused {
        JsonArray partners = partners(call);
        String paidWith = call.text("PaymentMode");
        if (!"ADVANCE_CASH".equals(paidWith) && !"PAYTM".equals(paidWith) && !"CASH".equals(paidWith)) throw new Refused("Only cash, the advance balance or a linked Paytm wallet is taken here.");
        JsonObject plan = plan(call.number("PlanID"));
        JsonObject owed = owed(backend, call);
        double price = owed != null ? owed.get("PlanAmount").getAsDouble() : planPrice(call).getAsJsonObject().get("Amount").getAsDouble();
        if (!"CASH".equals(paidWith)) debit(call, partners, paidWith, price);
        int stage = activationStage(call, owed);
        JsonObject paid = owed != null ? owed : call.body;
        if ("ADVANCE_CASH".equals(paidWith)) AdvancePayEndpoints.debit(backend, call.text("PartnerID"), price, paid.get("ProductUniqueID"), paid.get("PartnerServiceLocationID"));
        if (owed != null) {
            setStatus(owed, 1, "Activated");
            addPayment(owed, null);
            return owed.deepCopy();
        }
        JsonObject sold = newSale(backend, plan, call.body);
        sold.addProperty("PlanAmount", price);
        if (call.body.has("OrderID")) sold.add("OrderID", call.body.get("OrderID"));
        sold.addProperty("FirstName", call.text("FirstName"));
        sold.addProperty("MobileNo", call.text("MobileNo"));
        sold.addProperty("PartnerID", call.number("PartnerID"));
        sold.addProperty("PartnerServiceLocationID", call.number("PartnerServiceLocationID"));
        sold.add("ProductUniqueID", call.body.get("ProductUniqueID"));
        backend.list("soldPlans").add(sold);
        if (stage == 1) {
            setStatus(sold, PAYMENT_PENDING, "Payment Pending");
            sold.addProperty("PaymentType", "ACTIVATION");
            sold.addProperty("PaymentLink", backend.baseUrl() + "pay/" + sold.get("SoldPlanCode").getAsString());
            PaymentEndpoints.sendLink(backend, sold);
        } else if (stage == 2) {
            setStatus(sold, 8, "Pending Activation");
            sold.addProperty("PlanActivationCode", "ACT-" + backend.randomToken().substring(0, 8).toUpperCase());
            // The app the buyer activates the plan in, as the plan's config names it.
            sold.add("DiagnosisApp", plan.getAsJsonObject("PlanConfig").get("diagnosisApp"));
        } else {
            addPayment(sold, null);
        }
        JsonObject answer = sold.deepCopy();
        if (stage == 2) answer.add("soldPlanDetails", sold.deepCopy());
        return answer;
    }

    /** A new sale's stage at a location whose plans are paid on activation (its TransactionType): 1 sends an invoice, 2 an activation code; 0 where they are paid at once, or for a sold plan's own payment. */
    private int activationStage(Call call, JsonObject owed) {
        JsonObject location = backend.find("serviceLocations", "PartnerServiceLocationID", call.number("PartnerServiceLocationID"));
        return owed == null && location != null && location.has("TransactionType") ? location.get("TransactionType").getAsInt() : 0;
    }

    /** Debits the price from the partner's advance balance or linked Paytm wallet (its PaymentMode), refused when that falls short. */
    private void debit(Call call, JsonArray partners, String paidWith, double price) throws Refused {
        JsonObject balance = null;
        for (JsonElement element : backend.list("ADVANCE_CASH".equals(paidWith) ? "bulkPaymentModes" : "paytmWallets")) {
            JsonObject mode = element.getAsJsonObject();
            if (mode.get("PartnerID").getAsString().equals(call.text("PartnerID")) && partners.contains(mode.get("PartnerID"))
                    && paidWith.equals(mode.get("PaymentModeCode").getAsString()) && !(mode.has("MobileNo") && mode.get("MobileNo").isJsonNull())) balance = mode;
        }
        if (balance == null || balance.get("Balance").getAsDouble() < price) throw new Refused("The balance is not sufficient for this plan.");
        balance.addProperty("Balance", balance.get("Balance").getAsDouble() - price);
    }

    /** The offers on the plan's brand and sub-category at the service location, each with what it takes off the plan's price. */
    private JsonArray offers(JsonObject plan, JsonElement location) {
        JsonArray found = new JsonArray();
        for (JsonElement element : backend.list("discountOffers")) {
            JsonObject offer = element.getAsJsonObject().deepCopy();
            if (!offer.getAsJsonArray("PartnerServiceLocationIDs").contains(location) || !offer.get("BrandID").equals(plan.get("BrandID"))
                    || !offer.get("ProductSubCategoryID").equals(plan.get("ProductSubCategoryID"))) continue;
            double price = plan.get("TotalPrice").getAsDouble(), value = offer.get("DiscountValue").getAsDouble();
            double off = "PERCENTAGE".equals(offer.get("DiscountType").getAsString()) ? price * value / 100 : Math.min(value, price);
            offer.addProperty("DiscountedTotalAmount", off);
            offer.addProperty("DiscountedTotalPlanPrice", price - off);
            found.add(offer);
        }
        return found;
    }

    /** A new sale of the plan, numbered after the sold plans: its names, code, currency and term, paid upfront and activated, dated now, with the documents filed with the sale; the renewal that it sells leaves the renewals. */
    static JsonObject newSale(BackendServer backend, JsonObject plan, JsonObject sale) {
        JsonObject sold = new JsonObject();
        sold.addProperty("SoldPlanID", 7100 + backend.list("soldPlans").size() + 1);
        sold.addProperty("SoldPlanCode", "SP-" + sold.get("SoldPlanID").getAsString());
        for (String key : new String[] {"PlanID", "PlanName", "PlanCode", "CurrencyCode", "PlanValidity"}) sold.add(key, plan.get(key));
        sold.addProperty("IsFixedTerm", plan.has("PlanValidity"));
        sold.addProperty("PaymentType", "UPFRONT");
        sold.addProperty("PaymentFrequency", "UPFRONT");
        sold.addProperty("PaymentFrequencyDisplay", "Upfront");
        setStatus(sold, 1, "Activated");
        sold.addProperty("DateOfPurchase", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        // The device sold with it as the sale gives it, beside its IMEI or serial (ProductUniqueID) that each sale keeps.
        for (String key : new String[] {"ProductID", "BrandID", "ProductSubCategoryID", "ModelNo", "DeviceDateOfPurchase", "ProductPurchaseCost"}) if (sale.has(key)) sold.add(key, sale.get(key));
        fileDocuments(sold, sale);
        if (sale.has("TaxDetails") && !sale.get("TaxDetails").isJsonNull()) bill(backend, sold, sale.get("TaxDetails"));
        // A renewal sold is no longer up for renewal.
        if (sale.has("RenewalPlanCode")) backend.list("renewals").remove(backend.find("renewals", "RenewalPlanCode", sale.get("RenewalPlanCode").getAsString()));
        return sold;
    }

    /** The sold plan, still awaiting its payment, that the call pays for from its contract (its SoldPlanID); null for a new sale. */
    static JsonObject owed(BackendServer backend, Call call) {
        JsonObject sold = call.number("SoldPlanID") == null ? null : backend.find("soldPlans", "SoldPlanID", call.number("SoldPlanID"));
        return sold != null && sold.get("Status").getAsInt() != 1 ? sold : null;
    }

    /** Gives a plan sold upfront its one payment, for its price paid, as its contract's Payment tab lists it: with the gateway's transaction, if any. */
    static void addPayment(JsonObject sold, String transactionId) {
        JsonObject payment = new JsonObject();
        payment.addProperty("PaymentGatewayTransactionID", transactionId);
        payment.add("TransactionAmount", sold.get("PlanAmount"));
        payment.add("Amount", sold.get("PlanAmount"));
        payment.add("CurrencyCode", sold.get("CurrencyCode"));
        sold.add("Payments", new JsonArray());
        sold.getAsJsonArray("Payments").add(payment);
    }

    /** Keeps the documents filed with the sale (its ProductDocuments: the device's pictures, invoice or video, each at its document service URL) as its contract's Documents tab lists them, each named by its kind. */
    private static void fileDocuments(JsonObject sold, JsonObject sale) {
        JsonArray documents = new JsonArray();
        if (sale.has("ProductDocuments")) for (JsonElement element : sale.getAsJsonArray("ProductDocuments")) {
            JsonObject filed = element.getAsJsonObject(), document = new JsonObject();
            document.addProperty("DocumentDisplayText", filed.get("DisplayName").getAsString().replaceAll("(?<=[a-z])(?=[A-Z])", " "));
            document.add("DocumentType", filed.get("DisplayName"));
            document.add("DocumentURL", filed.get("FilePath"));
            document.add("Type", filed.get("ContentType"));
            documents.add(document);
        }
        sold.add("Documents", documents);
    }

    /**
     * Bills the sold plan to the billing details kept with the tax detail sent (its BillingTaxDetailID): their GSTIN,
     * entity type, name and address, as its contract shows them. False when none are kept with it.
     */
    static boolean bill(BackendServer backend, JsonObject sold, JsonElement taxDetails) {
        JsonObject tax = taxDetails.isJsonArray() ? taxDetails.getAsJsonArray().get(0).getAsJsonObject() : taxDetails.getAsJsonObject();
        JsonObject consumer = tax.has("BillingTaxDetailID") ? backend.find("consumers", "ConsumerID", tax.get("BillingTaxDetailID").getAsLong()) : null;
        if (consumer == null || !consumer.has("billingDetails") || !consumer.getAsJsonObject("billingDetails").has("TaxDetails")) return false;
        JsonObject kept = consumer.getAsJsonObject("billingDetails"), billing = new JsonObject(), address = new JsonObject();
        billing.add("Customer_GSTIN", kept.getAsJsonArray("TaxDetails").get(0).getAsJsonObject().get("TaxDetailValue"));
        billing.add("EntityType", kept.get("EntityType"));
        billing.add("FirstName", kept.get("BillingName"));
        String[][] lines = {{"AddressLine1", "Address"}, {"AddressLine2", "Landmark"}, {"City", "City"}, {"State", "State"}, {"Zipcode", "Zipcode"}};
        for (String[] line : lines) address.add(line[0], kept.get(line[1]));
        billing.add("BillingAddress", address);
        sold.add("BillingDetails", billing);
        return true;
    }

    /** Sets the sold plan's status and the status text that the lists show. */
    static void setStatus(JsonObject plan, int code, String text) {
        plan.addProperty("Status", code);
        JsonObject status = new JsonObject();
        status.addProperty("Status", code);
        status.addProperty("statusText", text);
        status.addProperty("displayText", text);
        plan.add("StatusTextObject", status);
    }

    /** The consumer and registered device behind the device sold for: none is kept here, so the plan's details alone, open to it, at its price for the device when its PlanPriceArray sets one. */
    private JsonElement consumerAndDevice(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject details = plan(call.number("PlanID")).deepCopy();
        for (JsonElement price : prices(details, call.body)) {
            details.add("PlanPriceID", price.getAsJsonObject().get("PlanPriceID"));
            details.add("TotalPrice", price.getAsJsonObject().get("TotalPrice"));
        }
        details.addProperty("IsEligible", true);
        JsonObject answer = new JsonObject();
        answer.add("PlanDetails", details);
        return answer;
    }

    private JsonObject plan(Long id) throws Refused {
        JsonObject plan = backend.find("eligiblePlans", "PlanID", id);
        if (plan == null) throw new Refused("No such plan.");
        return plan;
    }

    /** The plan at the price of its PlanPriceArray entry that the sale's PlanPriceID names, if any. */
    private JsonObject plan(Long id, JsonElement priceId) throws Refused {
        JsonObject plan = plan(id), price = price(plan, priceId);
        if (price == null) return plan;
        plan = plan.deepCopy();
        plan.add("TotalPrice", price.get("TotalPrice"));
        return plan;
    }

    /** The plan's PlanPriceArray entry that the PlanPriceID names; null for none. */
    private static JsonObject price(JsonObject plan, JsonElement priceId) {
        if (plan.has("PlanPriceArray")) for (JsonElement price : plan.getAsJsonArray("PlanPriceArray")) {
            if (price.getAsJsonObject().get("PlanPriceID").equals(priceId)) return price.getAsJsonObject();
        }
        return null;
    }

    /** The billing configs (planPriceBillingConfig) of the plan's PlanPriceArray entry that the PlanPriceID names. */
    private static JsonArray billingConfigs(JsonObject plan, JsonElement priceId) {
        JsonObject price = price(plan, priceId);
        return price != null && price.has("planPriceBillingConfig") ? price.getAsJsonArray("planPriceBillingConfig") : new JsonArray();
    }

    /** The plan's billing config of this id at the price the PlanPriceID names; null for none (an upfront sale). */
    static JsonObject billingConfig(JsonObject plan, JsonElement priceId, Long configId) {
        for (JsonElement config : billingConfigs(plan, priceId)) {
            if (configId != null && config.getAsJsonObject().get("PlanPriceBillingConfigID").getAsLong() == configId) return config.getAsJsonObject();
        }
        return null;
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

    /** The page of the list that the call's pagination asks for (all of it when none is asked), under the key, with its pagination block. */
    private static JsonObject paged(Call call, String key, JsonArray found) {
        JsonObject asked = call.body.has("pagination") ? call.body.getAsJsonObject("pagination") : new JsonObject();
        int perPage = asked.has("itemsPerPage") ? asked.get("itemsPerPage").getAsInt() : Math.max(found.size(), 1);
        int page = asked.has("currentPage") ? asked.get("currentPage").getAsInt() : 1;
        JsonObject answer = new JsonObject();
        answer.add(key, page(found, page, perPage));
        answer.add("pagination", pagination(page, perPage, found.size()));
        return answer;
    }

    /** The page asked (pagination: pageNo, itemsPerPage) of what was found, under the key, with its paginationData. */
    static JsonObject pagedByNumber(Call call, String key, JsonArray found) {
        JsonObject asked = call.body.getAsJsonObject("pagination");
        int perPage = asked.get("itemsPerPage").getAsInt();
        JsonObject pagination = new JsonObject();
        pagination.addProperty("itemsPerPage", perPage);
        pagination.addProperty("numberOfPages", Math.max(1, (found.size() + perPage - 1) / perPage));
        pagination.addProperty("totalRecords", found.size());
        JsonObject answer = new JsonObject();
        answer.add(key, page(found, asked.get("pageNo").getAsInt(), perPage));
        answer.add("paginationData", pagination);
        return answer;
    }

    /** The items of the page (counted from 1) of perPage items each. */
    private static JsonArray page(JsonArray found, int page, int perPage) {
        JsonArray onPage = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(page * perPage, found.size()); i++) {
            onPage.add(found.get(i));
        }
        return onPage;
    }

    /** The pagination block the Aegis lists answer with. */
    private static JsonObject pagination(int page, int perPage, int total) {
        JsonObject pagination = new JsonObject();
        pagination.addProperty("currentPage", page);
        pagination.addProperty("itemsPerPage", perPage);
        pagination.addProperty("maxPages", Math.max(1, (total + perPage - 1) / perPage));
        pagination.addProperty("totalItems", total);
        return pagination;
    }
}
