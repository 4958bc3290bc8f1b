package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.image.BufferedImage;
import java.io.IOException;

import backend.BackendServer.Call;
import backend.BackendServer.Refused;

/**
 * The backend stand-in's trade-in diagnosis endpoints: the instructions of a sub-category and brand,
 * the Find My iPhone state of a device (traded in, or inspected for service), and the diagnoses of a stored trade-in request. The customer's
 * device opens the QR code's link (Diagnosis/start), runs its diagnosis and reports it (Diagnosis/report),
 * which is kept with the diagnoses under a new UUID; Find My iPhone is turned off from the device
 * (FindMy/turnOff). The video verification can't be had: the filed video is inspected as it is handed
 * to it, passing when its frames can be read, its answers the trade-in's own. Apple's cosmetic
 * inspection of the uploaded pictures is done here, as the crack classifier stand-in judges a back panel.
 * A diagnosis's certificate is shown by its reference code and redeemed with the code that the customer holds.
 * Apple's diagnostics (MRI) can't be had either: the customer's device reports their run's start (AppleDiagnostics/start)
 * and its result (AppleDiagnostics/report).
 */
final class TradeInDiagnosisEndpoints {

    private final BackendServer backend;

    private TradeInDiagnosisEndpoints(BackendServer backend) {
        this.backend = backend;
    }

    static void register(BackendServer backend) {
        TradeInDiagnosisEndpoints endpoints = new TradeInDiagnosisEndpoints(backend);
        backend.route("POST", "TradeIn/getInstructions", endpoints::instructions);
        backend.route("POST", "TradeIn/checkFMIP", endpoints::checkFmip);
        backend.route("POST", "TradeInRequest/checkFindMyiPhoneStatus", endpoints::findMyiPhoneStatus);
        backend.route("POST", "TradeIn/getDiagnosisStatus", endpoints::diagnosisStatus);
        backend.route("POST", "AppleDiagnostics/initiateDiagnostics", endpoints::initiateDiagnostics);
        backend.route("POST", "AppleDiagnostics/getDiagnosticsStatus", endpoints::diagnosticsStatus);
        backend.route("POST", "AppleDiagnostics/uploadImages", endpoints::uploadImages);
        backend.route("POST", "AppleDiagnostics/getCosmeticInspectionResult", endpoints::cosmeticResult);
        backend.route("POST", "TradeIn/initiateVideoDiagnosis", endpoints::initiateVideoDiagnosis);
        backend.route("POST", "TradeIn/getVideoDiagnosisStatus", endpoints::videoDiagnosisStatus);
        backend.route("POST", "TradeIn/getVideoDiagnosisResult", endpoints::videoDiagnosisResult);
        backend.route("POST", "TradeIn/overrideVideoDiagnosis", endpoints::overrideVideoDiagnosis);
        // The customer's device: the QR code's link that it opens, the report of the diagnosis it ran, Find My turned off.
        backend.route("GET", "Diagnosis/start", endpoints::startOnDevice);
        backend.route("POST", "Diagnosis/report", endpoints::reportFromDevice);
        backend.route("POST", "AppleDiagnostics/start", endpoints::mriStartOnDevice);
        backend.route("POST", "AppleDiagnostics/report", endpoints::mriReportFromDevice);
        backend.route("POST", "FindMy/turnOff", endpoints::turnOffFindMy);
        backend.route("POST", "Diagnosis/viewCertificate", endpoints::viewCertificate);
        backend.route("POST", "Diagnosis/verifyCode", endpoints::verifyCertificateCode);
    }

    /** The certificate of the code: its diagnosis's device and SKU, valid until its ValidityTill. */
    private JsonElement viewCertificate(Call call) throws Refused {
        JsonObject certificate = certificate(call);
        JsonObject diagnosis = backend.find("diagnoses", "DiagnosisUUID", certificate.get("diagnosisUuid").getAsString());
        JsonObject answer = new JsonObject();
        answer.add("diagnosisUuid", certificate.get("diagnosisUuid"));
        answer.add("productUniqueId", diagnosis.get("ProductUniqueID"));
        answer.add("CreatedDate", certificate.get("CreatedDate"));
        answer.add("ValidityTill", certificate.get("ValidityTill"));
        answer.addProperty("isValid", java.time.LocalDate.now().toString().compareTo(certificate.get("ValidityTill").getAsString()) <= 0);
        JsonObject additionalData = new JsonObject();
        additionalData.add("SKU", backend.find("tradeInSkus", "SkuModelID", certificate.get("SkuModelID").getAsLong()).deepCopy());
        answer.add("additionalData", additionalData);
        return answer;
    }

