package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import backend.BackendServer.Call;
import backend.BackendServer.Refused;

/**
 * Stand-in for the document service (the countries' docService base URL, here the backend's own
 * "docService/" path), which the real one can't be had for. A signed-in user (or the diagnosis SDK under its session) posts to internal/document/upload a file as a
 * multipart form (file, docType, entity-type, entity-id, ...) and gets its docServiceUUID, URL and
 * uploadURL (where the file is put); a large upload posts only fileName and sizeInBytes, then PUTs
 * the file to that uploadURL. Files are kept in memory and served at their URL, files?docID=UUID&name=NAME, and at their uploadURL;
 * the seed's documents are files in the seed's files folder.
 */
final class DocumentService implements HttpHandler {

    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"(?:; *filename=\"([^\"]*)\")?");
    private static final Pattern DOC_ID = Pattern.compile("docID=([^&]*)");

    /** A stored document: its form fields and, once uploaded, its bytes. */
    static final class Document {
        final Map<String, String> fields = new HashMap<>();
        String fileName;
        byte[] bytes;
    }

    private final BackendServer backend;
    private final Map<String, Document> documents = new HashMap<>();

    DocumentService(BackendServer backend) {
        this.backend = backend;
    }

    /** The document with the UUID, or null. */
    synchronized Document document(String uuid) {
        return documents.get(uuid);
    }

    /** The UUID that a file's URL or query names (docID=UUID), or null. */
    static String id(String url) {
        Matcher id = DOC_ID.matcher(url);
        return id.find() ? id.group(1) : null;
    }

    /** The document's bytes read as a picture; null when it has none or they are no picture. */
    BufferedImage picture(String uuid) throws IOException {
        Document document = uuid == null ? null : document(uuid);
        return document == null || document.bytes == null ? null : ImageIO.read(new ByteArrayInputStream(document.bytes));
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+docService/*", "");
        String method = exchange.getRequestMethod();
        byte[] body = exchange.getRequestBody().readAllBytes();
        String query = exchange.getRequestURI().getQuery();
        String id = id(query == null ? path : query);
        Document document = id == null ? null : document(id);
        if ("GET".equals(method) && (path.equals("files") || path.startsWith("upload/docID=")) && document != null && document.bytes != null) {
            send(exchange, HttpURLConnection.HTTP_OK, "application/octet-stream", document.bytes);
        } else if ("PUT".equals(method) && path.startsWith("upload/docID=") && document != null) {
            synchronized (this) {
                document.bytes = body;
            }
            send(exchange, HttpURLConnection.HTTP_OK, "text/plain", new byte[0]);
        } else if ("POST".equals(method) && path.equals("internal/document/upload")) {
            JsonObject reply = new JsonObject();
            try {
                synchronized (backend) {
                    Call call = new Call(new JsonObject(), exchange);
                    if (!DiagnosisSdkEndpoints.held(backend, BackendServer.token(call))) backend.sessionUser(call);
                }
                reply.add("data", store(exchange.getRequestHeaders().getFirst("Content-Type"), body));
                reply.addProperty("success", true);
            } catch (Refused refused) {
                reply.addProperty("success", false);
                reply.addProperty("msg", refused.getMessage());
                reply.addProperty("errorCode", refused.errorCode);
            }
            send(exchange, HttpURLConnection.HTTP_OK, "application/json; charset=utf-8", new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, HttpURLConnection.HTTP_NOT_FOUND, "text/plain", ("No such document: " + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Keeps the posted form as a new document; answers its UUID, URL and upload URL. */
    synchronized JsonObject store(String contentType, byte[] body) throws Refused {
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
        if (!boundary.find()) throw new Refused("A multipart form is expected.");
        Document document = new Document();
        // ISO-8859-1 keeps each byte as one char, so the file's bytes come back unchanged.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(boundary.group(1)))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            Matcher name = PART_NAME.matcher(headersEnd < 0 ? "" : part.substring(0, headersEnd));
            if (!name.find()) continue;
            String value = part.substring(headersEnd + 4, Math.max(headersEnd + 4, part.length() - 2));
            if (name.group(2) != null) {
                document.fileName = name.group(2);
                document.bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            } else {
                document.fields.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        if (document.fileName == null) document.fileName = document.fields.get("fileName");
        if (document.fileName == null || document.fileName.isEmpty()) throw new Refused("No file was sent.");
        String uuid = keep(document);
        JsonObject answer = new JsonObject();
        answer.addProperty("docServiceUUID", uuid);
        answer.addProperty("url", url(uuid, document.fileName));
        answer.addProperty("uploadURL", backend.baseUrl() + "docService/upload/docID=" + uuid);
        return answer;
    }

    /** Holds the seed's trade-in and service requests' documents at the docIDs that their FileUrls (a service request's: Urls) name, each file's bytes from the seed's files folder under its FileName. */
    synchronized void hold(JsonArray requests, Path folder) throws IOException {
        for (JsonElement request : requests) {
            if (!request.getAsJsonObject().has("documents")) continue;
            for (JsonElement file : request.getAsJsonObject().getAsJsonArray("documents")) {
                Document document = new Document();
                document.fileName = file.getAsJsonObject().get("FileName").getAsString();
                document.bytes = Files.readAllBytes(folder.resolve(document.fileName));
                documents.put(id(file.getAsJsonObject().get(file.getAsJsonObject().has("FileUrl") ? "FileUrl" : "Url").getAsString()), document);
            }
        }
    }

    /** Keeps a file that the backend made, such as a job sheet; its URL. */
    synchronized String add(String fileName, byte[] bytes) {
        Document document = new Document();
        document.fileName = fileName;
        document.bytes = bytes;
        return url(keep(document), fileName);
    }

    private String keep(Document document) {
        String uuid = UUID.randomUUID().toString();
        documents.put(uuid, document);
        return uuid;
    }

    private String url(String uuid, String fileName) {
        return backend.baseUrl() + "docService/files?docID=" + uuid + "&name=" + fileName;
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
