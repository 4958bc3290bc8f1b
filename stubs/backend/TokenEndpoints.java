package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import backend.BackendServer.Call;
import backend.BackendServer.Refused;

/**
 * The backend stand-in's walk-in queue: the consumer lookup by mobile, a consumer's requests by
 * their reference and those that wait for a token, a location's appointment types, the tokens it
 * hands out
 * (one waiting token a consumer and location; numbers run per type, from the type's prefix), the
 * location's counters and who sits at them.
 */
final class TokenEndpoints {

    private final BackendServer backend;

    private TokenEndpoints(BackendServer backend) {
        this.backend = backend;
    }

    static void register(BackendServer backend) {
        TokenEndpoints endpoints = new TokenEndpoints(backend);
        backend.route("POST", "ConsumerServicerequest/getAppointmentTypes", endpoints::appointmentTypes);
        backend.route("POST", "ConsumerServicerequest/generateToken", endpoints::generateToken);
        backend.route("POST", "ConsumerServicerequest/getCounters", endpoints::counters);
        backend.route("POST", "ConsumerServicerequest/updateCounter", endpoints::updateCounter);
        backend.route("POST", "ConsumerServicerequest/releaseToken", endpoints::releaseToken);
        backend.route("POST", "ConsumerServicerequest/rateServiceRequest", endpoints::rateServiceRequest);
        backend.route("POST", "Consumer/existsByMobileNo", endpoints::consumerByMobile);
        backend.route("POST", "ConsumerServicerequest/getCsrDetailsByConsumerReference", endpoints::requestsByReference);
        backend.route("POST", "ConsumerServicerequest/getAvailableRequestsForToken", endpoints::requestsForToken);
    }

    /** The location's appointment types, each with the count of tokens waiting for it. */
    private JsonElement appointmentTypes(Call call) throws Refused {
        backend.sessionUser(call);
        JsonArray found = new JsonArray();
        for (JsonElement element : backend.list("appointmentTypes")) {
            JsonObject type = element.getAsJsonObject();
            if (same(type, "PartnerServiceLocationID", call.number("PartnerServiceLocationID"))) {
                JsonObject answer = type.deepCopy();
                answer.addProperty("QueueCount", waiting(type.get("AppointmentTypeID").getAsLong()));
                found.add(answer);
            }
        }
        return found;
    }

    /**
     * A token asked for a named request is that request's. A device under service names only its request: the token is
     * the one of the request's consumer, location and type, and the answer is the request holding it; the kiosk names
     * the consumer, location and type as well and is answered with the token.
     */
    private JsonElement generateToken(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject request = backend.find("serviceRequests", "ConsumerServiceRequestID", call.number("ConsumerServiceRequestID"));
        if (request == null) return token(call);
        boolean onlyTheRequest = call.number("ConsumerID") == null;
        for (String field : new String[] {"ConsumerID", "PartnerServiceLocationID", "AppointmentTypeID"}) {
            if (onlyTheRequest && request.has(field)) call.body.add(field, request.get(field));
        }
        JsonObject answer = token(call);
        request.add("Token", answer.getAsJsonObject("Token").get("token_number"));
        request.add("TokenID", answer.getAsJsonObject("Token").get("token_id"));
        return onlyTheRequest ? request.deepCopy() : answer;
    }

    /** A new waiting token; a consumer who already waits at the location is told its token instead. */
    private JsonObject token(Call call) throws Refused {
        Long location = call.number("PartnerServiceLocationID");
        JsonObject type = backend.find("appointmentTypes", "AppointmentTypeID", call.number("AppointmentTypeID"));
        if (backend.find("consumers", "ConsumerID", call.number("ConsumerID")) == null
                || type == null || !same(type, "PartnerServiceLocationID", location)) {
            throw new Refused("Please select a consumer and an appointment type of this location.");
        }
        JsonObject answer = new JsonObject();
        for (JsonElement element : backend.list("tokens")) {
            JsonObject token = element.getAsJsonObject();
            if (same(token, "ConsumerID", call.number("ConsumerID")) && same(token, "PartnerServiceLocationID", location)
                    && "waiting".equals(token.get("Status").getAsString())) {
                call.message = "You already have token " + token.get("Token").getAsString() + " in the queue.";
                answer.add("Token", shown(token));
                answer.addProperty("ShowMessage", true);
                return answer;
            }
        }
        long issued = 0;
        for (JsonElement element : backend.list("tokens")) {
            if (same(element.getAsJsonObject(), "AppointmentTypeID", call.number("AppointmentTypeID"))) issued++;
        }
        JsonObject token = new JsonObject();
        token.addProperty("TokenID", 4001 + backend.list("tokens").size());
        token.addProperty("Token", type.get("TokenPrefix").getAsString() + (issued + 1));
        token.addProperty("ConsumerID", call.number("ConsumerID"));
        token.addProperty("PartnerServiceLocationID", location);
        token.addProperty("AppointmentTypeID", call.number("AppointmentTypeID"));
        token.addProperty("Status", "waiting");
        backend.list("tokens").add(token);
        answer.add("Token", shown(token));
        answer.addProperty("ShowMessage", false);
        return answer;
    }

    private JsonElement counters(Call call) throws Refused {
        backend.sessionUser(call);
        JsonArray found = new JsonArray();
        for (JsonElement element : backend.list("counters")) {
            if (same(element.getAsJsonObject(), "PartnerServiceLocationID", call.number("PartnerServiceLocationID"))) {
                found.add(element.deepCopy());
            }
        }
        return found;
    }

