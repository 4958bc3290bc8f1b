package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

import backend.BackendServer.Call;
import backend.BackendServer.Refused;

/**
 * The backend stand-in's endpoints for a service request's GSX diagnosis and documents: the GSX
 * diagnostics results of the request's device (gsxDiagnostics in seed.json, by serial number), the
 * requirements GSX asks to complete a diagnosis (by product sub-category, each with the input last
 * submitted for the request), the diagnostics suites of the device's sub-category and a diagnosis
 * started on one (kept on the request, with the console page at files/gsx-console.html), the symptoms reported for the
 * device's sub-category (reportedSymptoms), each with its issues, the active CompTIA modifiers and the repair checklists
 * of the sub-category asked for a repair with no fault found, the QR code that starts a diagnosis on the device, the document
 * types, the documents added to a request after their upload to the document service, which
 * are listed for printing too, and the request's job sheet, signed with the signatures uploaded, and its provisional estimate.
 */
final class FulfilmentEndpoints {

    private final BackendServer backend;

    private FulfilmentEndpoints(BackendServer backend) {
        this.backend = backend;
    }

    static void register(BackendServer backend) {
        FulfilmentEndpoints endpoints = new FulfilmentEndpoints(backend);
        backend.route("POST", "GsxDetails/fetchDiagnosticsData", endpoints::diagnostics);
        backend.route("POST", "GsxDetails/getCompleteDiagnosisRequirements", endpoints::requirements);
        backend.route("POST", "GsxDetails/fetchDiagnosticsSuites", endpoints::suites);
        backend.route("POST", "GsxDetails/initiateDiagnosis", endpoints::initiateDiagnosis);
        backend.route("POST", "GsxDetails/fetchReportedSymptoms", endpoints::symptoms);
        backend.route("POST", "GsxDetails/fetchReportedIssues", endpoints::issues);
        backend.route("POST", "GsxDetails/fetchCompTiaModifiers", endpoints::modifiers);
        backend.route("POST", "GsxDetails/getGsxRepairChecklist", endpoints::repairChecklist);
        backend.route("POST", "Diagnosis/generateQrCode", endpoints::qrCode);
        backend.route("POST", "ConsumerServicerequest/documentTypeList", endpoints::documentTypes);
        backend.route("POST", "ConsumerServicerequest/retrieveDocsByCsrID", endpoints::documents);
        backend.route("POST", "ConsumerServicerequest/addDocsForDS", endpoints::addDocuments);
        backend.route("POST", "ConsumerServicerequest/getConsumerServiceRequestDocuments", endpoints::printableDocuments);
        backend.route("POST", "ConsumerServicerequest/fetchJobsheet", endpoints::jobSheet);
        backend.route("POST", "ConsumerServicerequest/fetchSignedJobsheet", call -> endpoints.signed(call, "Job sheet"));
        backend.route("POST", "ConsumerServicerequest/fetchDeliveryReport", endpoints::deliveryReport);
        backend.route("POST", "ConsumerServicerequest/fetchProvisionalEstimateData", endpoints::estimateDocument);
        backend.route("POST", "ConsumerServicerequest/fetchSignedDeliveryReport", call -> endpoints.signed(call, "Delivery report"));
    }

    /** The request the call names, at one of the session user's service locations. */
    private JsonObject request(Call call, Long id) throws Refused {
        return ServiceEndpoints.request(backend, call, id);
    }

    /** The latest GSX diagnostics of the device with the serial number. */
    private JsonElement diagnostics(Call call) throws Refused {
        request(call, call.number("ConsumerServiceRequestID"));
        JsonObject results = backend.find("gsxDiagnostics", "serialNumber", call.text("serialNumber"));
        if (results == null) throw new Refused("No diagnostics results found for this device.");
        return results.deepCopy();
    }

    /**
     * What GSX requires to complete a diagnosis of the sub-category's products; each requirement's
     * Input is what was last submitted for the request, if it is named.
     */
    private JsonElement requirements(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject request = call.number("ConsumerServiceRequestID") == null ? null : request(call, call.number("ConsumerServiceRequestID"));
        JsonArray found = new JsonArray();
        for (JsonElement element : backend.list("diagnosisRequirements")) {
            JsonObject requirement = element.getAsJsonObject();
            if (requirement.get("ProductSubCategoryID").getAsLong() != call.number("ProductSubCategoryID")) continue;
            JsonObject answer = requirement.deepCopy();
            answer.remove("ProductSubCategoryID");
            JsonElement inputs = request == null ? null : request.get("CompleteDiagnosisRequirements");
            for (JsonElement input : inputs != null ? inputs.getAsJsonArray() : new JsonArray()) {
                if (input.getAsJsonObject().get("Type").equals(requirement.get("Type"))) {
                    answer.add("Input", input.getAsJsonObject().get("RequirementInput"));
                }
            }
            found.add(answer);
        }
        return found;
    }

