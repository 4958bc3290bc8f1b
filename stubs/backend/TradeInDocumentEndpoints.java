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

    /** Takes out every document of deleteArray; refused, with none taken out, if one is not stored. */
    private JsonElement bulkDelete(Call call) throws Refused {
        backend.sessionUser(call);
        for (JsonElement id : call.body.getAsJsonArray("deleteArray")) {
            if (backend.find("tradeInDocuments", "UserDocumentID", id.getAsLong()) == null) {
                throw new Refused("No such document.");
            }
        }
        for (JsonElement id : call.body.getAsJsonArray("deleteArray")) {
            backend.list("tradeInDocuments").remove(backend.find("tradeInDocuments", "UserDocumentID", id.getAsLong()));
        }
        return null;
    }
}
