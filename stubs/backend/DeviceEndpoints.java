package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import backend.BackendServer.Call;
import backend.BackendServer.Refused;

/**
 * The backend stand-in's device endpoints: the product sub-categories that carry one of the brands
 * asked for (qFilter.brands; every one for a brand with no ID, -1), the products of a brand and sub-category, the sales channels of a
 * brand, the warranty and purchase details stored on a service request's device, the warranty
 * record of an IMEI, and the MMX customers saved with their products ("mmxCustomers").
 * Sub-categories and sales channels in seed.json list their brands.
 */
final class DeviceEndpoints {

    private final BackendServer backend;

    private DeviceEndpoints(BackendServer backend) {
        this.backend = backend;
    }

    static void register(BackendServer backend) {
        DeviceEndpoints endpoints = new DeviceEndpoints(backend);
        backend.route("POST", "Consumer/getSubcategory", endpoints::subCategories);
        backend.route("POST", "ConsumerServicerequest/getSalesChannel", endpoints::salesChannels);
        backend.route("POST", "ConsumerServicerequest/updateQuanoLio", endpoints::updateDevice);
        backend.route("POST", "warrantyValidation", endpoints::warranty);
        backend.route("POST", "Consumer/getProduct", endpoints::products);
        backend.route("POST", "registerCustomer", endpoints::registerCustomer);
        backend.route("POST", "mobileNumberValidation", endpoints::customerByMobile);
    }

    /** The MMX customer with the mobile number, as the lookup (MobileNo) and the products' refresh (mobileNumber) send it. */
    private JsonElement customerByMobile(Call call) throws Refused {
        backend.sessionUser(call);
        String mobile = call.text("mobileNumber") != null ? call.text("mobileNumber") : call.text("MobileNo");
        JsonObject customer = backend.find("mmxCustomers", "mobile", mobile);
        if (customer == null) {
            throw new Refused("No customer with this mobile number.");
        }
        return customer.deepCopy();
    }

    /** Saves an MMX customer (the one with the id, else the one with the mobile), adding the products sent that it lacks. */
    private JsonElement registerCustomer(Call call) throws Refused {
        backend.sessionUser(call);
        String id = call.text("CustomerID");
        JsonObject customer = id == null ? backend.find("mmxCustomers", "mobile", call.text("Mobile")) : backend.find("mmxCustomers", "customerId", id);
        if (customer == null) {
            customer = new JsonObject();
            customer.addProperty("customerId", id != null ? id : String.valueOf(9001 + backend.list("mmxCustomers").size()));
            customer.add("productList", new JsonArray());
            backend.list("mmxCustomers").add(customer);
        }
        String[][] fields = {{"custFirstName", "custFirstName"}, {"custLastName", "custLastName"}, {"Mobile", "mobile"}, {"EmailID", "emailId"},
                {"Address", "address"}, {"pinCode", "pincode"}, {"areaId", "areaId"}, {"area", "area"}};
        for (String[] field : fields) {
            if (call.body.has(field[0])) customer.add(field[1], call.body.get(field[0]));
        }
        JsonArray stored = customer.getAsJsonArray("productList");
        for (JsonElement product : call.body.has("ProductList") ? call.body.getAsJsonArray("ProductList") : new JsonArray()) {
            boolean known = false;
            for (JsonElement kept : stored) known |= kept.getAsJsonObject().get("IMEI1").equals(product.getAsJsonObject().get("IMEI1"));
            if (!known) stored.add(product);
        }
        return customer.deepCopy();
    }

    private JsonElement products(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject filter = call.body.getAsJsonObject("qFilter");
        JsonArray found = new JsonArray();
        for (JsonElement element : backend.list("products")) {
            JsonObject product = element.getAsJsonObject();
            if (filter.getAsJsonArray("brands").contains(product.get("BrandID"))
                    && filter.getAsJsonArray("productSubCategories").contains(product.get("ProductSubCategoryID"))) {
                found.add(product.deepCopy());
            }
        }
        return found;
    }

    private JsonElement warranty(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject record = backend.find("warranties", "IMEI1", call.text("IMEI1"));
        if (record == null) {
            throw new Refused("No warranty record for this IMEI");
        }
        return record.deepCopy();
    }

    private JsonElement salesChannels(Call call) throws Refused {
        backend.sessionUser(call);
        JsonArray found = new JsonArray();
        for (JsonElement element : backend.list("salesChannels")) {
            if (element.getAsJsonObject().getAsJsonArray("BrandIDs").contains(call.body.get("BrandID"))) {
                found.add(element.deepCopy());
            }
        }
        return found;
    }

    /** Copies updatedWarranty and updateObj onto the request's device (and a new unique id and sales channel onto the request). */
    private JsonElement updateDevice(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject request = backend.find("serviceRequests", "ConsumerServiceRequestID", call.number("ConsumerServiceRequestID"));
        if (request == null || !request.has("quanoLio")) {
            throw new Refused("Service request not found");
        }
        JsonObject device = request.getAsJsonObject("quanoLio");
        for (String part : new String[] {"updatedWarranty", "updateObj"}) {
            if (call.body.has(part)) {
                call.body.getAsJsonObject(part).entrySet().forEach(field -> device.add(field.getKey(), field.getValue()));
            }
        }
        if (device.has("ProductUniqueID")) {
            request.add("ProductUniqueID", device.get("ProductUniqueID"));
        }
        // The warranty set for the device decides the request's.
        if (device.has("IsWarrantyApplicable")) request.add("IsWarrantyApplicable", device.get("IsWarrantyApplicable"));
        if (device.has("SalesChannelID")) request.add("SalesChannelID", device.get("SalesChannelID"));
        return request.deepCopy();
    }

    private JsonElement subCategories(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject filter = call.body.getAsJsonObject("qFilter");
        JsonArray brands = filter == null || !filter.has("brands") ? new JsonArray() : filter.getAsJsonArray("brands");
        JsonArray found = new JsonArray();
        for (JsonElement element : backend.list("subcategories")) {
            for (JsonElement brand : element.getAsJsonObject().getAsJsonArray("Brand")) {
                if (brands.contains(new JsonPrimitive(-1)) || brands.contains(brand.getAsJsonObject().get("BrandID"))) {
                    found.add(element.deepCopy());
                    break;
                }
            }
        }
        return found;
    }
}
