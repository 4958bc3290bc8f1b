package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import backend.BackendServer.Call;
import backend.BackendServer.Refused;

/**
 * The backend stand-in's device catalogue endpoints: the product sub-categories that carry one of
 * the brands asked for (qFilter.brands). Sub-categories in seed.json list their brands.
 */
final class DeviceEndpoints {

    private final BackendServer backend;

    private DeviceEndpoints(BackendServer backend) {
        this.backend = backend;
    }

    static void register(BackendServer backend) {
        DeviceEndpoints endpoints = new DeviceEndpoints(backend);
        backend.route("POST", "Consumer/getSubcategory", endpoints::subCategories);
    }

    private JsonElement subCategories(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject filter = call.body.getAsJsonObject("qFilter");
        JsonArray brands = filter == null || !filter.has("brands") ? new JsonArray() : filter.getAsJsonArray("brands");
        JsonArray found = new JsonArray();
        for (JsonElement element : backend.list("subcategories")) {
            for (JsonElement brand : element.getAsJsonObject().getAsJsonArray("Brand")) {
                if (brands.contains(brand.getAsJsonObject().get("BrandID"))) {
                    found.add(element.deepCopy());
                    break;
                }
            }
        }
        return found;
    }
}