    /** The customer's code redeems the certificate when it is the certificate's. */
    private JsonElement verifyCertificateCode(Call call) throws Refused {
        JsonObject certificate = certificate(call);
        if (!certificate.get("verificationCode").getAsString().equals(call.text("verificationCode"))) {
            throw new Refused("The code is not the certificate's. Please try again.");
        }
        JsonObject answer = new JsonObject();
        answer.add("certificateReferenceId", certificate.get("certificateReferenceId"));
        return answer;
    }

    private JsonObject certificate(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject certificate = backend.find("diagnosisCertificates", "certificateReferenceId", call.text("certificateReferenceId"));
        if (certificate == null) throw new Refused("No certificate found for this code.");
        return certificate;
    }

    /** The instructions set for the sub-category, brand and action (and Apple diagnostics, when asked). */
    private JsonElement instructions(Call call) throws Refused {
        backend.sessionUser(call);
        for (JsonElement element : backend.list("tradeInInstructions")) {
            JsonObject instructions = element.getAsJsonObject();
            if (instructions.get("ProductSubCategoryID").getAsLong() == call.number("ProductSubCategoryID")
                    && instructions.get("BrandID").getAsLong() == call.number("BrandID")
                    && instructions.get("Action").getAsString().equalsIgnoreCase(call.text("action"))
                    && (call.text("IsAppleDiagnostics") == null
                    || instructions.get("IsAppleDiagnostics").getAsBoolean() == call.flag("IsAppleDiagnostics"))) {
                return instructions.deepCopy();
            }
        }
        throw new Refused("No instructions found.");
    }

    /** Whether Find My iPhone is on for the device, and whether it is reported lost. */
    private JsonElement checkFmip(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject device = backend.find("fmipDevices", "ProductUniqueID", call.text("ProductUniqueID"));
        JsonObject fmip = new JsonObject();
        fmip.addProperty("Active", device != null && device.get("Active").getAsBoolean());
        fmip.addProperty("DeviceLost", device != null && device.get("DeviceLost").getAsBoolean());
        fmip.addProperty("ActivationMessage", device != null && device.get("Active").getAsBoolean()
                ? "Find My iPhone is on. Ask the customer to turn it off." : "");
        JsonObject answer = new JsonObject();
        answer.add("fmip", fmip);
        return answer;
    }

    /** Whether Find My iPhone is on for the device of a service request that is inspected. */
    private JsonElement findMyiPhoneStatus(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject device = backend.find("fmipDevices", "ProductUniqueID", call.text("imeiOrSerial"));
        JsonObject answer = new JsonObject();
        answer.addProperty("FindMyiPhone", device != null && device.get("Active").getAsBoolean() ? "On" : "Off");
        return answer;
    }

    /** The state of the diagnosis that the QR code started on the customer's device. */
    private JsonElement diagnosisStatus(Call call) throws Refused {
        JsonObject request = request(call);
        JsonObject answer = new JsonObject();
        answer.addProperty("DiagnosisStatus", request.has("diagnosisStatus") ? request.get("diagnosisStatus").getAsString() : "PENDING");
        answer.addProperty("DiagnosisUUID", request.has("diagnosisUUID") ? request.get("diagnosisUUID").getAsString() : "");
        answer.addProperty("IsCosmeticsCompleted", request.has("cosmeticResult"));
        return answer;
    }

    /** The customer's device opened the QR code's link: the request's diagnosis runs on it. */
    private JsonElement startOnDevice(Call call) throws Refused {
        JsonObject request = scanned(call);
        request.addProperty("diagnosisStatus", "IN_PROGRESS");
        return new JsonPrimitive("<html><body>Diagnosing the device of trade-in " + request.get("referenceID").getAsString() + "</body></html>");
    }

    /** The device's report of its diagnosis, kept with the device's diagnoses under a new UUID, completes the request's, and that of its requote waiting for it. */
    private JsonElement reportFromDevice(Call call) throws Refused {
        JsonObject request = scanned(call);
        JsonObject diagnosis = diagnosis(request, call);
        request.addProperty("diagnosisStatus", "COMPLETED");
        request.add("diagnosisUUID", diagnosis.get("DiagnosisUUID"));
        JsonObject garmevo = GarmevoEndpoints.garmevoOf(backend, request.get("tradeInRequestId").getAsLong());
        if (garmevo != null && garmevo.get("Status").getAsString().matches("REQUEST_INITIATED|AMOUNT_CALCULATED")) garmevo.addProperty("Status", "DIAGNOSIS_COMPLETED");
        return null;
    }

