package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

import backend.BackendServer.Call;
import backend.BackendServer.Refused;

/**
 * The backend stand-in's endpoints for a service request's GSX diagnosis and documents: the GSX
 * diagnostics results of the request's device (gsxDiagnostics in seed.json, by serial number), the
 * requirements GSX asks to complete a diagnosis (by product sub-category, each with the input last
 * submitted for the request), the QR code that starts a diagnosis on the device, the document
 * types, and the documents added to a request after their upload to the document service, which
 * are listed for printing too.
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
        backend.route("POST", "Diagnosis/generateQrCode", endpoints::qrCode);
        backend.route("POST", "ConsumerServicerequest/documentTypeList", endpoints::documentTypes);
        backend.route("POST", "ConsumerServicerequest/retrieveDocsByCsrID", endpoints::documents);
        backend.route("POST", "ConsumerServicerequest/addDocsForDS", endpoints::addDocuments);
        backend.route("POST", "ConsumerServicerequest/getConsumerServiceRequestDocuments", endpoints::printableDocuments);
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
}
