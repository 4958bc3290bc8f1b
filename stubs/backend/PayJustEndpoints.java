package backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.time.format.DateTimeFormatter;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import backend.BackendServer.Call;
import backend.BackendServer.Refused;

/**
 * The backend stand-in's Pay Just (BNPL) catalogue: the sub-categories and brands that have Pay Just
 * products, the products of a brand in a sub-category, and a product's SKUs; and the sale itself: an
 * application ("payJustApplications") opened for a SKU and a plan, the customer's OTP, name and email,
 * the finance aggregators it is eligible for, the device, the payment link and its completion.
 */
final class PayJustEndpoints {

    private final BackendServer backend;

    private PayJustEndpoints(BackendServer backend) {
        this.backend = backend;
    }

    static void register(BackendServer backend) {
        PayJustEndpoints endpoints = new PayJustEndpoints(backend);
        backend.route("POST", "bnpl/getProductSubcategoryList", endpoints::subcategories);
        backend.route("POST", "bnpl/getBrandList", endpoints::brands);
        backend.route("POST", "bnpl/getProductList", endpoints::products);
        backend.route("POST", "bnpl/getSKUList", endpoints::skus);
        backend.route("POST", "Aegis/fetchProductSkuMapping", endpoints::skuPlans);
        backend.route("POST", "bnpl/createTransaction", endpoints::createTransaction);
        backend.route("POST", "bnpl/requestOTP", endpoints::requestOtp);
        backend.route("POST", "bnpl/verifyOTPAndCreateConsumer", endpoints::verifyOtp);
        backend.route("POST", "bnpl/updateConsumer", endpoints::updateConsumer);
        backend.route("POST", "bnpl/checkEligibility", endpoints::eligibleAggregators);
        backend.route("POST", "bnpl/webViewUrl", endpoints::webViewUrl);
        backend.route("POST", "bnpl/validation", endpoints::validateDevice);
        backend.route("POST", "bnpl/paymentLink", endpoints::paymentLink);
        backend.route("POST", "bnpl/getProductDetails", endpoints::orderDetails);
        backend.route("POST", "bnpl/getAffordability", endpoints::affordability);
        backend.route("POST", "bnpl/completeTransaction", endpoints::complete);
        backend.route("POST", "bnpl/transactions", endpoints::transactions);
        // The aggregator's site: its application page, whose form ends at the exit page.
        backend.route("GET", "aggregator/", call -> new JsonPrimitive("<html><body><h1>Consumer loan</h1>"
                + "<form action=\"done\"><button>Accept and sign</button></form></body></html>"));
        backend.route("GET", "aggregator/done", call -> new JsonPrimitive("<html><body><p>Loan approved</p></body></html>"));
        backend.route("GET", "aggregator/pay", endpoints::applied);
    }

    /** True when a Pay Just product has this value under the field. */
    private boolean sold(String field, JsonElement value) {
        for (JsonElement product : backend.list("payJustProducts")) {
            if (product.getAsJsonObject().get(field).equals(value)) return true;
        }
        return false;
    }

