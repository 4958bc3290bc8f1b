package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import backend.BackendServer.Call;
import backend.BackendServer.Refused;

/**
 * The backend stand-in's consumer addresses ("consumerLocations": added, updated, deleted) and
 * billing details (kept on the consumer with their GSTIN, and fetched); the raising of a carry-in request: the issues of a
 * product sub-category (seed "issues"), and the request raised with the issues picked, on the
 * device's open request when it names one, else a new one in "serviceRequests" (created now, of the location's appointment type
 * that takes repairs); a consumer's
 * devices ("consumerProducts"), each with its brand and product, whose IMEI or serial formats it carries: in repair
 * once a request is raised on it (its request neither just initiated nor closed), else serviceable; a consumer's
 * device looked up by its IMEI or serial: one that another consumer holds is
 * refused, a new one is added with the model sent, and with no model sent the answer says the
 * data is masked (the model can't be told from the IMEI); a device of a model that takes no IMEI or serial,
 * added by the model picked; and the check of a request's device
 * before it is inspected: whether GSX still masks its data (the device's isDataMasked flag), said
 * in the answer's isDataMask field, else the device's product and configuration. Also the proofs
 * that a request's QR code asks for ("proofRequests") and the documents uploaded for them.
 */
final class RaiseRequestEndpoints {

    private final BackendServer backend;

    private RaiseRequestEndpoints(BackendServer backend) {
        this.backend = backend;
    }

    static void register(BackendServer backend) {
        RaiseRequestEndpoints endpoints = new RaiseRequestEndpoints(backend);
        backend.route("POST", "ConsumerServicerequest/checkMaskedData", endpoints::checkMaskedData);
        backend.route("POST", "Consumer/addLocation", endpoints::addLocation);
        backend.route("POST", "ConsumerServicerequest/updateLocation", endpoints::updateLocation);
        backend.route("POST", "Consumer/deleteAddress", endpoints::deleteLocation);
        backend.route("POST", "ConsumerServicerequest/addOrUpdateBillingDetails", endpoints::billingDetails);
        backend.route("POST", "ConsumerServicerequest/fetchBillingDetails", endpoints::fetchBillingDetails);
        backend.route("POST", "Consumer/verifyAndCreateProduct", endpoints::verifyAndCreateProduct);
        backend.route("POST", "Consumer/addQuanoLioInServiceFlow", endpoints::addDevice);
        backend.route("POST", "Consumer/getConsumerProductsByBrand", endpoints::consumerDevices);
        backend.route("POST", "ConsumerServicerequest/getProofRequestDetails", endpoints::proofRequest);
        backend.route("POST", "ConsumerServicerequest/addProofDocuments", endpoints::addProofDocuments);
        backend.route("POST", "Consumer/getIssuesList", endpoints::issues);
        backend.route("POST", "Consumer/carryInRequest", endpoints::carryIn);
    }

    private static final String[] ADDRESS_FIELDS = {"AddressType", "Address", "Landmark", "Lat", "Lng", "PinCode", "Zipcode", "City",
            "State", "StateID"};

    private JsonElement addLocation(Call call) throws Refused {
        backend.sessionUser(call);
        if (backend.find("consumers", "ConsumerID", call.number("ConsumerID")) == null) {
            throw new Refused("No such consumer.");
        }
        JsonObject location = new JsonObject();
        location.addProperty("ConsumerFavouriteLocationID", 701 + backend.list("consumerLocations").size());
        location.add("ConsumerID", call.body.get("ConsumerID"));
        copy(call.body, location, ADDRESS_FIELDS);
        backend.list("consumerLocations").add(location);
        return location.deepCopy();
    }

    private JsonElement updateLocation(Call call) throws Refused {
        JsonObject location = location(call);
        copy(call.body, location, ADDRESS_FIELDS);
        return location.deepCopy();
    }

    private JsonElement deleteLocation(Call call) throws Refused {
        backend.list("consumerLocations").remove(location(call));
        return null;
    }

    private JsonObject location(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject location = backend.find("consumerLocations", "ConsumerFavouriteLocationID", call.number("ConsumerFavouriteLocationID"));
        if (location == null) {
            throw new Refused("No such address.");
        }
        return location;
    }

