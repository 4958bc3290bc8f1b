package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;

import backend.BackendServer.Refused;

/**
 * Stand-in for the crack classifier host (the SDK's crackDBaseUrl and crackDBackPanelUrl, here the
 * backend's own "crackd/" path), which can't be had. The mirror test posts the picture its front camera
 * took of the phone's screen in a mirror, the back-panel test ("classify_back" in the path) the one its
 * back camera took of a phone's back, as a multipart form (file, metadata, ids), and gets the classifier's
 * answer: the lit screen is the bright part of the picture, the back panel the part that stands out from
 * the surface at the picture's corner; a trace inside it, darker than it, that runs across at least half
 * its width or height is a crack (the shown code's letters are smaller). No screen or panel in the
 * picture is answered with the instructions to show it. The picture is kept; its document UUID is the
 * test's reference.
 */
final class CrackClassifier implements HttpHandler {

    private final BackendServer backend;

    CrackClassifier(BackendServer backend) {
        this.backend = backend;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        JsonObject reply = new JsonObject();
        try {
            JsonObject stored = backend.documents.store(exchange.getRequestHeaders().getFirst("Content-Type"), exchange.getRequestBody().readAllBytes());
            String reference = stored.get("docServiceUUID").getAsString();
            BufferedImage image = backend.documents.picture(reference);
            if (image == null) throw new Refused("The picture can't be read.");
            reply.addProperty("success", true);
            reply.add("data", classify(image, reference, exchange.getRequestURI().getPath().contains("classify_back")));
        } catch (Refused refused) {
            reply.addProperty("success", false);
            reply.addProperty("msg", refused.getMessage());
        }
        byte[] bytes = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static int luma(int c) {
        return (299 * (c >> 16 & 0xFF) + 587 * (c >> 8 & 0xFF) + 114 * (c & 0xFF)) / 1000;
    }

    static JsonObject classify(BufferedImage image, String reference, boolean backPanel) {
        int width = image.getWidth();
        int height = image.getHeight();
        int[] luma = new int[width * height];
        int surface = luma(image.getRGB(0, 0));
        int left = width, top = height, right = -1, bottom = -1, lit = 0;
        long sum = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int l = luma[y * width + x] = luma(image.getRGB(x, y));
                if (backPanel ? Math.abs(l - surface) <= 40 : l < 200) continue;
                lit++;
                sum += l;
                left = Math.min(left, x);
                right = Math.max(right, x);
                top = Math.min(top, y);
                bottom = Math.max(bottom, y);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("unique_file_index", reference);
        boolean screen = lit >= width * height / 20;
        answer.addProperty("deviceDetected", screen);
        if (!screen) {
            JsonObject issue = new JsonObject();
            issue.addProperty("issueTypeId", 1);
            issue.addProperty("issueHeader", backPanel ? "Back panel not seen" : "Screen not seen");
            JsonArray steps = new JsonArray();
            steps.add(backPanel ? "Hold the phone's back before the camera." : "Face the mirror with the phone's screen.");
            steps.add(backPanel ? "Keep the whole panel inside the frame." : "Keep the whole screen inside the frame.");
            issue.add("instructionsList", steps);
            JsonArray issues = new JsonArray();
            issues.add(issue);
            answer.addProperty("screeenTestPassed", false);
            answer.add("showUserInstructionsList", issues);
            return answer;
        }
        // The dark traces inside the screen or panel, each followed whole (4-connected); a long one is a crack.
        long dark = Math.min(80, sum / lit - 50);
        boolean[] seen = new boolean[width * height];
        int cracks = 0;
        int traces = 0;
        for (int y = top; y <= bottom; y++) {
            for (int x = left; x <= right; x++) {
                if (seen[y * width + x] || luma[y * width + x] >= dark) continue;
                int[] box = {x, y, x, y};
                ArrayDeque<int[]> next = new ArrayDeque<>();
                next.add(new int[] {x, y});
                seen[y * width + x] = true;
                while (!next.isEmpty()) {
                    int[] p = next.poll();
                    box[0] = Math.min(box[0], p[0]);
                    box[1] = Math.min(box[1], p[1]);
                    box[2] = Math.max(box[2], p[0]);
                    box[3] = Math.max(box[3], p[1]);
                    for (int[] d : new int[][] {{1, 0}, {-1, 0}, {0, 1}, {0, -1}}) {
                        int nx = p[0] + d[0], ny = p[1] + d[1];
                        if (nx < left || nx > right || ny < top || ny > bottom) continue;
                        int i = ny * width + nx;
                        if (seen[i] || luma[i] >= dark) continue;
                        seen[i] = true;
                        next.add(new int[] {nx, ny});
                    }
                }
                traces++;
                if (box[2] - box[0] >= (right - left) / 2 || box[3] - box[1] >= (bottom - top) / 2) cracks++;
            }
        }
        answer.addProperty("num_cracked_areas", cracks);
        answer.addProperty("num_non_cracked_areas", traces - cracks);
        answer.addProperty("probability_cracked", traces == 0 ? 0.0 : (double) cracks / traces);
        answer.addProperty("probability_non_cracked", traces == 0 ? 1.0 : (double) (traces - cracks) / traces);
        answer.addProperty("screeenTestPassed", cracks == 0);
        return answer;
    }
}
