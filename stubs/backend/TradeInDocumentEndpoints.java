package backend;

import com.google.gson.JsonElement;

import backend.BackendServer.Call;
import backend.BackendServer.Refused;

/**
 * The backend stand-in's trade-in document endpoints: the stored documents ("tradeInDocuments",
 * each with its UserDocumentID) are taken out in bulk.
 */
final class TradeInDocumentEndpoints {

    private final BackendServer backend;

    private TradeInDocumentEndpoints(BackendServer backend) {
        this.backend = backend;
    }

    static void register(BackendServer backend) {
        TradeInDocumentEndpoints endpoints = new TradeInDocumentEndpoints(backend);
        backend.route("POST", "TradeIn/bulkDeleteDocs", endpoints::bulkDelete);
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