    /** Apple's diagnostics (MRI) began on the customer's device from the diags:// code: the request's diagnostic is in progress. */
    private JsonElement mriStartOnDevice(Call call) throws Refused {
        JsonObject request = backend.find("tradeInRequests", "tradeInRequestId", call.number("TradeInRequestID"));
        if (request == null) throw new Refused("No trade-in request found.");
        diagnostic(request, call).addProperty("DiagnosticStatus", "IN_PROGRESS");
        return null;
    }

    /** The report of Apple's diagnostics (MRI), run on the customer's device from the diags:// code, completes the request's diagnostic with it, kept as a diagnosis. */
    private JsonElement mriReportFromDevice(Call call) throws Refused {
        JsonObject request = backend.find("tradeInRequests", "tradeInRequestId", call.number("TradeInRequestID"));
        if (request == null) throw new Refused("No trade-in request found.");
        JsonObject diagnostic = diagnostic(request, call);
        JsonObject diagnosis = diagnosis(request, call);
        diagnostic.addProperty("DiagnosticStatus", "COMPLETED");
        diagnostic.add("DiagnosisUUID", diagnosis.get("DiagnosisUUID"));
        return null;
    }

    /** The device's report, kept with the request's device's diagnoses under a new UUID. */
    private JsonObject diagnosis(JsonObject request, Call call) {
        JsonObject diagnosis = new JsonObject();
        diagnosis.add("TestStatus", call.body.get("TestStatus"));
        diagnosis.addProperty("DiagnosisUUID", backend.randomToken());
        diagnosis.add("ProductUniqueID", request.get("productUniqueId"));
        diagnosis.addProperty("DiagnosisStatus", 1);
        backend.list("diagnoses").add(diagnosis);
        return diagnosis;
    }

    /** The request whose QR code the device read ("code", the link's query). */
    private JsonObject scanned(Call call) throws Refused {
        JsonObject request = backend.find("tradeInRequests", "qrCode", call.text("code"));
        if (request == null) throw new Refused("No diagnosis for this code.");
        return request;
    }

    /** Find My iPhone turned off on the customer's device. */
    private JsonElement turnOffFindMy(Call call) throws Refused {
        JsonObject device = backend.find("fmipDevices", "ProductUniqueID", call.text("ProductUniqueID"));
        if (device == null) throw new Refused("No such device.");
        device.addProperty("Active", false);
        return null;
    }

    /** Starts a diagnostic of the asked type on the request; answers its id and the polling interval. */
    private JsonElement initiateDiagnostics(Call call) throws Refused {
        JsonObject request = request(call);
        if (!request.has("diagnostics")) request.add("diagnostics", new JsonArray());
        JsonObject diagnostic = new JsonObject();
        diagnostic.addProperty("DiagnosticID", 9001 + backend.list("tradeInRequests").size() * 10 + request.getAsJsonArray("diagnostics").size());
        diagnostic.addProperty("DiagnosticType", call.text("DiagnosticType"));
        diagnostic.addProperty("DiagnosticStatus", "INITIATED");
        request.getAsJsonArray("diagnostics").add(diagnostic);
        JsonObject answer = new JsonObject();
        answer.add("DiagnosticID", diagnostic.get("DiagnosticID"));
        answer.addProperty("PollingFrequencyInSec", backend.setting("diagnosisPollingSeconds", 30));
        return answer;
    }

    private JsonElement diagnosticsStatus(Call call) throws Refused {
        JsonObject diagnostic = diagnostic(request(call), call);
        JsonObject answer = new JsonObject();
        answer.add("DiagnosticStatus", diagnostic.get("DiagnosticStatus"));
        answer.addProperty("DiagnosisUUID", diagnostic.has("DiagnosisUUID") ? diagnostic.get("DiagnosisUUID").getAsString() : "");
        answer.addProperty("IsCosmeticsCompleted", request(call).has("cosmeticResult"));
        return answer;
    }

    /**
     * Keeps the diagnostic's images and inspects them: where a picture shows a crack, each of the
     * device's questions gets its last answer (the seed lists them from whole to damaged), else its first.
     */
    private JsonElement uploadImages(Call call) throws Refused {
        JsonObject request = request(call);
        JsonObject diagnostic = diagnostic(request, call);
        JsonArray images = call.body.getAsJsonArray("Images");
        if (images == null || images.size() == 0) throw new Refused("No images to upload.");
        diagnostic.add("Images", images);
        boolean cracked = false;
        for (JsonElement image : images) cracked |= cracked(image.getAsJsonObject().get("Url").getAsString());
        JsonArray result = new JsonArray();
        for (JsonObject question : TradeInEndpoints.questions(backend, TradeInQuoteEndpoints.device(backend, request).getAsJsonObject("product"))) {
            JsonArray answers = question.getAsJsonArray("inspectionAnswers");
            result.add(TradeInEndpoints.answeredWith(question, answers.get(cracked ? answers.size() - 1 : 0)));
        }
        request.add("cosmeticResult", result);
        diagnostic.addProperty("DiagnosticStatus", "COMPLETED");
        return null;
    }

