package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import backend.BackendServer.Call;
import backend.BackendServer.Refused;

/**
 * The backend stand-in's trade-in document endpoints: the documents of a trade-in request
 * ("tradeInDocuments", each with its UserDocumentID and the request's id as EntityReferenceID) are
 * added, listed and taken out in bulk.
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
        backend.route("POST", "TradeIn/addDocuments", endpoints::addDocuments);
    }

    /** The documents of a stored trade-in request. */
    private JsonElement documents(Call call) throws Refused {
        backend.sessionUser(call);
        Long requestId = call.number("TradeInRequestID");
        if (backend.find("tradeInRequests", "tradeInRequestId", requestId) == null) throw new Refused("No such trade-in request.");
        JsonArray documents = new JsonArray();
        for (JsonElement document : backend.list("tradeInDocuments")) {
            if (document.getAsJsonObject().get("EntityReferenceID").getAsLong() == requestId) documents.add(document.deepCopy());
        }
        return documents;
    }

    /** Stores each document of the list (the body) under its request; refused, with none stored, if one names no stored request. */
    private JsonElement addDocuments(Call call) throws Refused {
        backend.sessionUser(call);
        JsonArray documents = call.body.getAsJsonArray("list");
        if (documents == null || documents.size() == 0) throw new Refused("No documents to add.");
        for (JsonElement document : documents) {
            JsonElement requestId = document.getAsJsonObject().get("EntityReferenceID");
            if (requestId == null || backend.find("tradeInRequests", "tradeInRequestId", requestId.getAsLong()) == null) {
                throw new Refused("No such trade-in request.");
            }
        }
        long id = 0;
        for (JsonElement document : backend.list("tradeInDocuments")) id = Math.max(id, document.getAsJsonObject().get("UserDocumentID").getAsLong());
        for (JsonElement element : documents) {
            JsonObject document = element.getAsJsonObject().deepCopy();
            document.addProperty("UserDocumentID", ++id);
            document.add("FileUrl", document.get("FilePath"));
            backend.list("tradeInDocuments").add(document);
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
