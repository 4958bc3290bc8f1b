package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import backend.BackendServer.Call;
import backend.BackendServer.Refused;

/**
 * The backend stand-in's advance-pay and GSX endpoints: the PANs of the session user's partners, and
 * the GSX reservations of a service location by day (through postCoreData's keyName).
 */
final class AdvancePayEndpoints {

    private final BackendServer backend;

    private AdvancePayEndpoints(BackendServer backend) {
        this.backend = backend;
    }

    static void register(BackendServer backend) {
        AdvancePayEndpoints endpoints = new AdvancePayEndpoints(backend);
        backend.route("POST", "AdvancePay/getPANList", endpoints::panList);
        backend.route("POST", "ConsumerServicerequest/postCoreData", endpoints::coreData);
    }

    private JsonElement panList(Call call) throws Refused {
        JsonArray partners = backend.sessionUser(call).getAsJsonObject("config").getAsJsonArray("PartnerID");
        JsonArray pans = new JsonArray();
        for (JsonElement pan : backend.list("pans")) {
            if (partners.contains(((JsonObject) pan).get("PartnerID"))) {
                pans.add(pan.deepCopy());
            }
        }
        return pans;
    }

    private JsonElement coreData(Call call) throws Refused {
        backend.sessionUser(call);
        if (!"/GsxDetails/fetchReservationSummaryForAllProducts".equals(call.text("keyName"))) {
            throw new Refused("Unknown keyName: " + call.text("keyName"));
        }
        JsonObject days = new JsonObject();
        for (JsonElement reservation : backend.list("reservations")) {
            JsonObject item = reservation.getAsJsonObject();
            if (!item.get("serviceLocationId").getAsString().equals(call.text("PartnerServiceLocationID"))) continue;
            String date = item.get("reservationDate").getAsString();
            if (!days.has(date)) {
                JsonObject day = new JsonObject();
                day.addProperty("date", date);
                day.add("reservations", new JsonArray());
                days.add(date, day);
            }
            days.getAsJsonObject(date).getAsJsonArray("reservations").add(item.deepCopy());
        }
        JsonObject summary = new JsonObject();
        JsonArray list = new JsonArray();
        int count = 0;
        for (String date : days.keySet()) {
            JsonObject day = days.getAsJsonObject(date);
            int size = day.getAsJsonArray("reservations").size();
            day.addProperty("reservationCount", size);
            count += size;
            list.add(day);
        }
        summary.add("reservationList", list);
        summary.addProperty("allProductsReservationCount", count);
        return summary;
    }
}