    /**
     * Keeps the consumer's billing details on the consumer and answers them as a list of one; they and
     * their tax detail (a GSTIN) are numbered by the consumer, and the tax detail is listed.
     */
    private JsonElement billingDetails(Call call) throws Refused {
        if (!call.body.has("ConsumerID")) return selectBillingDetails(call);
        JsonObject consumer = consumer(call);
        JsonObject billing = new JsonObject();
        copy(call.body, billing, new String[] {"ConsumerID", "EntityType", "BillingName", "Address", "Landmark", "City", "State", "Country",
                "Zipcode"});
        billing.add("BillingDetailID", consumer.get("ConsumerID"));
        if (call.body.has("TaxDetails") && call.body.get("TaxDetails").isJsonObject()) {
            JsonObject tax = call.body.getAsJsonObject("TaxDetails").deepCopy();
            tax.add("BillingDetailID", consumer.get("ConsumerID"));
            tax.add("BillingTaxDetailID", consumer.get("ConsumerID"));
            billing.add("TaxDetails", new JsonArray());
            billing.getAsJsonArray("TaxDetails").add(tax);
        }
        consumer.add("billingDetails", billing);
        JsonArray answer = new JsonArray();
        answer.add(billing.deepCopy());
        return answer;
    }

    /** The consumer's billing details picked for a request by their BillingDetailID: the request keeps them. */
    private JsonElement selectBillingDetails(Call call) throws Refused {
        JsonObject request = ServiceEndpoints.request(backend, call, call.number("ConsumerServiceRequestID"));
        JsonObject consumer = backend.find("consumers", "ConsumerID", request.get("ConsumerID").getAsLong());
        JsonObject billing = consumer == null ? null : consumer.getAsJsonObject("billingDetails");
        Long picked = call.number("BillingDetailID");
        if (billing == null || picked == null || billing.get("BillingDetailID").getAsLong() != picked) {
            throw new Refused("No such billing details for the request's consumer.");
        }
        request.add("BillingDetailID", billing.get("BillingDetailID"));
        return null;
    }

    /** The consumer's billing details as a list: of one once they are kept, else empty. */
    private JsonElement fetchBillingDetails(Call call) throws Refused {
        JsonObject consumer = consumer(call);
        JsonArray answer = new JsonArray();
        if (consumer.has("billingDetails")) {
            // They read selected for the request that keeps them.
            JsonObject billing = consumer.getAsJsonObject("billingDetails").deepCopy(), request = backend.find("serviceRequests",
                    "ConsumerServiceRequestID", call.number("ConsumerServiceRequestID"));
            billing.addProperty("IsSelected", request != null && billing.get("BillingDetailID").equals(request.get("BillingDetailID")));
            answer.add(billing);
        }
        return answer;
    }

    private JsonObject consumer(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject consumer = backend.find("consumers", "ConsumerID", call.number("ConsumerID"));
        if (consumer == null) {
            throw new Refused("No such consumer.");
        }
        return consumer;
    }

    private static void copy(JsonObject from, JsonObject to, String[] fields) {
        for (String field : fields) {
            if (from.has(field) && !from.get(field).isJsonNull()) to.add(field, from.get(field));
        }
    }

    private JsonElement verifyAndCreateProduct(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject device = backend.find("consumerProducts", "ProductUniqueID", call.text("imeiOrSerial"));
        if (device != null && device.get("ConsumerID").getAsLong() != call.number("ConsumerID")) {
            throw new Refused("This device is registered to another consumer.");
        }
        if (device != null) {
            return device.deepCopy();
        }
        JsonObject product = backend.find("products", "ProductID", call.number("ProductID"));
        device = new JsonObject();
        device.addProperty("ProductUniqueID", call.text("imeiOrSerial"));
        if (product == null) {
            call.envelope.addProperty("isDataMask", true);
            return device;
        }
        return added(device, product, call);
    }

    /** The consumer's device the QuanoLioID names, else one of the product picked added to the consumer, its unique ID given or none. */
    private JsonElement addDevice(Call call) throws Refused {
        if (call.number("QuanoLioID") != null) {
            backend.sessionUser(call);
            JsonObject device = backend.find("consumerProducts", "QuanoLioID", call.number("QuanoLioID"));
            if (device == null) throw new Refused("No such device.");
            return device.deepCopy();
        }
        consumer(call);
        JsonObject product = backend.find("products", "ProductID", call.number("ProductID"));
        if (product == null) throw new Refused("Please pick the device's model.");
        JsonObject device = new JsonObject();
        if (call.text("ProductUniqueID") != null && !call.text("ProductUniqueID").isEmpty()) device.addProperty("ProductUniqueID", call.text("ProductUniqueID"));
        return added(device, product, call);
    }

