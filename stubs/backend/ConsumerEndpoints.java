package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Collections;
import java.util.Locale;

import backend.BackendServer.Call;
import backend.BackendServer.Refused;

/**
 * The backend stand-in's consumer onboarding: the consent OTP sent to a consumer's mobile, its
 * check, the consumers it creates in the "consumers" list (each with its reference), the
 * walk-in slots of a location and the consumer's saved addresses, and the compliance warnings.
 */
final class ConsumerEndpoints {

    private final BackendServer backend;

    private ConsumerEndpoints(BackendServer backend) {
        this.backend = backend;
    }

    static void register(BackendServer backend) {
        ConsumerEndpoints endpoints = new ConsumerEndpoints(backend);
        backend.route("POST", "Consumer/getComplianceWarning", endpoints::complianceWarning);
        backend.route("POST", "Otp/requestConsumerOtp", call -> endpoints.requestOtp(call, call.text("mobileNo"), call.text("emailID")));
        backend.route("POST", "Consumer/requestOTP", call -> endpoints.requestOtp(call, call.text("MobileNo"), null));
        backend.route("POST", "Consumer/verifyOTP", endpoints::verifyOtp);
        backend.route("POST", "Consumer/verifyConsentOTP", endpoints::verifyConsentOtp);
        backend.route("POST", "Consumer/createConsumer", endpoints::createConsumer);
        backend.route("POST", "Consumer/slotCheckingWithLogistics", endpoints::slots);
        backend.route("POST", "Consumer/getUserLocationsForProduct", endpoints::locations);
    }

    /**
     * The compliance rule the app names (complianceRules) warns, failing the call with its message and whether it blocks:
     * EMAIL_ISVALID_OR_ISBOUNCE when emails to the consumer's address (by ConsumerID) or the one typed have bounced (a
     * consumer with it is EmailBounced), LASTREPAIRCREATION_INDAYS when a request for the device was raised within the
     * rule's Days. Nothing warns otherwise. A rule of one of the user's service locations is taken before the general one.
     */
    private JsonElement complianceWarning(Call call) throws Refused {
        JsonArray locations = backend.sessionUser(call).getAsJsonObject("config").getAsJsonArray("serviceLocations");
        JsonObject rule = null;
        for (JsonElement element : backend.list("complianceRules")) {
            JsonObject each = element.getAsJsonObject();
            if (each.get("ComplianceName").getAsString().equals(call.text("ComplianceName")) && (rule == null || !rule.has("PartnerServiceLocationID"))
                    && (!each.has("PartnerServiceLocationID") || locations.contains(each.get("PartnerServiceLocationID")))) rule = each;
        }
        boolean warns = false;
        if (rule != null && rule.get("ComplianceName").getAsString().equals("EMAIL_ISVALID_OR_ISBOUNCE")) {
            JsonObject consumer = backend.find("consumers", "ConsumerID", call.number("ConsumerID"));
            JsonObject owner = backend.find("consumers", "EmailID", consumer != null ? consumer.get("EmailID").getAsString() : call.text("EmailID"));
            warns = owner != null && owner.has("EmailBounced") && owner.get("EmailBounced").getAsBoolean();
        } else if (rule != null) {
            LocalDate since = LocalDate.now().minusDays(rule.get("Days").getAsLong());
            for (JsonElement element : backend.list("serviceRequests")) {
                JsonObject request = element.getAsJsonObject();
                warns |= request.has("CreatedDate") && request.has("ProductUniqueID")
                        && call.text("imeiOrSerial").equals(request.get("ProductUniqueID").getAsString())
                        && !LocalDate.parse(request.get("CreatedDate").getAsString().substring(0, 10)).isBefore(since);
            }
        }
        if (!warns) return null;
        call.envelope.addProperty("success", false);
        call.message = rule.get("warningMsg").getAsString();
        JsonObject warning = new JsonObject();
        warning.add("isBlock", rule.get("isBlock"));
        warning.add("warningMsg", rule.get("warningMsg"));
        return warning;
    }

