package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer.Call;
import backend.BackendServer.Refused;

/**
 * The backend stand-in's start and session endpoints: app config and countries, password and OTP
 * login (several users on one number included), forgot and new password, logout, device tokens,
 * legal configs (a country's, or a sales location's own), profile update, service locations and their currency.
 */
final class SessionEndpoints {

    private static final String WRONG_LOGIN = "Invalid username or password";

    private final BackendServer backend;
    /** Tokens handed out when an OTP matched several users, each with those users' ids. */
    private final Map<String, List<Long>> choices = new HashMap<>();

    private SessionEndpoints(BackendServer backend) {
        this.backend = backend;
    }

    static void register(BackendServer backend) {
        SessionEndpoints endpoints = new SessionEndpoints(backend);
        backend.route("GET", "Consumer/appConfig", endpoints::appConfig);
        backend.route("POST", "Consumer/getCountries", endpoints::countries);
        backend.route("POST", "authentication", endpoints::authentication);
        backend.route("POST", "users/Login", endpoints::login);
        backend.route("POST", "getUserProfile", endpoints::userProfile);
        backend.route("POST", "users/findLoggedInUser", endpoints::loggedInUser);
        backend.route("POST", "mobile/login/requestOTP", call -> endpoints.requestLoginOtp(call, true));
        backend.route("POST", "email/login/requestOTP", call -> endpoints.requestLoginOtp(call, false));
        backend.route("POST", "mobile/login/verifyOTP", call -> endpoints.verifyLoginOtp(call, true));
        backend.route("POST", "email/login/verifyOTP", call -> endpoints.verifyLoginOtp(call, false));
        backend.route("POST", "user/generateNewUserAccessToken", endpoints::chooseUser);
        backend.route("POST", "users/passwordReset", endpoints::passwordReset);
        backend.route("POST", "Otp/verifyOtp", endpoints::verifyOtp);
        backend.route("POST", "Otp/resendOtp", endpoints::resendOtp);
        backend.route("POST", "users/createPassword", endpoints::createPassword);
        backend.route("POST", "users/Logout", endpoints::logout);
        backend.route("POST", "Consumer/setDeviceToken", endpoints::setDeviceToken);
        backend.route("POST", "Consumer/getApplicationLegalConfigs", endpoints::legalConfigs);
        backend.route("POST", "Consumer/updateNameEmail", endpoints::updateNameEmail);
        backend.route("POST", "ConsumerServicerequest/getServiceLocationsName", endpoints::serviceLocation);
        backend.route("POST", "ConsumerServicerequest/OrganizationOutletLocationCurrencyMapping", endpoints::currencyMapping);
    }

    // Config

    private JsonElement appConfig(Call call) {
        JsonObject config = backend.data().getAsJsonObject("appConfig").deepCopy();
        config.add("Countries", backend.list("countries").deepCopy());
        return config;
    }