    /** The device, of the product, added to the consumer that the call names. */
    private JsonObject added(JsonObject device, JsonObject product, Call call) {
        device.addProperty("QuanoLioID", 6201 + backend.list("consumerProducts").size());
        device.add("ConsumerID", call.body.get("ConsumerID"));
        copy(product, device, new String[] {"BrandID", "ProductID", "ProductSubCategoryID", "ProductName"});
        // The device carries its brand's Apple mark, which the customer type reads as the listed devices carry it.
        JsonObject brand = backend.find("brands", "BrandID", product.get("BrandID"));
        if (brand != null && brand.has("IsAppleBrand")) device.add("isAppleBrandID", brand.get("IsAppleBrand"));
        backend.list("consumerProducts").add(device);
        return device.deepCopy();
    }

    private JsonElement consumerDevices(Call call) throws Refused {
        consumer(call);
        JsonArray serviceable = new JsonArray();
        JsonArray inRepair = new JsonArray();
        JsonArray closed = backend.find("statusBuckets", "bucket", "closed").getAsJsonArray("states");
        for (JsonElement element : backend.list("consumerProducts")) {
            JsonObject device = element.getAsJsonObject().deepCopy();
            if (device.get("ConsumerID").getAsLong() != call.number("ConsumerID")) continue;
            JsonObject product = backend.find("products", "ProductID", device.get("ProductID"));
            device.add("product", product);
            device.add("brand", backend.find("brands", "BrandID", device.get("BrandID")));
            device.add("WarrantyCheckDetails", product == null ? null : product.get("WarrantyCheckDetails"));
            JsonObject request = backend.find("serviceRequests", "ConsumerServiceRequestID", device.get("ConsumerServiceRequestID"));
            String status = request == null ? "Closed" : request.get("Status").getAsString();
            (status.equals("Service initiated") || closed.contains(new JsonPrimitive(status)) ? serviceable : inRepair).add(device);
        }
        JsonObject devices = new JsonObject();
        devices.add("servicibleConsumerProducts", serviceable);
        devices.add("inRepairConsumerProducts", inRepair);
        return devices;
    }

    /** The proofs of a request's group ("proofRequests", by ReferenceID and ProofGroupCode) still in the status asked for, with the request's device. */
    private JsonElement proofRequest(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject request = backend.find("serviceRequests", "ReferenceID", call.text("ReferenceID"));
        JsonObject group = null;
        for (JsonElement element : backend.list("proofRequests")) {
            JsonObject proofs = element.getAsJsonObject();
            if (proofs.get("ReferenceID").getAsString().equals(call.text("ReferenceID"))
                    && proofs.get("ProofGroupCode").getAsString().equals(call.text("ProofGroupCode"))) group = proofs;
        }
        if (request == null || group == null) {
            throw new Refused("No proof is asked for with this QR code.");
        }
        JsonObject details = new JsonObject();
        copy(request, details, new String[] {"ConsumerServiceRequestID", "ReferenceID", "PartnerServiceLocationID"});
        details.add("QuanoLio", request.get("quanoLio"));
        JsonArray pending = new JsonArray();
        for (JsonElement proof : group.getAsJsonArray("proofDetails")) {
            if (proof.getAsJsonObject().get("Status").getAsString().equals(call.text("Status"))) pending.add(proof.deepCopy());
        }
        details.add("proofDetails", pending);
        return details;
    }

    /** Files each uploaded document on its proof, which is then uploaded. */
    private JsonElement addProofDocuments(Call call) throws Refused {
        backend.sessionUser(call);
        JsonArray filed = new JsonArray();
        for (JsonElement element : call.body.getAsJsonArray("updatedData")) {
            JsonObject sent = element.getAsJsonObject();
            JsonObject proof = null;
            for (JsonElement group : backend.list("proofRequests")) {
                for (JsonElement each : group.getAsJsonObject().getAsJsonArray("proofDetails")) {
                    if (each.getAsJsonObject().get("ConsumerServiceRequestProofID").equals(sent.get("ConsumerServiceRequestProofID"))) {
                        proof = each.getAsJsonObject();
                    }
                }
            }
            if (proof == null) {
                throw new Refused("No such proof is asked for.");
            }
            copy(sent, proof, new String[] {"FileName", "FilePath"});
            proof.addProperty("Status", "uploaded");
            filed.add(sent);
        }
        return filed;
    }