    private JsonElement subcategories(Call call) throws Refused {
        backend.sessionUser(call);
        JsonArray list = new JsonArray();
        for (JsonElement element : backend.list("subcategories")) {
            JsonObject subcategory = element.getAsJsonObject();
            if (!sold("productSubCategoryID", subcategory.get("ProductSubCategoryID"))) continue;
            JsonObject item = new JsonObject();
            item.add("productSubCategoryID", subcategory.get("ProductSubCategoryID"));
            item.add("productSubCategory", subcategory.get("ProductSubCategory"));
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("productSubCategoryList", list);
        return answer;
    }

    private JsonElement brands(Call call) throws Refused {
        backend.sessionUser(call);
        JsonArray list = new JsonArray();
        for (JsonElement element : backend.list("brands")) {
            JsonObject brand = element.getAsJsonObject();
            if (!sold("brandID", brand.get("BrandID"))) continue;
            JsonObject item = new JsonObject();
            item.add("brandID", brand.get("BrandID"));
            item.add("brandName", brand.get("BrandName"));
            item.add("isAppleBrand", brand.get("IsAppleBrand"));
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("brandList", list);
        return answer;
    }

    private JsonElement products(Call call) throws Refused {
        backend.sessionUser(call);
        JsonArray list = new JsonArray();
        for (JsonElement element : backend.list("payJustProducts")) {
            JsonObject product = element.getAsJsonObject();
            if (product.get("brandID").getAsLong() == call.number("brandID")
                    && product.get("productSubCategoryID").getAsLong() == call.number("productSubCategoryID")) {
                list.add(product.deepCopy());
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("productList", list);
        return answer;
    }

    private JsonElement skus(Call call) throws Refused {
        backend.sessionUser(call);
        JsonArray list = new JsonArray();
        for (JsonElement sku : backend.list("payJustSkus")) {
            if (sku.getAsJsonObject().get("productID").getAsLong() == call.number("productID")) list.add(sku.deepCopy());
        }
        JsonObject answer = new JsonObject();
        answer.add("skuList", list);
        return answer;
    }

    /** The plans offered with a model of a brand's product in a sub-category. */
    private JsonElement skuPlans(Call call) throws Refused {
        backend.sessionUser(call);
        JsonArray plans = new JsonArray();
        for (JsonElement element : backend.list("payJustPlans")) {
            JsonObject plan = element.getAsJsonObject();
            if (plan.get("BrandID").getAsLong() == call.number("BrandID")
                    && plan.get("ProductSubCategoryID").getAsLong() == call.number("ProductSubCategoryID")) {
                plans.add(plan.deepCopy());
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("PlanData", plans);
        return answer;
    }

    /** Opens an application for the SKU at the price and model given, with the plan if one is given. */
    private JsonElement createTransaction(Call call) throws Refused {
        JsonObject user = backend.sessionUser(call);
        JsonObject product = call.body.getAsJsonObject("product");
        JsonObject sku = product == null ? null : backend.find("payJustSkus", "productSkuCode", product.get("SKU").getAsString());
        if (sku == null) throw new Refused("The product is not sold with Pay Just.");
        JsonObject application = new JsonObject();
        // Numbered on from the highest application, and from PJ10001.
        int number = 10000;
        for (JsonElement other : backend.list("payJustApplications")) {
            number = Math.max(number, Integer.parseInt(other.getAsJsonObject().get("applicationId").getAsString().substring(2)));
        }
        application.addProperty("applicationId", "PJ" + (number + 1));
        application.add("userId", user.get("userId"));
        application.add("productId", sku.get("productID"));
        application.add("productSubCategoryId", sku.get("productSubCategoryID"));
        application.add("productSKUId", sku.get("productSkuID"));
        application.add("productSkuCode", sku.get("productSkuCode"));
        application.add("productSkuName", sku.get("productSkuName"));
        application.add("productModel", product.get("model"));
        application.add("productPrice", product.get("price"));
        application.add("skuDetails", sku.get("skuDetails"));
        JsonObject plan = call.body.has("plan") ? backend.find("payJustPlans", "PlanCode", call.body.getAsJsonObject("plan").get("planCode").getAsString()) : null;
        if (call.body.has("plan") && plan == null) throw new Refused("The plan is not offered with this product.");
        if (plan != null) {
            application.add("plan", plan.deepCopy());
            application.add("planPrice", plan.get("PlanPrice"));
            application.add("planName", plan.getAsJsonObject("PlanDetails").get("PlanDisplayName"));
        }
        application.addProperty("totalCost", product.get("price").getAsDouble() + (plan == null ? 0 : plan.get("PlanPrice").getAsDouble()));
        application.addProperty("createdDate", LocalDate.now().toString());
        // The sale is made at the user's sales location, which the transaction list names.
        JsonElement at = user.getAsJsonObject("config").get("salesLocation");
        JsonObject store = at == null ? null : backend.find("serviceLocations", "PartnerServiceLocationID", at.getAsLong());
        if (store != null) application.add("locationName", store.get("ServiceLocationName"));
        application.addProperty("status", "Incomplete");
        application.addProperty("state", "createTransaction");
        backend.list("payJustApplications").add(application);
        JsonObject answer = new JsonObject();
        answer.add("applicationId", application.get("applicationId"));
        return answer;
    }

    private JsonObject application(Call call) throws Refused {
        JsonObject application = backend.find("payJustApplications", "applicationId", call.text("applicationId"));
        if (application == null) throw new Refused("No such application.");
        return application;
    }

    private JsonElement requestOtp(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject application = application(call);
        String mobile = call.text("mobileNo");
        if (mobile == null || !mobile.matches("[0-9]{10}")) throw new Refused("Please enter a valid mobile number.");
        backend.sendOtp("bnpl:" + application.get("applicationId").getAsString(), new ArrayList<>(), mobile);
        application.addProperty("mobileNo", mobile);
        application.addProperty("state", "requestOTP");
        return null;
    }

    /** Checks the OTP sent to the customer; the customer is found by the mobile, or created. */
    private JsonElement verifyOtp(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject application = application(call);
        backend.checkOtp("bnpl:" + application.get("applicationId").getAsString(), call.text("OTP"));
        JsonObject consumer = backend.find("consumers", "MobileNo", call.text("mobileNo"));
        boolean isNew = consumer == null;
        if (isNew) {
            consumer = new JsonObject();
            consumer.addProperty("MobileNo", call.text("mobileNo"));
            backend.addConsumer(consumer);
        }
        application.add("consumerId", consumer.get("ConsumerID"));
        // A customer new to the backend is approved once they open the payment link; a known one already is.
        application.addProperty("approved", !isNew);
        application.add("name", consumer.get("Name"));
        application.add("emailId", consumer.get("EmailID"));
        JsonObject answer = new JsonObject();
        answer.add("consumerID", consumer.get("ConsumerID"));
        answer.addProperty("isNew", isNew);
        return answer;
    }

    private JsonElement updateConsumer(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject application = application(call);
        JsonObject consumer = backend.find("consumers", "ConsumerID", call.number("consumerId"));
        JsonObject update = call.body.getAsJsonObject("updateObj");
        if (consumer == null || update == null) throw new Refused("No such customer.");
        consumer.add("Name", update.get("name"));
        consumer.add("EmailID", update.get("emailId"));
        application.add("name", update.get("name"));
        application.add("emailId", update.get("emailId"));
        application.addProperty("state", "update");
        JsonObject answer = new JsonObject();
        answer.add("name", update.get("name"));
        answer.add("mobileNo", consumer.get("MobileNo"));
        answer.add("emailID", update.get("emailId"));
        return answer;
    }

    /** The aggregators whose range holds the application's total; a customer with another application's link unpaid, and not ended by its aggregator, is refused. */
    private JsonElement eligibleAggregators(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject application = application(call);
        for (JsonElement element : backend.list("payJustApplications")) {
            JsonObject other = element.getAsJsonObject();
            if (other != application && "Submitted".equals(other.get("status").getAsString()) && other.get("consumerId").equals(application.get("consumerId"))
                    && (!other.has("aggregatorStatus") || "device validated".equals(other.get("aggregatorStatus").getAsString()))) {
                throw new Refused("The customer has a Pay Just application awaiting payment.");
            }
        }
        application.addProperty("state", "checkEligibility");
        double total = application.get("totalCost").getAsDouble();
        JsonArray eligible = new JsonArray();
        for (JsonElement element : backend.list("payJustAggregators")) {
            JsonObject aggregator = element.getAsJsonObject();
            if (aggregator.get("minAmount").getAsDouble() <= total && total <= aggregator.get("maxAmount").getAsDouble()) {
                eligible.add(aggregator.deepCopy());
            }
        }
        return eligible;
    }

    /** The aggregator's page for the application, from where the device was located; a spoofed location is refused. */
    private JsonElement webViewUrl(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject application = application(call);
        if (call.number("isSpooferDetected") != null && call.number("isSpooferDetected") != 0) {
            throw new Refused("The device location could not be trusted.");
        }
        application.add("lat", call.body.get("lat"));
        application.add("lng", call.body.get("lng"));
        application.addProperty("source", "dmi");
        String id = application.get("applicationId").getAsString();
        JsonObject answer = new JsonObject();
        answer.addProperty("webViewUrl", backend.baseUrl() + "aggregator/?applicationId=" + id);
        answer.addProperty("exitUrl", backend.baseUrl() + "aggregator/done");
        return answer;
    }

    /** The device sold: a new one is eligible; with a plan the app asks for the payment link, without one (a product sale) it goes out at once. */
    private JsonElement validateDevice(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject application = application(call);
        String deviceId = call.text("deviceId");
        for (JsonElement element : backend.list("payJustApplications")) {
            JsonObject other = element.getAsJsonObject();
            if (other != application && other.has("deviceId") && other.get("deviceId").getAsString().equalsIgnoreCase(deviceId)) {
                throw new Refused("This device has already been sold.");
            }
        }
        application.addProperty("deviceId", deviceId);
        application.addProperty("source", "shopSe");
        application.addProperty("state", "validation");
        if (!application.has("plan")) paymentLink(call);
        JsonObject answer = new JsonObject();
        answer.addProperty("saleEligible", application.has("plan"));
        answer.addProperty("productSale", !application.has("plan"));
        answer.add("applicationId", application.get("applicationId"));
        return answer;
    }

    private JsonElement paymentLink(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject application = application(call);
        application.addProperty("emailPaymentLink", backend.baseUrl() + "aggregator/pay?applicationId=" + application.get("applicationId").getAsString());
        // The device is validated with the link: one the backend knows as another model fails.
        JsonObject device = backend.find("consumerProducts", "ProductUniqueID", application.get("deviceId").getAsString());
        boolean otherModel = device != null && !device.get("ProductName").equals(backend.find("payJustSkus", "productSkuCode", application.get("productSkuCode").getAsString()).get("productName"));
        application.addProperty("status", otherModel ? "Failed" : "Submitted");
        application.addProperty("state", "paymentLink");
        JsonObject answer = new JsonObject();
        answer.add("paymentUrl", application.get("emailPaymentLink"));
        answer.add("totalCost", application.get("totalCost"));
        return answer;
    }

    private JsonElement orderDetails(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject application = application(call);
        JsonObject sku = backend.find("payJustSkus", "productSkuCode", application.get("productSkuCode").getAsString());
        JsonObject product = new JsonObject();
        product.add("productName", sku.get("productSkuName"));
        product.add("skuDetails", sku.get("skuDetails"));
        product.add("productPrice", application.get("productPrice"));
        for (JsonElement price : sku.getAsJsonArray("skuPrices")) {
            if ("MRP".equals(price.getAsJsonObject().get("priceType").getAsString())) product.add("MRP", price.getAsJsonObject().get("price"));
        }
        product.add("deviceId", application.get("deviceId"));
        product.add("productSubCategoryID", sku.get("productSubCategoryID"));
        JsonObject consumer = new JsonObject();
        consumer.add("name", application.get("name"));
        consumer.add("mobileNo", application.get("mobileNo"));
        consumer.addProperty("phoneCode", "91");
        consumer.add("emailID", application.get("emailId"));
        JsonObject answer = new JsonObject();
        answer.add("product", product);
        answer.add("plan", application.get("plan"));
        answer.add("consumer", consumer);
        if (application.has("transactionId")) {
            JsonObject payment = new JsonObject();
            payment.add("transactionId", application.get("transactionId"));
            // Paid through the aggregator the application was sent to.
            JsonObject aggregator = application.has("source") ? backend.find("payJustAggregators", "source", application.get("source").getAsString()) : null;
            if (aggregator != null) {
                JsonObject method = new JsonObject();
                method.add("bankName", aggregator.get("displayName"));
                payment.add("method", method);
            }
            answer.add("paymentDetails", payment);
        }
        return answer;
    }

    private JsonElement affordability(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject application = application(call);
        JsonObject entry = new JsonObject();
        for (String key : new String[]{"applicationId", "consumerId", "deviceId", "planPrice", "productPrice", "productSkuCode", "source"}) {
            entry.add(key, application.get(key));
        }
        entry.addProperty("totalCost", application.get("totalCost").getAsInt());
        // The timeline's words: the aggregator's own once it has given one (it rejected, timed out or
        // terminated the application, its payment failed, or it validated the device); else pending until a
        // payment link is sent and the customer approved, then the device validated (completed) until it is
        // paid; failed once its validation has failed.
        String status = application.get("status").getAsString();
        entry.addProperty("status", application.has("aggregatorStatus") ? application.get("aggregatorStatus").getAsString()
                : status.equals("Success") ? "success" : status.equals("Failed") ? "failed"
                : !status.equals("Submitted") || !application.get("approved").getAsBoolean() ? "pending" : "completed");
        JsonArray answer = new JsonArray();
        answer.add(entry);
        return answer;
    }

    /** The payment link opened by the customer, who applies there and is approved. */
    private JsonElement applied(Call call) throws Refused {
        application(call).addProperty("approved", true);
        return new JsonPrimitive("<html><body><p>Application approved</p></body></html>");
    }

    /** Completes a submitted application as paid. */
    private JsonElement complete(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject application = application(call);
        if (!"Submitted".equals(application.get("status").getAsString())) throw new Refused("The application has no payment to complete.");
        application.addProperty("status", "Success");
        application.addProperty("transactionId", "TXN" + application.get("applicationId").getAsString().substring(2));
        return null;
    }

    /** A dd-MM-yyyy date of the call as yyyy-MM-dd, or null. */
    private static String date(Call call, String key) {
        return call.text(key) == null ? null : LocalDate.parse(call.text(key), DateTimeFormatter.ofPattern("dd-MM-yyyy")).toString();
    }

    /**
     * The session user's applications between the dates, by mobile, name or status, a page at a time.
     * The app sends any query that is not a mobile number as the name: a part of the customer's name
     * or a whole transaction (application) ID.
     */
    private JsonElement transactions(Call call) throws Refused {
        JsonElement user = backend.sessionUser(call).get("userId");
        String start = date(call, "startDate"), end = date(call, "endDate");
        JsonArray found = new JsonArray();
        for (JsonElement element : backend.list("payJustApplications")) {
            JsonObject application = element.getAsJsonObject();
            String created = application.get("createdDate").getAsString();
            if (!user.equals(application.get("userId")) || start != null && created.compareTo(start) < 0 || end != null && created.compareTo(end) > 0) continue;
            if (call.text("mobileNo") != null && !new JsonPrimitive(call.text("mobileNo")).equals(application.get("mobileNo"))) continue;
            String name = call.text("name"), customer = application.has("name") && application.get("name").isJsonPrimitive() ? application.get("name").getAsString() : "";
            if (name != null && !name.equalsIgnoreCase(application.get("applicationId").getAsString())
                    && !customer.toLowerCase().contains(name.toLowerCase())) continue;
            // Home's In progress filter asks for every application still under way: not paid, failed, rejected or timed out.
            String asked = call.text("status"), status = application.get("status").getAsString();
            if (asked != null && ("In progress".equalsIgnoreCase(asked) ? java.util.List.of("Success", "Failed", "Rejected", "Timeout").contains(status) : !asked.equalsIgnoreCase(status))) continue;
            found.add(application);
        }
        return PlanEndpoints.pagedByNumber(call, "transactionList", found);
    }
}
