package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer.Call;
import backend.BackendServer.Refused;

/**
 * The backend stand-in's home endpoints: a service-centre user's counter (release, the next waiting token),
 * availability and assigned requests, the filtered search over the service requests (a request's status bucket,
 * the "status" filter, comes from the statusBuckets list; dates are not filtered), the plan
 * sales dashboard's counts and summary, and the Pay Just sales matrix.
 */
final class HomeEndpoints {

    private final BackendServer backend;

    private HomeEndpoints(BackendServer backend) {
        this.backend = backend;
    }

    static void register(BackendServer backend) {
        HomeEndpoints endpoints = new HomeEndpoints(backend);
        backend.route("POST", "ConsumerServicerequest/getAssignedCounterForUser", endpoints::assignedCounter);
        backend.route("POST", "ConsumerServicerequest/getUserStatus", endpoints::userStatus);
        backend.route("POST", "ConsumerServicerequest/updateUserStatus", endpoints::updateUserStatus);
        backend.route("POST", "ConsumerServicerequest/getAssignedRequests", endpoints::assignedRequests);
        backend.route("POST", "ConsumerServicerequest/assignNewTokenToCounter", endpoints::assignNewToken);
        backend.route("POST", "Consumer/getConsumerServiceRequest", endpoints::filteredRequests);
        backend.route("POST", "Consumer/getAllServiceTypes", endpoints::serviceTypes);
        backend.route("POST", "ConsumerServicerequest/statusBucket", endpoints::statusBuckets);
        backend.route("POST", "ConsumerServicerequest/getRequestStateList", endpoints::requestStates);
        backend.route("POST", "Consumer/getConsumerServiceStatusList", endpoints::statusNames);
        backend.route("POST", "PartnerServicelocation/getPartnerServiceLocations", endpoints::partnerLocations);
        backend.route("POST", "Aegis/getSales", endpoints::salesCounts);
        backend.route("POST", "Aegis/getTransactionSummary", endpoints::transactionSummary);
        backend.route("POST", "bnpl/getMatrix", endpoints::salesMatrix);
    }

    private JsonElement assignedCounter(Call call) throws Refused {
        backend.sessionUser(call);
        for (JsonElement element : backend.list("counters")) {
            JsonObject counter = element.getAsJsonObject();
            if (same(counter, "UserID", call.number("UserID"))
                    && same(counter, "PartnerServiceLocationID", call.number("PartnerServiceLocationID"))) {
                return counter.deepCopy();
            }
        }
        return null;
    }

    private JsonElement userStatus(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject status = backend.find("userStatuses", "UserID", call.number("UserID"));
        return status == null ? null : status.deepCopy();
    }

    private JsonElement updateUserStatus(Call call) throws Refused {
        backend.sessionUser(call);
        usersCounter(call);
        JsonObject status = backend.find("userStatuses", "UserID", call.number("UserID"));
        if (status == null) {
            throw new Refused("No status is kept for this user.");
        }
        status.getAsJsonObject("UserData").addProperty("Status", call.text("Status"));
        return null;
    }

    /**
     * Calls the location's first waiting token that no counter has called yet to the user's counter, with its consumer and
     * appointment type. A token named with its consumer's device goes to the device's request instead, which is answered.
     */
    private JsonElement assignNewToken(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject held = backend.find("tokens", "TokenID", call.number("TokenID"));
        if (held != null) {
            JsonObject request = backend.find("serviceRequests", "ConsumerServiceRequestID", call.number("ConsumerServiceRequestID"));
            if (request == null || !same(request, "ConsumerID", held.get("ConsumerID").getAsLong())) throw new Refused("This device is not the token's customer's.");
            request.add("Token", held.get("Token"));
            request.add("TokenID", held.get("TokenID"));
            held.add("ConsumerServiceRequestID", request.get("ConsumerServiceRequestID"));
            JsonObject answer = new JsonObject();
            answer.add("consumerServiceRequests", new JsonArray());
            answer.getAsJsonArray("consumerServiceRequests").add(withConsumer(backend, request));
            return answer;
        }
        JsonObject counter = usersCounter(call);
        for (JsonElement element : backend.list("tokens")) {
            JsonObject token = element.getAsJsonObject();
            if ("waiting".equals(text(token, "Status")) && !token.has("CounterID")
                    && same(token, "PartnerServiceLocationID", call.number("PartnerServiceLocationID"))) {
                token.add("CounterID", counter.get("CounterID"));
                JsonObject answer = new JsonObject();
                answer.add("consumerServiceRequests", new JsonArray());
                JsonObject called = withConsumer(backend, token);
                JsonObject type = backend.find("appointmentTypes", "AppointmentTypeID", token.get("AppointmentTypeID"));
                if (type != null) called.add("AppointmentType", type.deepCopy());
                answer.getAsJsonArray("consumerServiceRequests").add(called);
                return answer;
            }
        }
        throw new Refused("No token is waiting.");
    }