    /** The diagnostics suites of the sub-category of the consumer's device. */
    private JsonElement suites(Call call) throws Refused {
        return ofDevice(call, "diagnosisSuites");
    }

    /** The entries of the seed list for the sub-category of the consumer's device the call names. */
    private JsonArray ofDevice(Call call, String list) throws Refused {
        backend.sessionUser(call);
        JsonObject device = backend.find("consumerProducts", "QuanoLioID", call.number("QuanoLioID"));
        JsonArray found = new JsonArray();
        for (JsonElement entry : backend.list(list)) {
            if (device != null && entry.getAsJsonObject().get("ProductSubCategoryID").equals(device.get("ProductSubCategoryID"))) {
                found.add(entry.deepCopy());
            }
        }
        return found;
    }

    /** A diagnosis of the request's device started on the suite chosen (or AST 2), kept on the request; its console's URL. */
    private JsonElement initiateDiagnosis(Call call) throws Refused {
        JsonObject request = request(call, call.number("ConsumerServiceRequestID"));
        JsonObject diagnosis = new JsonObject();
        diagnosis.add("DiagnosisType", call.body.get("DiagnosisType"));
        diagnosis.add("DiagnosisData", call.body.get("DiagnosisData"));
        diagnosis.add("InitiatedBy", call.body.get("currentUserID"));
        request.add("GsxDiagnosis", diagnosis);
        JsonObject answer = new JsonObject();
        answer.addProperty("diagnosticConsoleUrl", backend.baseUrl() + "files/gsx-console.html?ConsumerServiceRequestID="
                + request.get("ConsumerServiceRequestID").getAsString());
        return answer;
    }

    /** The symptoms reported for the sub-category of the consumer's device, each with its issues. */
    private JsonElement symptoms(Call call) throws Refused {
        return ofDevice(call, "reportedSymptoms");
    }

    /** The issues of the device's symptom of the code sent. */
    private JsonElement issues(Call call) throws Refused {
        for (JsonElement symptom : ofDevice(call, "reportedSymptoms")) {
            if (symptom.getAsJsonObject().get("reportedSymptomCode").getAsString().equals(call.text("reportedSymptomCode"))) {
                return symptom.getAsJsonObject().get("issues");
            }
        }
        throw new Refused("No such symptom for this device.");
    }

    /** The active CompTIA modifiers. */
    private JsonElement modifiers(Call call) throws Refused {
        backend.sessionUser(call);
        JsonArray found = new JsonArray();
        for (JsonElement modifier : backend.list("compTiaModifiers")) {
            if (modifier.getAsJsonObject().get("isActive").getAsInt() == 1) found.add(modifier.deepCopy());
        }
        return found;
    }

