package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import backend.BackendServer.Call;
import backend.BackendServer.Refused;

/**
 * The backend stand-in's MMX repair-job endpoints: the choices of a new job (repair against,
 * problems and their descriptions, action statuses by service type, kit components), booklet
 * numbers, registering a job, a job's profile and its track-and-trace history, delivery modes and
 * challans, the invoice of a job and its creation, the customer's approval or rejection of its estimate, and consignments: jobs sent together to another
 * service location, and their acceptance (or loss) there. Each change to a job is added to its history
 * (trackAndTrace) by the session user at the job's service location; a job that waits on Home for an action (actionCode)
 * waits no more once its challan, invoice, estimate's answer or consignment is made.
 */
final class MmxEndpoints {

    private final BackendServer backend;

    private MmxEndpoints(BackendServer backend) {
        this.backend = backend;
    }

    static void register(BackendServer backend) {
        MmxEndpoints endpoints = new MmxEndpoints(backend);
        backend.route("POST", "getRepairAgainst", call -> endpoints.catalogue(call, "repairAgainst"));
        backend.route("POST", "getProblems", call -> endpoints.catalogue(call, "problems"));
        backend.route("POST", "getProblemDescription", endpoints::problemDescriptions);
        backend.route("POST", "getActionStatus", endpoints::actionStatuses);
        backend.route("POST", "getKitComponents", call -> endpoints.catalogue(call, "kitComponents"));
        backend.route("POST", "checkManualBookletJobNumber", endpoints::checkBooklet);
        backend.route("POST", "registerJob", endpoints::registerJob);
        backend.route("POST", "getJobProfile", call -> endpoints.job(call).deepCopy());
        backend.route("POST", "getTrackNTrace", call -> endpoints.history(endpoints.job(call)).deepCopy());
        backend.route("GET", "deliveryModeList", call -> endpoints.catalogue(call, "deliveryModes"));
        backend.route("POST", "createDelivery", endpoints::createDelivery);
        backend.route("POST", "getJobDetailsForCreateInvoice", endpoints::invoiceDetails);
        backend.route("POST", "createInvoice", endpoints::createInvoice);
        backend.route("POST", "createConsignment", endpoints::createConsignment);
        backend.route("POST", "viewConsignmentDetails", endpoints::consignmentJobs);
        backend.route("POST", "acceptConsignment", endpoints::acceptConsignment);
        backend.route("POST", "approveOrRejectEstimation", endpoints::approveOrRejectEstimate);
    }

    private JsonElement catalogue(Call call, String name) throws Refused {
        backend.sessionUser(call);
        return backend.list(name).deepCopy();
    }

    /** The job the call names by jobId. */
    private JsonObject job(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject job = backend.find("jobs", "jobId", call.text("jobId"));
        if (job == null) throw new Refused("No such job.");
        return job;
    }

    private JsonArray history(JsonObject job) {
        if (!job.has("trackAndTrace")) job.add("trackAndTrace", new JsonArray());
        return job.getAsJsonArray("trackAndTrace");
    }