    /** A copy of the request (or token) with its consumer: the one kept, or the name and mobile the request carries. */
    static JsonObject withConsumer(BackendServer backend, JsonObject request) {
        JsonObject given = request.deepCopy();
        JsonObject consumer = request.has("ConsumerID") ? backend.find("consumers", "ConsumerID", request.get("ConsumerID").getAsLong()) : null;
        if (consumer == null) {
            consumer = new JsonObject();
            consumer.add("Name", request.get("Name"));
            consumer.add("MobileNo", request.get("MobileNo"));
        }
        given.add("consumer", consumer.deepCopy());
        return given;
    }

    private JsonObject usersCounter(Call call) throws Refused {
        JsonObject counter = backend.find("counters", "CounterID", call.number("CounterID"));
        if (counter == null || !same(counter, "UserID", call.number("UserID"))) {
            throw new Refused("The counter is not assigned to this user.");
        }
        return counter;
    }

    /** The user's requests in the asked status bucket. */
    private JsonElement assignedRequests(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject filter = call.body.getAsJsonObject("qFilter");
        JsonArray found = new JsonArray();
        for (JsonElement element : backend.list("serviceRequests")) {
            JsonObject request = element.getAsJsonObject();
            if (same(request, "AssignedUserID", call.number("UserID")) && inBucket(request, text(filter, "status"))) {
                found.add(withConsumer(backend, request));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("consumerServiceRequests", page(found, call));
        return answer;
    }

    /** The requests at the session user's service locations that match every filter the app sends, a page at a time, with the whole count. */
    private JsonElement filteredRequests(Call call) throws Refused {
        JsonArray own = backend.sessionUser(call).getAsJsonObject("config").getAsJsonArray("serviceLocations");
        JsonObject filter = call.body.getAsJsonObject("qFilter");
        String name = text(filter, "Name");
        JsonArray found = new JsonArray();
        for (JsonElement element : backend.list("serviceRequests")) {
            JsonObject request = element.getAsJsonObject();
            if (own.contains(request.get("PartnerServiceLocationID")) && (name == null || text(request, "Name").toLowerCase().contains(name.toLowerCase()))
                    && matches(request, "MobileNo", text(filter, "MobileNo"))
                    && matches(request, "ProductUniqueID", text(filter, "ImeiNumber"))
                    && matches(request, "ReferenceID", text(filter, "ReferenceID"))
                    && matches(request, "RequestStateID", text(filter, "RequestStateID"))
                    && matches(request, "ServiceTypeID", text(filter, "ServiceTypeID"))
                    && matches(request, "ConsumerID", "0".equals(text(filter, "ConsumerID")) ? null : text(filter, "ConsumerID"))
                    && inBucket(request, text(filter, "status"))) {
                found.add(request.deepCopy());
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("count", found.size());
        answer.add("consumerServiceRequests", page(found, call));
        return answer;
    }

    private JsonElement serviceTypes(Call call) throws Refused {
        backend.sessionUser(call);
        return backend.list("serviceTypes").deepCopy();
    }

    /** The request states that the search's service category picks from, by RequestStateID. */
    private JsonElement requestStates(Call call) throws Refused {
        backend.sessionUser(call);
        return backend.list("requestStates").deepCopy();
    }

    private JsonElement statusBuckets(Call call) throws Refused {
        backend.sessionUser(call);
        JsonArray statuses = new JsonArray();
        for (JsonElement element : backend.list("statusBuckets")) {
            JsonObject status = new JsonObject();
            status.add("status", element.getAsJsonObject().get("status"));
            status.add("bucket", element.getAsJsonObject().get("bucket"));
            statuses.add(status);
        }
        JsonObject answer = new JsonObject();
        answer.add("StatusList", statuses);
        return answer;
    }

    /** Each request status that the status buckets hold, by the name it shows in the language asked for: the seed's, English. */
    private JsonElement statusNames(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject names = new JsonObject();
        for (JsonElement element : backend.list("statusBuckets")) {
            element.getAsJsonObject().getAsJsonArray("states").forEach(state -> names.add(state.getAsString(), state));
        }
        return names;
    }

    /** The session user's service locations, with their partner. */
    private JsonElement partnerLocations(Call call) throws Refused {
        JsonArray own = backend.sessionUser(call).getAsJsonObject("config").getAsJsonArray("serviceLocations");
        JsonArray found = new JsonArray();
        for (JsonElement location : backend.list("serviceLocations")) {
            if (own.contains(location.getAsJsonObject().get("PartnerServiceLocationID"))) found.add(location.deepCopy());
        }
        return found;
    }

    /** The sold plans' transaction counts by status (activated, awaiting payment, else failed), at the location within the dates. */
    private JsonElement salesCounts(Call call) throws Refused {
        backend.sessionUser(call);
        int successful = 0, pending = 0, failed = 0;
        for (JsonObject sale : sales(call)) {
            int status = sale.get("Status").getAsInt();
            if (status == 1) successful++;
            else if (status == 14 || status == 9 || status == 8) pending++;
            else failed++;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("SuccessfulTransactions", successful);
        answer.addProperty("PendingTransactions", pending);
        answer.addProperty("FailedTransactions", failed);
        answer.add("offlinePlans", paymentLinkPlans(call, answer));
        return answer;
    }

    /** The payment-link plans sold at the location within the dates, in the asked link statuses (one page). */
    private JsonArray paymentLinkPlans(Call call, JsonObject answer) {
        JsonArray statuses = call.body.getAsJsonArray("Status");
        JsonArray found = new JsonArray();
        for (JsonElement element : backend.list("paymentLinkPlans")) {
            JsonObject plan = element.getAsJsonObject();
            String date = text(plan, "DateOfPurchase").substring(0, 10);
            if (same(plan, "PartnerServiceLocationID", call.number("PartnerServiceLocationID")) && call.text("StartDate") != null
                    && date.compareTo(call.text("StartDate")) >= 0 && date.compareTo(call.text("EndDate")) <= 0
                    && (statuses == null || statuses.contains(plan.get("Status")))) found.add(plan.deepCopy());
        }
        JsonObject pagination = new JsonObject();
        pagination.addProperty("totalItems", found.size());
        pagination.addProperty("maxPages", 1);
        answer.add("pagination", pagination);
        return found;
    }

    /** Sales value, count and earnings (where a sale records one) of the activated plans sold at the location within the dates, in all and split into upfront and subscription (recurring) sales. */
    private JsonElement transactionSummary(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject location = backend.find("serviceLocations", "PartnerServiceLocationID", call.number("PartnerServiceLocationID"));
        JsonObject country = location == null ? null : backend.find("currencyCountryMappings", "CountryID", location.get("CountryID").getAsLong());
        JsonObject currency = country == null ? null : backend.find("currencies", "CurrencyID", country.get("CurrencyID").getAsLong());
        double value = 0, earnings = 0, subscriptionValue = 0, subscriptionEarnings = 0;
        int count = 0, recurring = 0;
        for (JsonObject sale : sales(call)) {
            if (sale.get("Status").getAsInt() != 1) continue;
            double amount = sale.get("PlanAmount").getAsDouble(), earning = sale.has("Earning") ? sale.get("Earning").getAsDouble() : 0;
            count++;
            value += amount;
            earnings += earning;
            if ("SUBSCRIPTION".equals(text(sale, "PaymentType"))) {
                recurring++;
                subscriptionValue += amount;
                subscriptionEarnings += earning;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("TotalSalesValue", value);
        answer.addProperty("UpfrontSalesValue", value - subscriptionValue);
        answer.addProperty("SubscriptionSalesValue", subscriptionValue);
        answer.addProperty("TotalSalesCount", count);
        answer.addProperty("UpfrontSalesCount", count - recurring);
        answer.addProperty("SubscriptionSalesCount", recurring);
        answer.addProperty("TotalEarnings", earnings);
        answer.addProperty("UpfrontEarnings", earnings - subscriptionEarnings);
        answer.addProperty("SubscriptionEarnings", subscriptionEarnings);
        answer.addProperty("RecurringPayments", recurring);
        answer.addProperty("CurrencyCode", text(currency, "CurrencyCode"));
        answer.addProperty("CurrencySymbol", text(currency, "CurrencySymbol"));
        return answer;
    }

    /** The sold plans, as the transactions list reads them, at the call's location whose date of purchase lies within its StartDate and EndDate. */
    private List<JsonObject> sales(Call call) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : backend.list("soldPlans")) {
            JsonObject sale = element.getAsJsonObject();
            String date = text(sale, "DateOfPurchase").substring(0, 10);
            if (same(sale, "PartnerServiceLocationID", call.number("PartnerServiceLocationID"))
                    && date.compareTo(call.text("StartDate")) >= 0 && date.compareTo(call.text("EndDate")) <= 0) {
                found.add(sale);
            }
        }
        return found;
    }

    /** The session user's Pay Just sales: their count, amount and how many had a plan attached. */
    private JsonElement salesMatrix(Call call) throws Refused {
        JsonElement user = backend.sessionUser(call).get("userId");
        int count = 0, amount = 0, plans = 0;
        for (JsonElement element : backend.list("payJustSales")) {
            JsonObject sale = element.getAsJsonObject();
            if (!user.equals(sale.get("UserID"))) continue;
            count++;
            amount += sale.get("Amount").getAsInt();
            if (sale.get("PlanAttached").getAsBoolean()) plans++;
        }
        // The sales made in the app count once paid.
        for (JsonElement element : backend.list("payJustApplications")) {
            JsonObject sale = element.getAsJsonObject();
            if (!user.equals(sale.get("userId")) || !"Success".equals(sale.get("status").getAsString())) continue;
            count++;
            amount += sale.get("totalCost").getAsInt();
            if (sale.has("plan")) plans++;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("totalSales", count);
        answer.addProperty("totalSalesAmount", amount);
        answer.addProperty("plansAttached", plans);
        return answer;
    }

    private boolean inBucket(JsonObject request, String bucket) {
        if (bucket == null || bucket.isEmpty()) return true;
        JsonObject entry = backend.find("statusBuckets", "bucket", bucket);
        return entry != null && entry.getAsJsonArray("states").contains(request.get("Status"));
    }

    private static JsonArray page(JsonArray all, Call call) {
        JsonObject pagination = call.body.getAsJsonObject("pagination");
        int size = pagination == null ? all.size() : pagination.get("ItemsPerPage").getAsInt();
        int from = pagination == null ? 0 : (pagination.get("pageNo").getAsInt() - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            page.add(all.get(i));
        }
        return page;
    }

    private static boolean matches(JsonObject entry, String field, String value) {
        return value == null || value.isEmpty() || value.equalsIgnoreCase(text(entry, field));
    }

    private static boolean same(JsonObject entry, String field, Long value) {
        return value != null && entry.has(field) && entry.get(field).getAsLong() == value;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || !value.isJsonPrimitive() ? null : value.getAsString();
    }
}
