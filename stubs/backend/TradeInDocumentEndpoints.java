package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import backend.BackendServer.Call;
import backend.BackendServer.Refused;

/**
 * The backend stand-in's trade-in document endpoints: the documents of a trade-in request
 * ("tradeInDocuments", each with its UserDocumentID and the request's id as EntityReferenceID)
 * are added, listed and taken out in bulk; a request may come with documents of its own ("documents").
 */
final class TradeInDocumentEndpoints {

    private final BackendServer backend;

    private TradeInDocumentEndpoints(BackendServer backend) {
        this.backend = backend;
    }

    static void register(BackendServer backend) {
        TradeInDocumentEndpoints endpoints = new TradeInDocumentEndpoints(backend);
        backend.route("POST", "TradeIn/bulkDeleteDocs", endpoints::bulkDelete);
        backend.route("POST", "TradeIn/getDocuments", endpoints::documents);
        backend.route("POST", "TradeIn/addDocuments", endpoints::add);
    }

    /** The documents of the request of the call's TradeInRequestID: those the request came with, then those filed. */
    private JsonElement documents(Call call) throws Refused {
        backend.sessionUser(call);
        Long id = call.number("TradeInRequestID");
        JsonArray documents = new JsonArray();
        JsonObject held = id == null ? null : backend.find("tradeInRequests", "tradeInRequestId", id);
        if (held != null && held.has("documents")) documents.addAll(held.getAsJsonArray("documents"));
        for (JsonElement document : backend.list("tradeInDocuments")) {
            JsonElement request = document.getAsJsonObject().get("EntityReferenceID");
            if (request != null && id != null && request.getAsLong() == id) documents.add(document);
        }
        return documents;
    }

    /** Stores each document sent, numbered after the others; refused for a document of no known request. */
    private JsonElement add(Call call) throws Refused {
        backend.sessionUser(call);
        JsonArray documents = call.body.getAsJsonArray("items");
        for (JsonElement document : documents) {
            JsonElement request = document.getAsJsonObject().get("EntityReferenceID");
            if (request == null || backend.find("tradeInRequests", "tradeInRequestId", request.getAsLong()) == null) {
                throw new Refused("No trade-in request found.");
            }
        }
        long id = 1;
        for (JsonElement stored : backend.list("tradeInDocuments")) {
            id = Math.max(id, stored.getAsJsonObject().get("UserDocumentID").getAsLong() + 1);
        }
        for (JsonElement document : documents) {
            JsonObject stored = document.getAsJsonObject().deepCopy();
            stored.addProperty("UserDocumentID", id++);
            stored.add("FileUrl", stored.get("FilePath"));
            backend.list("tradeInDocuments").add(stored);
        }
        return null;
    }

    /** Takes out every document of deleteArray, filed or come with its request; refused, with none taken out, if one is neither. */
    private JsonElement bulkDelete(Call call) throws Refused {
        backend.sessionUser(call);
        for (JsonElement id : call.body.getAsJsonArray("deleteArray")) {
            if (holder(id.getAsLong()) == null) {
                throw new Refused("No such document.");
            }
        }
        for (JsonElement id : call.body.getAsJsonArray("deleteArray")) {
            holder(id.getAsLong()).asList().removeIf(document -> document.getAsJsonObject().get("UserDocumentID").getAsLong() == id.getAsLong());
        }
        return null;
    }

    /** The list that holds the document of the UserDocumentID: the filed documents, or the documents its request came with; null if none does. */
    private JsonArray holder(long id) {
        if (backend.find("tradeInDocuments", "UserDocumentID", id) != null) return backend.list("tradeInDocuments");
        for (JsonElement request : backend.list("tradeInRequests")) {
            for (JsonElement document : request.getAsJsonObject().has("documents") ? request.getAsJsonObject().getAsJsonArray("documents") : new JsonArray()) {
                if (document.getAsJsonObject().get("UserDocumentID").getAsLong() == id) return request.getAsJsonObject().getAsJsonArray("documents");
            }
        }
        return null;
    }
}