    /** "assign" seats the user at a free counter of the location (leaving any other); "release" frees it. */
    private JsonElement updateCounter(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject counter = backend.find("counters", "CounterID", call.number("CounterID"));
        if (counter == null || !same(counter, "PartnerServiceLocationID", call.number("PartnerServiceLocationID"))) {
            throw new Refused("No such counter at this location.");
        }
        boolean own = same(counter, "UserID", call.number("UserID"));
        if ("assign".equals(call.text("Status"))) {
            if (counter.has("UserID") && !own) {
                throw new Refused(call.text("CounterName") + " is taken by another user.");
            }
            for (JsonElement element : backend.list("counters")) {
                if (same(element.getAsJsonObject(), "UserID", call.number("UserID"))) element.getAsJsonObject().remove("UserID");
            }
            counter.addProperty("UserID", call.number("UserID"));
        } else if (own) {
            counter.remove("UserID");
        } else {
            throw new Refused("The counter is not assigned to this user.");
        }
        return null;
    }

    /** Ends a token at the location: served (type 1) or released with no request served (type 2: a no-show, an enquiry), with the remarks. */
    private JsonElement releaseToken(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject token = backend.find("tokens", "TokenID", call.number("TokenID"));
        if (token == null || !same(token, "PartnerServiceLocationID", call.number("PartnerServiceLocationID"))
                || !"waiting".equals(token.get("Status").getAsString())) {
            throw new Refused("This token is not in the queue of this location.");
        }
        token.addProperty("Status", Long.valueOf(2).equals(call.number("ReleaseTokenTypeID")) ? "released" : "served");
        token.addProperty("Remarks", call.text("Remarks"));
        token.addProperty("CounterID", call.number("CounterID"));
        token.addProperty("ReleasedBy", call.number("UserID"));
        return null;
    }

    /** Stores the consumer's rating of a request, once; 1 to 5 stars. */
    private JsonElement rateServiceRequest(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject request = backend.find("serviceRequests", "ConsumerServiceRequestID", call.number("ConsumerServiceRequestID"));
        Long rating = call.number("Rating");
        if (request == null || request.has("Rating") || rating == null || rating < 1 || rating > 5) {
            throw new Refused("This request can't be rated.");
        }
        request.addProperty("Rating", rating);
        request.addProperty("Feedback", call.text("Feedback"));
        request.addProperty("UserProblems", call.text("UserProblems"));
        return null;
    }

    /** The walk-in consumer with the mobile number; refused when there is none. */
    private JsonElement consumerByMobile(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject consumer = backend.find("consumers", "MobileNo", call.text("MobileNo"));
        if (consumer == null) {
            throw new Refused("No consumer with this mobile number.");
        }
        return consumer.deepCopy();
    }

    /**
     * The requests of the consumer with the reference, each as its device holding the request; the
     * active ones leave out those already rated.
     */
    private JsonElement requestsByReference(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject consumer = backend.find("consumers", "CustomerReferenceID", call.text("CustomerReferenceID"));
        if (consumer == null) {
            throw new Refused("No consumer with this reference.");
        }
        JsonArray found = new JsonArray();
        for (JsonElement element : backend.list("serviceRequests")) {
            JsonObject request = element.getAsJsonObject();
            if (same(request, "ConsumerID", consumer.get("ConsumerID").getAsLong()) && !(call.flag("getActiveRequests") && request.has("Rating"))) {
                JsonObject device = device(request);
                JsonObject held = request.deepCopy();
                held.remove("quanoLio");
                device.add("ConsumerServiceRequest", held);
                found.add(device);
            }
        }
        return found;
    }

    /** The consumer's requests at the locations that wait for a token of their appointment type. */
    private JsonElement requestsForToken(Call call) throws Refused {
        backend.sessionUser(call);
        JsonArray found = new JsonArray();
        for (JsonElement element : backend.list("serviceRequests")) {
            JsonObject request = element.getAsJsonObject();
            JsonObject type = request.has("AppointmentTypeID") ? backend.find("appointmentTypes", "AppointmentTypeID", request.get("AppointmentTypeID").getAsLong()) : null;
            if (type != null && same(request, "ConsumerID", call.number("ConsumerID"))
                    && call.body.getAsJsonArray("PartnerServiceLocationIDs").contains(request.get("PartnerServiceLocationID"))) {
                JsonObject shown = request.deepCopy();
                shown.add("AppointmentType", type.deepCopy());
                shown.add("quanoLio", device(request));
                found.add(shown);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("consumerServiceRequests", found);
        return answer;
    }

    /** The request's device, with its product named as the request names it. */
    private static JsonObject device(JsonObject request) {
        JsonObject device = request.has("quanoLio") ? request.getAsJsonObject("quanoLio").deepCopy() : new JsonObject();
        JsonObject product = new JsonObject();
        product.add("ProductName", request.get("ProductName"));
        device.add("product", product);
        return device;
    }

    private long waiting(long appointmentTypeId) {
        long count = 0;
        for (JsonElement element : backend.list("tokens")) {
            JsonObject token = element.getAsJsonObject();
            if (same(token, "AppointmentTypeID", appointmentTypeId) && "waiting".equals(token.get("Status").getAsString())) count++;
        }
        return count;
    }

    private static JsonObject shown(JsonObject token) {
        JsonObject shown = new JsonObject();
        shown.add("token_number", token.get("Token"));
        shown.add("token_id", token.get("TokenID"));
        return shown;
    }

    private static boolean same(JsonObject entry, String field, Long value) {
        return value != null && entry.has(field) && entry.get(field).getAsLong() == value;
    }
}