    private JsonElement countries(Call call) {
        JsonArray countries = backend.list("countries").deepCopy();
        if (!call.flag("countryConfig")) {
            for (JsonElement country : countries) {
                country.getAsJsonObject().remove("countryConfig");
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("countries", countries);
        return answer;
    }

    // Password login

    /** The user with this login id (user name, email or mobile) and password, in the country if given. */
    private JsonObject checkPassword(String loginId, String password, String countryCode) throws Refused {
        if (loginId == null || loginId.isEmpty() || password == null || password.isEmpty()) {
            throw new Refused(WRONG_LOGIN);
        }
        for (JsonObject user : users()) {
            boolean named = loginId.equalsIgnoreCase(text(user, "username")) || loginId.equalsIgnoreCase(text(user, "email"))
                    || loginId.equals(text(user, "mobileNo"));
            boolean inCountry = countryCode == null || countryCode.isEmpty() || countryCode.equalsIgnoreCase(text(user, "countryCode"));
            if (named && inCountry && password.equals(text(user, "password"))) {
                return user;
            }
        }
        throw new Refused(WRONG_LOGIN);
    }

    private JsonElement authentication(Call call) throws Refused {
        JsonObject user = checkPassword(call.text("userName"), call.text("password"), null);
        if (isMfa(user)) {
            return mfaAnswer(call, user, call.text("userName"));
        }
        JsonObject answer = new JsonObject();
        String token = backend.openSession(user);
        answer.addProperty("sessionId", token);
        answer.addProperty("userId", user.get("userId").getAsLong());
        answer.addProperty("ttl", backend.sessionTtl(token));
        return answer;
    }

    private JsonElement login(Call call) throws Refused {
        String loginId = call.text("loginId");
        JsonObject user = checkPassword(loginId, call.text("password"), call.text("CountryCode"));
        if (isMfa(user)) {
            return mfaAnswer(call, user, loginId);
        }
        return loginAnswer(user);
    }

    private static boolean isMfa(JsonObject user) {
        return user.has("mfa") && user.get("mfa").getAsBoolean();
    }

    /** A second factor: the code goes to the user, and Otp/verifyOtp with the same login id finishes the login. */
    private JsonElement mfaAnswer(Call call, JsonObject user, String loginId) {
        sendToUser(loginId, user);
        call.message = "A verification code has been sent to your registered mobile number and email.";
        JsonObject answer = new JsonObject();
        answer.addProperty("isMfa", 1);
        answer.addProperty("username", text(user, "username"));
        return answer;
    }

    private void sendToUser(String loginId, JsonObject user) {
        List<Long> ids = new ArrayList<>();
        ids.add(user.get("userId").getAsLong());
        backend.sendOtp(userKey(loginId), ids, text(user, "mobileNo"), text(user, "email"));
    }

    private static String userKey(String loginId) {
        return "user:" + loginId.toLowerCase();
    }

    /** The LoginResponse of a new session for the user. */
    private JsonElement loginAnswer(JsonObject user) {
        String token = backend.openSession(user);
        JsonObject answer = new JsonObject();
        answer.addProperty("id", token);
        answer.addProperty("ttl", backend.sessionTtl(token));
        answer.addProperty("created", backend.sessionCreated(token).toString());
        answer.addProperty("userId", user.get("userId").getAsLong());
        answer.addProperty("username", text(user, "username"));
        answer.addProperty("updatePassword", user.has("updatePassword") && user.get("updatePassword").getAsBoolean());
        answer.addProperty("uniqueId", text(user, "uniqueId"));
        answer.addProperty("isMfa", 0);
        return answer;
    }

    // The logged-in user

    private JsonElement userProfile(Call call) throws Refused {
        JsonObject user = backend.sessionUser(call);
        JsonObject detail = new JsonObject();
        detail.addProperty("userDetail", text(user, "username"));
        detail.addProperty("userName", text(user, "name"));
        detail.addProperty("userRole", text(user, "role"));
        detail.addProperty("userEmail", text(user, "email"));
        detail.addProperty("userContactNumber", text(user, "mobileNo"));
        detail.addProperty("userId", user.get("userId").getAsLong());
        JsonObject answer = new JsonObject();
        answer.add("userDetail", detail);
        answer.add("talvaTec", user.has("talvaTec") ? user.get("talvaTec").deepCopy() : null);
        return answer;
    }

    private JsonElement loggedInUser(Call call) throws Refused {
        JsonObject user = backend.sessionUser(call);
        Long asked = call.number("UserID");
        if (asked != null && asked != user.get("userId").getAsLong()) {
            throw new Refused("This user is not the one logged in.");
        }
        return user.has("config") ? user.get("config").deepCopy() : new JsonObject();
    }

    // OTP login

    private JsonElement requestLoginOtp(Call call, boolean mobile) throws Refused {
        List<JsonObject> matches = otpUsers(call, mobile);
        if (matches.isEmpty()) {
            throw new Refused(mobile ? "No account is registered with this mobile number."
                    : "No account is registered with this email address.");
        }
        List<Long> ids = new ArrayList<>();
        for (JsonObject user : matches) {
            ids.add(user.get("userId").getAsLong());
        }
        String destination = mobile ? call.text("mobileNo") : call.text("email");
        backend.sendOtp(loginKey(call, mobile), ids, destination);
        call.message = "OTP sent to " + destination;
        JsonObject answer = new JsonObject();
        answer.addProperty("OTPSent", true);
        return answer;
    }

    private JsonElement verifyLoginOtp(Call call, boolean mobile) throws Refused {
        if (otpUsers(call, mobile).isEmpty()) {
            throw new Refused("No account is registered with these details.");
        }
        List<Long> ids = backend.checkOtp(loginKey(call, mobile), call.text("OTP"));
        if (ids.size() == 1) {
            return loginAnswer(backend.find("users", "userId", ids.get(0)));
        }
        if (!call.flag("checkMultipleUser")) {
            throw new Refused("Several accounts use these details. Please log in with your username.");
        }
        String token = backend.randomToken();
        choices.put(token, ids);
        JsonArray userList = new JsonArray();
        for (Long id : ids) {
            JsonObject entry = new JsonObject();
            entry.addProperty("userID", id);
            entry.addProperty("userName", text(backend.find("users", "userId", id), "username"));
            userList.add(entry);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("id", token);
        answer.add("userList", userList);
        return answer;
    }

    /** After an OTP matched several users: the Authorization header's token and the chosen user's id. */
    private JsonElement chooseUser(Call call) throws Refused {
        List<Long> ids = choices.get(BackendServer.token(call));
        Long chosen = call.number("userID");
        if (ids == null) {
            throw new Refused("Your verification has expired. Please request a new OTP.");
        }
        if (chosen == null || !ids.contains(chosen)) {
            throw new Refused("This user was not offered for your verification.");
        }
        choices.remove(BackendServer.token(call));
        return loginAnswer(backend.find("users", "userId", chosen));
    }

    private static String loginKey(Call call, boolean mobile) {
        return mobile ? "login:mobile:" + call.text("mobileNo") : "login:email:" + String.valueOf(call.text("email")).toLowerCase();
    }

    /** The users whose mobile number (and phone code) or email the call names, in its country if given. */
    private List<JsonObject> otpUsers(Call call, boolean mobile) {
        String value = mobile ? call.text("mobileNo") : call.text("email");
        String phoneCode = call.text("phoneCode") == null ? "" : call.text("phoneCode").replace("+", "");
        String countryCode = call.text("countryCode");
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject user : users()) {
            boolean same = value != null && !value.isEmpty() && (mobile ? value.equals(text(user, "mobileNo"))
                    && (phoneCode.isEmpty() || phoneCode.equals(text(user, "phoneCode"))) : value.equalsIgnoreCase(text(user, "email")));
            if (same && (countryCode == null || countryCode.isEmpty() || countryCode.equalsIgnoreCase(text(user, "countryCode")))) {
                matches.add(user);
            }
        }
        return matches;
    }

    // Forgot password and the second factor

    private JsonElement passwordReset(Call call) throws Refused {
        String loginId = call.text("username");
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject user : users()) {
            if (loginId != null && (loginId.equalsIgnoreCase(text(user, "username"))
                    || loginId.equalsIgnoreCase(text(user, "email")) || loginId.equals(text(user, "mobileNo")))) {
                matches.add(user);
            }
        }
        if (matches.isEmpty()) {
            throw new Refused("No account was found for " + loginId + ".");
        }
        if (matches.size() > 1) {
            throw new Refused("Several accounts use this number. Please enter your username.");
        }
        sendToUser(loginId, matches.get(0));
        call.message = "A verification code has been sent to your registered mobile number and email.";
        return null;
    }

    private JsonElement verifyOtp(Call call) throws Refused {
        String loginId = call.text("username");
        List<Long> ids = backend.checkOtp(userKey(String.valueOf(loginId)), call.text("otp"));
        return loginAnswer(backend.find("users", "userId", ids.get(0)));
    }

    private JsonElement resendOtp(Call call) throws Refused {
        String loginId = String.valueOf(call.text("username"));
        if (!backend.resendOtp(userKey(loginId)) && !backend.resendOtp("login:mobile:" + loginId)
                && !backend.resendOtp("login:email:" + loginId.toLowerCase())) {
            throw new Refused("No OTP was requested. Please request a new OTP.");
        }
        call.message = "OTP sent again";
        JsonObject answer = new JsonObject();
        answer.addProperty("OTPSent", true);
        return answer;
    }

    private JsonElement createPassword(Call call) throws Refused {
        JsonObject user = backend.sessionUser(call);
        String password = call.text("password");
        if (password == null || password.length() < 6) {
            throw new Refused("The password must have at least 6 characters.");
        }
        if (password.equals(text(user, "password"))) {
            throw new Refused("The new password must differ from the current one.");
        }
        user.addProperty("password", password);
        user.addProperty("updatePassword", false);
        call.message = "Your password has been changed.";
        return null;
    }

    // Logout and devices

    private JsonElement logout(Call call) throws Refused {
        backend.sessionUser(call);
        backend.closeSession(BackendServer.token(call));
        call.message = "Logged out";
        return null;
    }

    /** Registers the push token of a user's device; an empty token removes it. */
    private JsonElement setDeviceToken(Call call) throws Refused {
        Long userId = call.number("UserID");
        String device = call.text("DeviceUniqueID");
        if (userId == null || backend.find("users", "userId", userId) == null) {
            throw new Refused("User not found");
        }
        if (device == null || device.isEmpty()) {
            throw new Refused("DeviceUniqueID is required");
        }
        JsonArray devices = backend.list("devices");
        for (int i = devices.size() - 1; i >= 0; i--) {
            JsonObject entry = devices.get(i).getAsJsonObject();
            if (entry.get("UserID").getAsLong() == userId && device.equals(text(entry, "DeviceUniqueID"))) {
                devices.remove(i);
            }
        }
        String token = call.text("DeviceToken");
        if (token != null && !token.isEmpty()) {
            JsonObject entry = new JsonObject();
            entry.addProperty("UserID", userId);
            entry.addProperty("DeviceUniqueID", device);
            entry.addProperty("DeviceType", call.text("DeviceType"));
            entry.addProperty("DeviceToken", token);
            devices.add(entry);
        }
        return null;
    }

    // Consents, profile, locations

    private JsonElement legalConfigs(Call call) {
        String countryCode = call.text("CountryCode");
        String app = call.text("app");
        JsonArray found = new JsonArray();
        for (JsonElement element : backend.list("legalConfigs")) {
            JsonObject entry = element.getAsJsonObject();
            boolean inCountry = countryCode == null || countryCode.equalsIgnoreCase(text(entry, "CountryCode"));
            boolean forApp = app == null || !entry.has("app") || app.equals(text(entry, "app"));
            // A sales location's own config applies there alone, listed before the country's of its code, which the app takes first.
            boolean atLocation = !entry.has("salesLocation") || text(entry, "salesLocation").equals(call.text("salesLocation"));
            if (inCountry && forApp && atLocation) {
                JsonObject copy = entry.deepCopy();
                copy.remove("CountryCode");
                copy.remove("app");
                copy.remove("salesLocation");
                found.add(copy);
            }
        }
        if (found.size() == 0) {
            return null;
        }
        JsonObject answer = new JsonObject();
        answer.add("LegalConfigs", found);
        return answer;
    }

    private JsonElement updateNameEmail(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject consumer = backend.find("consumers", "ConsumerID", call.number("ConsumerID"));
        if (consumer == null) {
            throw new Refused("Consumer not found");
        }
        // The profile and appointment screens send the fields in updateObj, the consumer's details form sends them beside the ConsumerID.
        JsonObject update = call.body.has("updateObj") && call.body.get("updateObj").isJsonObject()
                ? call.body.getAsJsonObject("updateObj") : call.body;
        String name = text(update, "Name");
        String email = text(update, "EmailID");
        if (name != null && name.trim().isEmpty()) {
            throw new Refused("Please enter the name.");
        }
        if (email != null && !email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Refused("Please enter a valid email address.");
        }
        for (String key : new String[] {"Name", "EmailID", "AlternateMobileNo"}) {
            if (text(update, key) != null) {
                consumer.addProperty(key, text(update, key).trim());
            }
        }
        call.message = "Profile updated";
        return consumer.deepCopy();
    }

    private JsonObject location(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject location = backend.find("serviceLocations", "PartnerServiceLocationID", call.number("PartnerServiceLocationID"));
        if (location == null) {
            throw new Refused("Service location not found");
        }
        return location;
    }

    private JsonElement serviceLocation(Call call) throws Refused {
        return location(call).deepCopy();
    }

    /** The currency of the country the service location is in; none when the country has no mapping. */
    private JsonElement currencyMapping(Call call) throws Refused {
        JsonElement country = location(call).get("CountryID");
        JsonObject mapping = country == null ? null : backend.find("currencyCountryMappings", "CountryID", country.getAsLong());
        if (mapping == null) {
            return null;
        }
        JsonObject copy = mapping.deepCopy();
        JsonObject currency = backend.find("currencies", "CurrencyID", mapping.get("CurrencyID").getAsLong());
        copy.add("currency", currency == null ? null : currency.deepCopy());
        JsonObject answer = new JsonObject();
        answer.add("currencyCountryMapping", copy);
        return answer;
    }

    // Helpers

    private List<JsonObject> users() {
        List<JsonObject> users = new ArrayList<>();
        for (JsonElement element : backend.list("users")) {
            users.add(element.getAsJsonObject());
        }
        return users;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() || !value.isJsonPrimitive() ? null : value.getAsString();
    }
}