    private JsonElement issues(Call call) throws Refused {
        backend.sessionUser(call);
        JsonArray found = new JsonArray();
        for (JsonElement issue : backend.list("issues")) {
            if (issue.getAsJsonObject().get("ProductSubCategoryID").getAsLong() == call.number("ProductSubCategoryID")) {
                found.add(issue.deepCopy());
            }
        }
        return found;
    }

    private JsonElement carryIn(Call call) throws Refused {
        JsonArray locations = backend.sessionUser(call).getAsJsonObject("config").getAsJsonArray("serviceLocations");
        if (!locations.contains(call.body.get("PartnerServiceLocationID"))) {
            throw new Refused("Please pick one of your service locations.");
        }
        if (!call.body.has("Issues") || call.body.getAsJsonArray("Issues").isEmpty()) {
            throw new Refused("Please pick at least one issue.");
        }
        JsonObject request = backend.find("serviceRequests", "ConsumerServiceRequestID", call.number("ConsumerServiceRequestID"));
        // The device's request not yet raised ("Service initiated") is carried on at its own location; under way or closed,
        // or raised at another location, a new request stands beside it.
        if (request == null || !call.body.get("PartnerServiceLocationID").equals(request.get("PartnerServiceLocationID"))
                || !request.get("Status").getAsString().equals("Service initiated")) {
            request = new JsonObject();
            long id = 9101 + backend.list("serviceRequests").size();
            request.addProperty("ConsumerServiceRequestID", id);
            request.addProperty("ReferenceID", "SR-" + id);
            request.addProperty("CreatedDate", java.time.OffsetDateTime.now(java.time.ZoneOffset.UTC)
                    .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")));
            // Home's row and the request's screens read the consumer's name and the device with its product, as the seed's
            // requests carry them; the device names its open request, which takes it from the serviceable list.
            copy(consumer(call), request, new String[] {"Name", "MobileNo"});
            JsonObject device = backend.find("consumerProducts", "QuanoLioID", call.number("QuanoLioID"));
            if (device != null) {
                copy(device, request, new String[] {"ProductName", "ProductUniqueID"});
                device.addProperty("ConsumerServiceRequestID", id);
                request.add("quanoLio", device.deepCopy());
                request.getAsJsonObject("quanoLio").add("product", backend.find("products", "ProductID", device.get("ProductID")));
            }
            // A repair raised at a location is of its appointment type that takes repairs, as the seed's walk-in requests are.
            for (JsonElement type : backend.list("appointmentTypes")) {
                JsonObject each = type.getAsJsonObject();
                if (each.get("PartnerServiceLocationID").equals(call.body.get("PartnerServiceLocationID"))
                        && each.get("AllowRepairCreation").getAsInt() == 1) request.add("AppointmentTypeID", each.get("AppointmentTypeID"));
            }
            backend.list("serviceRequests").add(request);
        }
        copy(call.body, request, new String[] {"ConsumerID", "BrandID", "ProductID", "ProductSubCategoryID", "QuanoLioID",
                "PartnerServiceLocationID", "ServiceTypeID", "ScheduledDateTime", "ScheduledFromTime", "ScheduledToTime", "Token",
                "Issues", "Description", "Address", "Zipcode"});
        ServiceEndpoints.status(backend, call, request, "Request raised");
        return request.deepCopy();
    }

    private JsonElement checkMaskedData(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject request = backend.find("serviceRequests", "ConsumerServiceRequestID", call.number("ConsumerServiceRequestID"));
        JsonObject device = request == null ? null : request.getAsJsonObject("quanoLio");
        if (device == null || !device.get("ProductUniqueID").getAsString().equals(call.text("imeiOrSerial"))) {
            throw new Refused("No such device on this request.");
        }
        if (device.has("isDataMasked") && device.get("isDataMasked").getAsBoolean()) {
            call.envelope.addProperty("isDataMask", true);
            return null;
        }
        JsonObject config = new JsonObject();
        config.add("ProductID", device.get("ProductID"));
        config.add("configDescription", device.get("ConfigDescription"));
        return config;
    }
}