    /** Sends a code to the consumer's mobile, and to the email when the app gives one. */
    private JsonElement requestOtp(Call call, String mobile, String email) throws Refused {
        backend.sessionUser(call);
        if (mobile == null || mobile.isEmpty()) {
            throw new Refused("Please enter a mobile number.");
        }
        backend.sendOtp(key(mobile), Collections.emptyList(), mobile, email);
        JsonObject answer = new JsonObject();
        answer.addProperty("otpSent", true);
        return answer;
    }

    private JsonElement verifyOtp(Call call) throws Refused {
        backend.sessionUser(call);
        backend.checkOtp(key(call.text("mobileNo")), call.text("otp"));
        JsonObject answer = new JsonObject();
        answer.addProperty("otpVerified", true);
        return answer;
    }

    /** The consent OTP's check; the consents given with it are kept under consentLogs. */
    private JsonElement verifyConsentOtp(Call call) throws Refused {
        backend.sessionUser(call);
        backend.checkOtp(key(call.text("MobileNumber")), call.text("Otp"));
        for (JsonElement consent : call.body.getAsJsonArray("ConsentArray")) {
            backend.list("consentLogs").add(consent.deepCopy());
        }
        return null;
    }

    /** The consumer with the mobile, created when there is none; a code sent with it must match. */
    private JsonElement createConsumer(Call call) throws Refused {
        backend.sessionUser(call);
        String mobile = call.text("MobileNo");
        if (call.text("Otp") != null) {
            backend.checkOtp(key(mobile), call.text("Otp"));
        }
        JsonObject consumer = backend.find("consumers", "MobileNo", mobile);
        if (consumer == null) {
            consumer = new JsonObject();
            consumer.addProperty("Name", call.text("Name"));
            consumer.addProperty("MobileNo", mobile);
            consumer.addProperty("EmailID", call.text("EmailID"));
            consumer.addProperty("IsActive", true);
            backend.addConsumer(consumer);
            consumer.addProperty("CustomerReferenceID", "CR-" + consumer.get("ConsumerID").getAsLong());
        }
        JsonObject answer = consumer.deepCopy();
        answer.addProperty("isNew", call.flag("isNew"));
        return answer;
    }

    /** Today and the next two days with the location's slots; today's slots that have ended are not active. */
    private JsonElement slots(Call call) throws Refused {
        backend.sessionUser(call);
        LocalDate today = LocalDate.parse(call.text("CurrentDate"));
        JsonArray days = new JsonArray();
        for (int offset = 0; offset < 3; offset++) {
            LocalDate date = today.plusDays(offset);
            JsonArray slots = new JsonArray();
            for (JsonElement element : backend.list("serviceSlots")) {
                JsonObject slot = element.getAsJsonObject();
                if (slot.get("PartnerServiceLocationID").getAsLong() == call.number("PartnerServiceLocationID")) {
                    JsonObject shown = slot.deepCopy();
                    shown.addProperty("IsActive", offset > 0 || slot.get("EndTimeVal").getAsString().compareTo(call.text("CurrentTime")) > 0);
                    slots.add(shown);
                }
            }
            JsonObject day = new JsonObject();
            day.addProperty("date", date.toString());
            day.addProperty("day", String.valueOf(date.getDayOfMonth()));
            day.addProperty("month", date.getMonth().getDisplayName(TextStyle.SHORT, Locale.ENGLISH));
            day.add("slots", slots);
            days.add(day);
        }
        return days;
    }

    /** The consumer's saved addresses. */
    private JsonElement locations(Call call) throws Refused {
        backend.sessionUser(call);
        JsonArray found = new JsonArray();
        for (JsonElement element : backend.list("consumerLocations")) {
            if (element.getAsJsonObject().get("ConsumerID").getAsLong() == call.number("ConsumerID")) found.add(element.deepCopy());
        }
        return found;
    }

    private static String key(String mobile) {
        return "consumer:" + mobile;
    }
}
