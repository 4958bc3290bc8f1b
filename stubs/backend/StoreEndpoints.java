package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import backend.BackendServer.Call;
import backend.BackendServer.Refused;

/**
 * The backend stand-in's store endpoints: the MMX consignments and jobs of a service location, job
 * search, and the brand catalogue. Consignments and jobs in seed.json name their service location.
 */
final class StoreEndpoints {

    private final BackendServer backend;

    private StoreEndpoints(BackendServer backend) {
        this.backend = backend;
    }

    static void register(BackendServer backend) {
        StoreEndpoints endpoints = new StoreEndpoints(backend);
        backend.route("POST", "viewConsignmentList", endpoints::consignments);
        backend.route("POST", "getJobListForSearch", endpoints::jobs);
        backend.route("POST", "getJobListBasedOnActionStatus", endpoints::jobsForAction);
        backend.route("POST", "getJobStatusCountForDashboard", endpoints::pendingActions);
        backend.route("POST", "Consumer/fetchAllBrandDetails", call -> backend.list("brands").deepCopy());
    }

    private JsonElement consignments(Call call) throws Refused {
        backend.sessionUser(call);
        return atLocation("consignments", call.number("serviceLocationId"), null);
    }

    /** The jobs at a service location that wait for an action. */
    private JsonElement jobsForAction(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject answer = new JsonObject();
        answer.add("jobList", atLocation("jobs", call.number("serviceLocationId"), call.text("actionCode")));
        return answer;
    }

    /**
     * The MMX home's pending actions at the session user's first service location, where its job
     * lists look (the app names its partner here): each action of the jobs with their count, and the
     * consignments awaiting acceptance.
     */
    private JsonElement pendingActions(Call call) throws Refused {
        long location = backend.sessionUser(call).getAsJsonObject("config").getAsJsonArray("serviceLocations").get(0).getAsLong();
        java.util.Map<String, JsonObject> actions = new java.util.LinkedHashMap<>();
        for (JsonElement job : atLocation("jobs", location, null)) {
            if (job.getAsJsonObject().has("actionCode")) {
                count(actions, "Jobs", job.getAsJsonObject().get("actionCode").getAsString(), job.getAsJsonObject().get("actionStatus").getAsString());
            }
        }
        for (JsonElement ignored : atLocation("consignments", location, null)) count(actions, "Consignments", "ACP", "Awaiting acceptance");
        JsonObject answer = new JsonObject();
        answer.add("jobCountList", new JsonArray());
        actions.values().forEach(answer.getAsJsonArray("jobCountList")::add);
        return answer;
    }

    private static void count(java.util.Map<String, JsonObject> actions, String group, String code, String status) {
        JsonObject action = actions.computeIfAbsent(code, key -> new JsonObject());
        action.addProperty("groupName", group);
        action.addProperty("actionCode", code);
        action.addProperty("actionStatus", status);
        action.addProperty("jobCount", action.has("jobCount") ? action.get("jobCount").getAsInt() + 1 : 1);
    }

    /** The jobs whose mobile number, or IMEI or job number, is the search term. */
    private JsonElement jobs(Call call) throws Refused {
        backend.sessionUser(call);
        String term = call.text("searchParameter");
        String[] fields = "mobileno".equals(call.text("searchType")) ? new String[] {"custMobile"}
                : new String[] {"IMEI1", "IMEI2", "jobNumber"};
        JsonArray found = new JsonArray();
        for (JsonElement element : backend.list("jobs")) {
            for (String field : fields) {
                JsonElement value = element.getAsJsonObject().get(field);
                if (value != null && value.isJsonPrimitive() && term.equalsIgnoreCase(value.getAsString())) {
                    found.add(element.deepCopy());
                    break;
                }
            }
        }
        return found;
    }

    private JsonArray atLocation(String listName, Long serviceLocationId, String actionCode) {
        JsonArray found = new JsonArray();
        for (JsonElement element : backend.list(listName)) {
            JsonObject entry = element.getAsJsonObject();
            boolean here = serviceLocationId != null && entry.has("serviceLocationId")
                    && entry.get("serviceLocationId").getAsLong() == serviceLocationId && !entry.has("accepted");
            boolean forAction = actionCode == null || entry.has("actionCode") && actionCode.equals(entry.get("actionCode").getAsString());
            if (here && forAction) found.add(entry.deepCopy());
        }
        return found;
    }
}