    /** The checklists of the request's device's sub-category that a repair with no fault found asks; none for another repair. */
    private JsonElement repairChecklist(Call call) throws Refused {
        JsonObject request = request(call, call.number("ConsumerServiceRequestID"));
        if (!call.flag("isNTFRepair")) return null;
        JsonArray found = new JsonArray();
        for (JsonElement checklist : backend.list("repairChecklists")) {
            if (checklist.getAsJsonObject().get("ProductSubCategoryID").equals(request.getAsJsonObject("quanoLio").get("ProductSubCategoryID"))) {
                JsonObject detail = checklist.getAsJsonObject().deepCopy();
                detail.remove("ProductSubCategoryID");
                found.add(detail);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("questionDetails", found);
        return answer;
    }

    /** A new QR code for the entity's diagnosis, valid for a day; it is kept, active. */
    private JsonElement qrCode(Call call) throws Refused {
        backend.sessionUser(call);
        if ("ConsumerServiceRequest".equals(call.text("Entity"))) request(call, call.number("EntityID"));
        JsonArray codes = backend.list("qrCodes");
        JsonObject code = new JsonObject();
        code.addProperty("QrCodeID", codes.size() + 1);
        code.addProperty("QrCode", "DG-" + backend.randomToken().substring(0, 12).toUpperCase());
        code.add("DiagnosisList", call.body.get("DiagnosisList"));
        code.addProperty("ValidityTill", LocalDate.now().plusDays(1).toString());
        code.add("Entity", call.body.get("Entity"));
        code.add("EntityID", call.body.get("EntityID"));
        code.addProperty("IsActive", true);
        code.add("IsFullDiagnosis", call.body.get("IsFullDiagnosis"));
        codes.add(code);
        return code.deepCopy();
    }

    private JsonElement documentTypes(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject answer = new JsonObject();
        answer.add("docTypeList", backend.list("documentTypes").deepCopy());
        return answer;
    }

    /** The documents added to the request. */
    private JsonElement documents(Call call) throws Refused {
        JsonElement documents = request(call, call.number("ConsumerServiceRequestID")).get("documents");
        return documents == null ? new JsonArray() : documents.deepCopy();
    }

    /** Adds each uploaded document to its request; its path is its URL at the document service. */
    private JsonElement addDocuments(Call call) throws Refused {
        JsonArray added = new JsonArray();
        for (JsonElement element : call.body.getAsJsonArray("updatedData")) {
            JsonObject sent = element.getAsJsonObject();
            JsonObject request = request(call, sent.get("ConsumerServiceRequestID").getAsLong());
            if (!request.has("documents")) request.add("documents", new JsonArray());
            JsonArray documents = request.getAsJsonArray("documents");
            JsonObject document = new JsonObject();
            document.addProperty("UserDocumentID", 100 * request.get("ConsumerServiceRequestID").getAsLong() + documents.size() + 1);
            for (String key : new String[] {"DocumentID", "Type", "Tag", "FilePath", "FileName"}) {
                document.add(key, sent.get(key));
            }
            document.add("OriginalName", sent.get("OriginalName"));
            document.add("Url", sent.get("FilePath"));
            document.addProperty("Active", 1);
            documents.add(document);
            added.add(document.deepCopy());
        }
        return added;
    }

    /** The request's documents by name and URL; PDFs can be printed. */
    private JsonElement printableDocuments(Call call) throws Refused {
        JsonElement documents = request(call, call.number("ConsumerServiceRequestID")).get("documents");
        JsonArray listed = new JsonArray();
        for (JsonElement element : documents == null ? new JsonArray() : documents.getAsJsonArray()) {
            JsonObject document = element.getAsJsonObject();
            JsonObject entry = new JsonObject();
            entry.add("Name", document.get("Tag"));
            entry.add("URL", document.get("Url"));
            entry.addProperty("isPrintable", "pdf".equalsIgnoreCase(document.get("Type").getAsString()));
            listed.add(entry);
        }
        JsonObject answer = new JsonObject();
        answer.add("documents", listed);
        return answer;
    }

    /** The request's job sheet, made at the document service; its URL. */
    private JsonElement jobSheet(Call call) throws Refused {
        return new JsonPrimitive(jobSheet(request(call, call.number("ConsumerServiceRequestID")), "Job sheet", call.text("Name")));
    }

    /** The completed request's delivery report, made at the document service; its URL as FilePath. */
    private JsonElement deliveryReport(Call call) throws Refused {
        JsonObject answer = new JsonObject();
        answer.addProperty("FilePath", jobSheet(request(call, call.number("ConsumerServiceRequestID")), "Delivery report", call.text("Name")));
        return answer;
    }

    /** The request's provisional estimate, a document of its charges made at the document service; its URL as fileUrl. */
    private JsonElement estimateDocument(Call call) throws Refused {
        JsonObject answer = new JsonObject();
        answer.addProperty("fileUrl", jobSheet(request(call, call.number("ConsumerServiceRequestID")), "Provisional estimate", null));
        return answer;
    }

    /** Keeps the signatures' URLs on the request of the reference ID; its document of the title (job sheet, delivery report) made anew with them. */
    private JsonElement signed(Call call, String title) throws Refused {
        JsonObject found = backend.find("serviceRequests", "ReferenceID", call.text("ReferenceID"));
        JsonObject request = request(call, found == null ? null : found.get("ConsumerServiceRequestID").getAsLong());
        String customer = call.text("CustomerDigitalSignatureURL");
        String user = call.text("UserDigitalSignatureURL");
        if ((customer == null || customer.isEmpty()) && (user == null || user.isEmpty())) throw new Refused("No signature was sent.");
        if (customer != null) request.addProperty("CustomerDigitalSignatureURL", customer);
        if (user != null) request.addProperty("UserDigitalSignatureURL", user);
        JsonObject answer = new JsonObject();
        answer.addProperty("Tag", title);
        answer.addProperty("FilePath", jobSheet(request, title, call.text("Name")));
        return answer;
    }

    /** A one-page PDF of the request's details, charges and signatures under the title, named as given or by its reference ID; its URL. */
    private String jobSheet(JsonObject request, String title, String name) {
        java.util.List<String> lines = new java.util.ArrayList<>();
        for (String key : new String[] {"ReferenceID", "Name", "MobileNo", "ProductName", "ProductUniqueID", "Status",
                "CustomerDigitalSignatureURL", "UserDigitalSignatureURL"}) {
            if (request.has(key)) lines.add(key + ": " + request.get(key).getAsString());
        }
        for (JsonElement charge : request.has("charges") ? request.getAsJsonArray("charges") : new JsonArray()) {
            lines.add(charge.getAsJsonObject().get("Name").getAsString() + ": " + charge.getAsJsonObject().get("TotalAmount").getAsString());
        }
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 790 Td 18 TL (" + title + ") '");
        for (String line : lines) text.append(" (").append(line.replaceAll("[()\\\\]", "\\\\$0")).append(") '");
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(pdf.length() - xref.length()).append("\n%%EOF\n");
        String file = (name == null || name.isEmpty() ? request.get("ReferenceID").getAsString() : name).replaceAll("[^A-Za-z0-9-]+", "_");
        return backend.documents.add(file + ".pdf", pdf.toString().getBytes(StandardCharsets.ISO_8859_1));
    }
}
