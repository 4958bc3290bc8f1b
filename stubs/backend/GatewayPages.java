package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the web checkout pages of the payment gateways (noonpay, iyzipay), which can't be
 * had: GET /gateway/{gateway}/{orderId} shows the order's checkout and sends the browser on to the
 * order's callback URL, as the gateway does once the buyer is done. The order stays unpaid, so the
 * callback reports a cancelled payment, unless a test's own call has set the order paid.
 */
final class GatewayPages implements HttpHandler {

    private final BackendServer backend;

    GatewayPages(BackendServer backend) {
        this.backend = backend;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        String page;
        int status = HttpURLConnection.HTTP_OK;
        synchronized (backend) {
            JsonObject order = backend.find("gatewayOrders", "OrderID", path[path.length - 1]);
            if (order == null) {
                status = HttpURLConnection.HTTP_NOT_FOUND;
                page = "<html><body>No such order.</body></html>";
            } else {
                JsonObject purchase = order.getAsJsonObject("Purchase");
                String callback = (purchase.has("CallbackUrl") ? purchase.get("CallbackUrl") : purchase.get("Redirect_url")).getAsString()
                        + "?orderId=" + order.get("OrderID").getAsString() + "&merchantReference=" + order.get("PaymentProcessID").getAsString()
                        + "&paymentType=" + ("paid".equals(order.get("Status").getAsString()) ? "CARD" : "CANCELLED");
                page = "<html><head><meta http-equiv=\"refresh\" content=\"0;url=" + callback + "\"></head><body>"
                        + order.get("Gateway").getAsString() + " checkout, order " + order.get("OrderID").getAsString() + ": "
                        + order.get("Amount").getAsString() + "</body></html>";
            }
        }
        byte[] bytes = page.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