    /** Whether the document service's picture at the URL shows a device with a dark trace across it. */
    private boolean cracked(String url) throws Refused {
        String id = DocumentService.id(url);
        try {
            BufferedImage picture = backend.documents.picture(id);
            if (picture == null) throw new Refused("The picture can't be read.");
            JsonObject judged = CrackClassifier.classify(picture, id, true);
            return judged.get("deviceDetected").getAsBoolean() && !judged.get("screeenTestPassed").getAsBoolean();
        } catch (IOException unreadable) {
            throw new Refused("The picture can't be read.");
        }
    }

    /** The answers that the cosmetic inspection gave; none while it hasn't been done. */
    private JsonElement cosmeticResult(Call call) throws Refused {
        JsonObject request = request(call);
        JsonObject answer = new JsonObject();
        answer.add("inspectionQuestionAnswer", request.has("cosmeticResult") ? request.get("cosmeticResult").deepCopy() : new JsonArray());
        return answer;
    }

    /**
     * Hands the recorded video of the old device, filed with the document service, to its diagnosis: a
     * video whose frames can be read passes, each of the device's questions answered as the trade-in's
     * answers have it; one that can't be read fails.
     */
    private JsonElement initiateVideoDiagnosis(Call call) throws Refused {
        JsonObject request = request(call);
        if (call.text("DocUUID") == null || call.text("DocUUID").isEmpty()) throw new Refused("No video to diagnose.");
        JsonObject video = new JsonObject();
        video.addProperty("DocUUID", call.text("DocUUID"));
        video.add("UserDocumentID", call.body.get("UserDocumentID"));
        boolean seen = false;
        try {
            seen = backend.documents.picture(call.text("DocUUID")) != null;
        } catch (IOException unreadable) {
            // A video that can't be read fails.
        }
        video.addProperty("InspectionStatus", seen ? "Passed" : "Failed");
        if (seen) video.add("result", GarmevoEndpoints.answered(backend, request, request.get("answerCodes")));
        else video.addProperty("FailureMessage", "The video can't be read.");
        request.add("videoDiagnosis", video);
        return null;
    }

    /** The video's diagnosis state, and why it failed when it did. */
    private JsonElement videoDiagnosisStatus(Call call) throws Refused {
        backend.sessionUser(call);
        for (JsonElement element : backend.list("tradeInRequests")) {
            JsonObject video = element.getAsJsonObject().getAsJsonObject("videoDiagnosis");
            if (video != null && video.get("DocUUID").getAsString().equals(call.text("DocUUID"))) {
                JsonObject answer = new JsonObject();
                answer.add("InspectionStatus", video.get("InspectionStatus"));
                answer.addProperty("FailureMessage", video.has("FailureMessage") ? video.get("FailureMessage").getAsString() : "");
                return answer;
            }
        }
        throw new Refused("No video diagnosis found.");
    }

    /** The answers that the video's diagnosis gave. */
    private JsonElement videoDiagnosisResult(Call call) throws Refused {
        JsonObject video = request(call).getAsJsonObject("videoDiagnosis");
        if (video == null) throw new Refused("No video diagnosis found.");
        JsonObject answer = new JsonObject();
        answer.add("inspectionQuestionAnswer", video.has("result") ? video.get("result").deepCopy() : new JsonArray());
        return answer;
    }

    /** The answers of the store's own exam take the place of the diagnosis's, for the quote. */
    private JsonElement overrideVideoDiagnosis(Call call) throws Refused {
        JsonObject request = request(call);
        request.add("answerCodes", call.body.get("inspectionQuestionAnswerCodes"));
        request.addProperty("diagnosisOverridden", true);
        return null;
    }

    private JsonObject request(Call call) throws Refused {
        backend.sessionUser(call);
        JsonObject request = backend.find("tradeInRequests", "tradeInRequestId", call.number("TradeInRequestID"));
        if (request == null) throw new Refused("No trade-in request found.");
        return request;
    }

    private JsonObject diagnostic(JsonObject request, Call call) throws Refused {
        for (JsonElement element : request.has("diagnostics") ? request.getAsJsonArray("diagnostics") : new JsonArray()) {
            if (element.getAsJsonObject().get("DiagnosticID").getAsLong() == call.number("DiagnosticID")) {
                return element.getAsJsonObject();
            }
        }
        throw new Refused("No diagnostic found for this trade-in.");
    }
}