    /** Sets the job's action status and adds it to the job's history. */
    private void track(Call call, JsonObject job, String actionStatus) throws Refused {
        job.addProperty("actionStatus", actionStatus);
        JsonObject entry = new JsonObject();
        entry.addProperty("actionStatus", actionStatus);
        entry.add("assignedBYUser", backend.sessionUser(call).get("name"));
        entry.addProperty("assignedOn", LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy")));
        entry.add("assignedToUser", backend.sessionUser(call).get("name"));
        JsonObject location = backend.find("serviceLocations", "PartnerServiceLocationID", job.get("serviceLocationId").getAsLong());
        entry.add("serviceLocationName", location == null ? null : location.get("ServiceLocationName"));
        history(job).add(entry);
    }

    private JsonElement problemDescriptions(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject problem = backend.find("problems", "ProblemCatId", call.number("ProblemCatId"));
        if (problem == null) throw new Refused("No such problem category.");
        return problem.get("descriptions").deepCopy();
    }

    /** The statuses of the service type, the accessory ones when the job is for an accessory. */
    private JsonElement actionStatuses(Call call) throws Refused {
        backend.sessionUser(call);
        JsonArray found = new JsonArray();
        for (JsonElement element : backend.list("actionStatuses")) {
            JsonObject status = element.getAsJsonObject();
            if (status.get("serviceType").getAsString().equals(call.text("ServiceType"))
                    && status.get("isAccessory").getAsBoolean() == call.flag("IsAccessory")) {
                JsonObject answer = status.deepCopy();
                answer.remove("serviceType");
                answer.remove("isAccessory");
                found.add(answer);
            }
        }
        return found;
    }

    /** A manual booklet's job number may be used for one job only. */
    private JsonElement checkBooklet(Call call) throws Refused {
        backend.sessionUser(call);
        String number = call.text("ManualBookletJobNumber");
        if (number == null || number.isEmpty()) throw new Refused("Enter the booklet job number.");
        if (backend.find("jobs", "bookletJobNumber", number) != null) {
            throw new Refused("This booklet job number is already used by another job.");
        }
        return null;
    }

    /** A new job for the customer's product at the session user's sales location, with the customer's name and mobile. */
    private JsonElement registerJob(Call call) throws Refused {
        JsonObject user = backend.sessionUser(call);
        JsonObject product = call.body.getAsJsonObject("CustomerProduct");
        JsonArray problems = call.body.getAsJsonArray("Problems");
        if (product == null || problems == null || problems.size() == 0) throw new Refused("Choose the product and its problems.");
        JsonArray jobs = backend.list("jobs");
        String jobId = String.valueOf(7001 + jobs.size());
        JsonObject job = new JsonObject();
        job.addProperty("jobId", jobId);
        job.addProperty("jobNumber", "JB-" + jobId);
        job.addProperty("serviceLocationId", user.getAsJsonObject("config").get("salesLocation").getAsLong());
        job.add("customerId", call.body.get("CustomerId"));
        JsonObject customer = backend.find("mmxCustomers", "customerId", call.text("CustomerId"));
        if (customer != null) {
            job.addProperty("custName", customer.get("custFirstName").getAsString() + " " + customer.get("custLastName").getAsString());
            job.add("custMobile", customer.get("mobile"));
        }
        job.add("custProdId", call.body.get("CustProdId"));
        job.add("productName", product.get("produtName"));
        job.add("IMEI1", product.get("IMEI1"));
        job.add("repairAgainstId", call.body.get("RepairAgainstId"));
        job.add("actionStatusId", call.body.get("ActionStatusId"));
        job.add("serviceType", call.body.get("ServiceType"));
        job.add("custReportedProbList", problems);
        job.add("accessoriesReceived", call.body.get("KitComponents"));
        if (call.text("JobRemark") != null && !call.text("JobRemark").isEmpty()) job.add("bookletJobNumber", call.body.get("JobRemark"));
        jobs.add(job);
        JsonObject status = backend.find("actionStatuses", "actionStatusId", call.number("ActionStatusId"));
        track(call, job, status == null ? "Job created" : status.get("actionStatus").getAsString());
        call.message = "Job JB-" + jobId + " is registered.";
        return job.deepCopy();
    }

    /** A delivery challan for the job, by courier (1) or by hand (2). */
    private JsonElement createDelivery(Call call) throws Refused {
        JsonObject job = job(call);
        Long type = call.number("deliveryTypeId");
        JsonElement details = call.body.get(type != null && type == 1 ? "courier" : "handDelivery");
        if (details == null || !details.isJsonObject()) throw new Refused("Give the delivery's details.");
        job.add("delivery", details);
        job.remove("actionCode");
        String number = "DC-" + job.get("jobId").getAsString();
        job.addProperty("deliveryNoteURL", backend.baseUrl() + "docs/challan/" + number);
        track(call, job, type == 1 ? "Dispatched by courier" : "Handed over");
        JsonObject answer = new JsonObject();
        answer.add("jobId", job.get("jobId"));
        answer.add("jobNumber", job.get("jobNumber"));
        answer.addProperty("dispatchNumber", number);
        answer.add("dispatchNoteURL", job.get("deliveryNoteURL"));
        return answer;
    }

    /** The job with its customer, its parts and service charge to bill, and the pay modes. */
    private JsonElement invoiceDetails(Call call) throws Refused {
        JsonObject job = job(call);
        JsonObject billing = job.getAsJsonObject("billing");
        if (billing == null) throw new Refused("The job has nothing to bill yet.");
        JsonObject answer = billing.deepCopy();
        answer.add("jobDetails", job.deepCopy());
        answer.add("payModeList", backend.list("payModes").deepCopy());
        return answer;
    }

    /** Keeps the invoice of the job, with the charges as edited. */
    private JsonElement createInvoice(Call call) throws Refused {
        JsonObject job = job(call);
        if (job.has("invoice")) throw new Refused("The job is already invoiced.");
        if (call.text("payModeId") == null || call.text("payModeId").isEmpty()) throw new Refused("Choose the pay mode.");
        JsonObject invoice = new JsonObject();
        invoice.addProperty("invoiceId", job.get("jobId").getAsString());
        invoice.addProperty("invoiceNumber", "INV-" + job.get("jobId").getAsString());
        invoice.addProperty("invoiceNoteURL", backend.baseUrl() + "docs/invoice/INV-" + job.get("jobId").getAsString());
        for (String key : new String[] {"payModeId", "actionStatusId", "productDetails", "serviceChargeDetails"}) {
            invoice.add(key, call.body.get(key));
        }
        job.add("invoice", invoice);
        job.remove("actionCode");
        job.add("invoiceNoteURL", invoice.get("invoiceNoteURL"));
        track(call, job, "Invoice generated");
        return invoice.deepCopy();
    }

    /** The customer's answer to the job's estimate (estimationStatus 1 approves it, 0 rejects it), which then waits no more. */
    private JsonElement approveOrRejectEstimate(Call call) throws Refused {
        JsonObject job = job(call);
        if (!"EST".equals(job.has("actionCode") ? job.get("actionCode").getAsString() : null)) throw new Refused("The job has no estimate to approve.");
        boolean approved = Long.valueOf(1).equals(call.number("estimationStatus"));
        job.remove("actionCode");
        job.addProperty("estimationStatus", approved ? 1 : 0);
        if (approved) job.add("approvedEstimatedAmount", job.has("revisedEstimatedAmount") ? job.get("revisedEstimatedAmount") : job.get("estimationAmount"));
        track(call, job, approved ? "Estimate approved" : "Estimate rejected");
        call.message = approved ? "Estimate approved." : "Estimate rejected.";
        return null;
    }

    /** A consignment of the jobs sent, to the service location of the first; the jobs go in transit. */
    private JsonElement createConsignment(Call call) throws Refused {
        JsonObject user = backend.sessionUser(call);
        JsonArray sent = call.body.getAsJsonArray("details");
        if (sent == null || sent.size() == 0) throw new Refused("Choose the jobs to send.");
        JsonArray consignments = backend.list("consignments");
        long id = 8801 + consignments.size();
        JsonObject consignment = new JsonObject();
        consignment.addProperty("stockTransferId", id);
        consignment.addProperty("stockTransferNo", "ST-" + id);
        consignment.addProperty("jobCount", sent.size());
        consignment.addProperty("stockTransferDate", java.time.LocalDate.now().toString());
        consignment.add("consignmentFromId", user.getAsJsonObject("config").get("salesLocation"));
        Long to = call.number("transferToSLId");
        consignment.addProperty("serviceLocationId", to == null ? 0 : to);
        for (JsonElement element : sent) {
            JsonObject job = backend.find("jobs", "jobId", element.getAsJsonObject().get("jobId").getAsString());
            if (job == null) throw new Refused("No such job.");
            job.addProperty("stockTransferId", id);
            job.remove("actionCode");
            track(call, job, "In transit");
        }
        consignments.add(consignment);
        return consignment.deepCopy();
    }

    private JsonElement consignmentJobs(Call call) throws Refused {
        backend.sessionUser(call);
        JsonArray found = new JsonArray();
        for (JsonElement element : backend.list("jobs")) {
            JsonElement transfer = element.getAsJsonObject().get("stockTransferId");
            if (transfer != null && transfer.getAsLong() == call.number("stockTransferId")) found.add(element.deepCopy());
        }
        return found;
    }

    /** The consignment's jobs are received here (now at its location), or recorded as lost. */
    private JsonElement acceptConsignment(Call call) throws Refused {
        JsonObject consignment = backend.find("consignments", "stockTransferId", call.number("stockTransferId"));
        if (consignment == null) throw new Refused("No such consignment.");
        for (JsonElement element : call.body.getAsJsonArray("details")) {
            JsonObject job = backend.find("jobs", "jobId", element.getAsJsonObject().get("jobId").getAsString());
            if (job == null) throw new Refused("No such job.");
            if (!call.flag("isLost")) job.add("serviceLocationId", consignment.get("serviceLocationId"));
            track(call, job, call.flag("isLost") ? "Lost in transit" : "Received");
        }
        consignment.addProperty("accepted", true);
        return null;
    }
}
