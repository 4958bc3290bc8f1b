package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import backend.BackendServer.Call;
import backend.BackendServer.Refused;

/**
 * The backend stand-in's advance-pay and GSX endpoints: the PANs of the session user's partners, their
 * wallets (details, creating one for a PAN that has none, analytics, settings, transactions and their filter values, loading money), and the GSX reservations of a service location by day (through postCoreData's keyName).
 */
final class AdvancePayEndpoints {

    private final BackendServer backend;

    private AdvancePayEndpoints(BackendServer backend) {
        this.backend = backend;
    }

    static void register(BackendServer backend) {
        AdvancePayEndpoints endpoints = new AdvancePayEndpoints(backend);
        backend.route("POST", "AdvancePay/getPANList", endpoints::panList);
        backend.route("POST", "ConsumerServicerequest/postCoreData", endpoints::coreData);
        backend.route("POST", "AdvancePay/fetchWalletDetails", endpoints::walletDetails);
        backend.route("POST", "AdvancePay/checkAndCreateWallet", endpoints::checkAndCreateWallet);
        backend.route("POST", "AdvancePay/fetchWalletAnalytics", endpoints::walletAnalytics);
        backend.route("POST", "AdvancePay/fetchAndUpdateWalletSettings", endpoints::walletSettings);
        backend.route("POST", "AdvancePay/fetchAllWalletTransactionDetails", endpoints::walletTransactions);
        backend.route("POST", "AdvancePay/fetchWalletTransactionFilterValues", endpoints::walletFilterValues);
        backend.route("POST", "AdvancePay/loadMoney", endpoints::loadMoney);
    }

    /** The wallet of a PAN of one of the session user's partners. */
    private JsonObject wallet(Call call, String field, String value) throws Refused {
        JsonArray partners = backend.sessionUser(call).getAsJsonObject("config").getAsJsonArray("PartnerID");
        JsonObject wallet = backend.find("wallets", field, value);
        JsonObject pan = wallet == null ? null : backend.find("pans", "PANNumber", wallet.get("PanNumber").getAsString());
        if (pan == null || !partners.contains(pan.get("PartnerID"))) throw new Refused("No wallet found");
        return wallet;
    }

    /** The PanNumber sent, when it is a PAN of one of the session user's partners. */
    private JsonObject pan(Call call) throws Refused {
        JsonObject pan = backend.find("pans", "PANNumber", call.text("PanNumber"));
        if (pan == null || !backend.sessionUser(call).getAsJsonObject("config").getAsJsonArray("PartnerID").contains(pan.get("PartnerID"))) {
            throw new Refused("No PAN found");
        }
        return pan;
    }

    /** The PAN's wallet; a PAN with none yet has a null one, which the app creates. */
    private JsonElement walletDetails(Call call) throws Refused {
        JsonArray wallets = new JsonArray();
        JsonObject wallet = backend.find("wallets", "PanNumber", pan(call).get("PANNumber").getAsString());
        wallets.add(wallet == null ? JsonNull.INSTANCE : details(wallet));
        return wallets;
    }

    /** The wallet as its details are answered: without its settings. */
    private static JsonObject details(JsonObject wallet) {
        JsonObject details = wallet.deepCopy();
        details.remove("settings");
        return details;
    }

    /**
     * The PAN's wallet, created first when it has none: named, typed and in the currency the app sent, with nothing in it,
     * its own account for bank transfers (at the bank of the other wallets' accounts) and its notifications off.
     */
    private JsonElement checkAndCreateWallet(Call call) throws Refused {
        JsonObject pan = pan(call);
        JsonObject wallet = backend.find("wallets", "PanNumber", pan.get("PANNumber").getAsString());
        if (wallet == null) {
            JsonArray wallets = backend.list("wallets");
            String partner = pan.get("PartnerID").getAsString(), number = String.format("%04d", wallets.size() + 1);
            wallet = new JsonObject();
            for (String key : new String[] {"PanNumber", "Name", "Type", "ModuleName", "EmailIds"}) wallet.add(key, call.body.get(key));
            wallet.addProperty("ReferenceID", "WAL-" + partner + "-" + number);
            wallet.addProperty("IsDefault", call.flag("IsDefault") || "1".equals(call.text("IsDefault")));
            JsonObject balance = new JsonObject();
            balance.addProperty("BalanceAmount", 0.0);
            balance.add("Currency", call.body.get("Currency"));
            balance.addProperty("HoldAmount", 0.0);
            balance.addProperty("MinBalanceAmount", 0.0);
            wallet.add("wallet", balance);
            JsonObject account = wallets.size() == 0 ? new JsonObject() : wallets.get(0).getAsJsonObject().getAsJsonObject("account").deepCopy();
            account.addProperty("account_number", "ALRWAL" + partner + number);
            account.add("name", pan.get("Name"));
            wallet.add("account", account);
            JsonObject settings = new JsonObject();
            settings.addProperty("MinimumBalance", 0.0);
            for (String key : new String[] {"NotifyForMinimumBalance", "NotifyForDebitTxn", "NotifyForCreditTxn", "NotifyForDailyBalance"}) {
                settings.addProperty(key, false);
            }
            settings.addProperty("IsConsented", call.flag("isConsented"));
            wallet.add("settings", settings);
            wallets.add(wallet);
        }
        return details(wallet);
    }

    /** The wallet's transactions within FromDate..ToDate (yyyy-MM-dd) that match the filters the app sent. */
    private JsonArray transactions(String walletId, Call call) {
        JsonArray found = new JsonArray();
        for (JsonElement element : backend.list("walletTransactions")) {
            JsonObject txn = element.getAsJsonObject();
            String date = txn.get("CreatedDate").getAsString();
            if (!txn.get("WalletReferenceID").getAsString().equals(walletId)
                    || date.compareTo(call.text("FromDate")) < 0 || date.compareTo(call.text("ToDate")) > 0) continue;
            boolean matches = true;
            for (String filter : new String[] {"TxnPurpose", "PartnerServiceLocationID"}) {
                matches &= call.text(filter) == null || call.text(filter).equals(txn.get(filter).getAsString());
            }
            if (matches) found.add(txn);
        }
        return found;
    }

    private JsonElement walletAnalytics(Call call) throws Refused {
        JsonObject wallet = wallet(call, "PanNumber", call.text("PanNumber"));
        double loaded = 0, debited = 0, refunded = 0;
        JsonArray txns = transactions(wallet.get("ReferenceID").getAsString(), call);
        for (JsonElement element : txns) {
            JsonObject txn = element.getAsJsonObject();
            // A pending load (a transfer or payment not yet received) has moved no money.
            if (!"Success".equals(txn.get("Status").getAsString())) continue;
            if (txn.has("Debit")) debited += txn.get("Debit").getAsDouble();
            else if ("Refund".equals(txn.get("TxnPurpose").getAsString())) refunded += txn.get("Credit").getAsDouble();
            else loaded += txn.get("Credit").getAsDouble();
        }
        JsonObject analytics = new JsonObject();
        analytics.addProperty("Currency", wallet.getAsJsonObject("wallet").get("Currency").getAsString());
        analytics.addProperty("FromDate", call.text("FromDate"));
        analytics.addProperty("ToDate", call.text("ToDate"));
        analytics.addProperty("LoadedAmount", loaded);
        analytics.addProperty("DebitedAmount", debited);
        analytics.addProperty("RefundedAmount", refunded);
        analytics.addProperty("TotalTransactions", txns.size());
        return analytics;
    }

    /** FETCH (by PanNumber) answers the wallet's settings; UPDATE (by WalletReferenceID) stores the values sent. */
    private JsonElement walletSettings(Call call) throws Refused {
        boolean update = "UPDATE".equals(call.text("Action"));
        JsonObject wallet = update ? wallet(call, "ReferenceID", call.text("WalletReferenceID"))
                : wallet(call, "PanNumber", call.text("PanNumber"));
        JsonObject settings = wallet.getAsJsonObject("settings");
        if (update) {
            for (String key : settings.keySet().toArray(new String[0])) {
                if (call.body.has(key)) settings.add(key, call.body.get(key));
            }
        }
        JsonObject answer = settings.deepCopy();
        answer.add("PanNumber", wallet.get("PanNumber"));
        answer.add("ReferenceID", wallet.get("ReferenceID"));
        return answer;
    }

    private JsonElement walletTransactions(Call call) throws Refused {
        String walletId = wallet(call, "ReferenceID", call.text("WalletReferenceID")).get("ReferenceID").getAsString();
        JsonArray txns = transactions(walletId, call);
        long pageSize = call.number("PageSize"), pageNo = call.number("PageNo");
        JsonArray page = new JsonArray();
        for (long i = (pageNo - 1) * pageSize; i < Math.min(txns.size(), pageNo * pageSize); i++) {
            page.add(txns.get((int) i).deepCopy());
        }
        JsonObject details = new JsonObject();
        details.addProperty("PageNo", pageNo);
        details.addProperty("PageSize", pageSize);
        details.addProperty("TotalCount", txns.size());
        details.addProperty("TotalPages", Math.max(1, (txns.size() + pageSize - 1) / pageSize));
        details.add("TxnData", page);
        return details;
    }

    /** The purposes, statuses and service locations that the wallet's transactions have. */
    private JsonElement walletFilterValues(Call call) throws Refused {
        String walletId = wallet(call, "ReferenceID", call.text("WalletReferenceID")).get("ReferenceID").getAsString();
        JsonArray purposes = new JsonArray(), statuses = new JsonArray(), locations = new JsonArray();
        for (JsonElement element : backend.list("walletTransactions")) {
            JsonObject txn = element.getAsJsonObject();
            if (!txn.get("WalletReferenceID").getAsString().equals(walletId)) continue;
            if (!purposes.contains(txn.get("TxnPurpose"))) purposes.add(txn.get("TxnPurpose"));
            if (!statuses.contains(txn.get("Status"))) statuses.add(txn.get("Status"));
            JsonObject location = backend.find("serviceLocations", "PartnerServiceLocationID", txn.get("PartnerServiceLocationID").getAsLong());
            if (location != null && !locations.contains(location)) locations.add(location.deepCopy());
        }
        JsonObject values = new JsonObject();
        if (call.flag("TxnPurpose")) values.add("TxnPurpose", purposes);
        if (call.flag("Status")) values.add("Status", statuses);
        if (call.flag("PartnerServiceLocation")) values.add("PartnerServiceLocation", locations);
        return values;
    }

    /**
     * Records a pending load of the amount on the wallet, at the user's first service location; answers the wallet's
     * account for a bank transfer, or the gateway's order to pay online (its checkout page, unpaid as gateways here are).
     */
    private JsonElement loadMoney(Call call) throws Refused {
        JsonObject wallet = wallet(call, "ReferenceID", call.text("WalletReferenceID"));
        int number = 9601 + backend.list("walletTransactions").size();
        JsonObject txn = transaction(backend, wallet, "Load", "Pending",
                backend.sessionUser(call).getAsJsonObject("config").getAsJsonArray("serviceLocations").get(0));
        txn.add("Credit", call.body.get("Amount"));
        if ("BankTransfer".equals(call.text("PaymentMode"))) return wallet.getAsJsonObject("account").deepCopy();
        JsonObject order = new JsonObject();
        order.add("OrderID", txn.get("ReferenceID"));
        order.addProperty("PaymentProcessID", number);
        order.addProperty("Gateway", "razorpay");
        order.add("Amount", txn.get("Credit"));
        order.addProperty("Status", "created");
        JsonObject purchase = new JsonObject();
        purchase.addProperty("CallbackUrl", backend.baseUrl() + "paymentCallback");
        order.add("Purchase", purchase);
        backend.list("gatewayOrders").add(order);
        JsonObject detail = new JsonObject();
        detail.add("OrderID", order.get("OrderID"));
        detail.add("amount", txn.get("Credit"));
        detail.addProperty("gateway", "razorpay");
        detail.addProperty("short_url", backend.baseUrl() + "gateway/razorpay/" + order.get("OrderID").getAsString());
        return detail;
    }

    /** Debits the partner's wallet for a plan paid from its advance balance, as a Plan Sale among the wallet's transactions. */
    static void debit(BackendServer backend, String partner, double amount, JsonElement device, JsonElement location) {
        for (JsonElement pan : backend.list("pans")) {
            JsonObject wallet = pan.getAsJsonObject().get("PartnerID").getAsString().equals(partner)
                    ? backend.find("wallets", "PanNumber", pan.getAsJsonObject().get("PANNumber").getAsString()) : null;
            if (wallet == null) continue;
            JsonObject balance = wallet.getAsJsonObject("wallet"), txn = transaction(backend, wallet, "Plan Sale", "Success", location);
            txn.addProperty("Debit", amount);
            txn.add("OpeningBalance", balance.get("BalanceAmount"));
            balance.addProperty("BalanceAmount", balance.get("BalanceAmount").getAsDouble() - amount);
            txn.add("ClosingBalance", balance.get("BalanceAmount"));
            if (device != null && !device.isJsonNull()) txn.add("IMEI", device);
        }
    }

    /** A new transaction of the wallet, listed among its transactions, dated today at the location (named). */
    private static JsonObject transaction(BackendServer backend, JsonObject wallet, String purpose, String status, JsonElement location) {
        JsonArray txns = backend.list("walletTransactions");
        JsonObject txn = new JsonObject(), store = backend.find("serviceLocations", "PartnerServiceLocationID", location.getAsLong());
        txn.add("WalletReferenceID", wallet.get("ReferenceID"));
        txn.addProperty("ReferenceID", "TXN-" + (9601 + txns.size()));
        txn.addProperty("CreatedDate", java.time.LocalDate.now().toString());
        txn.addProperty("TxnPurpose", purpose);
        txn.addProperty("Status", status);
        txn.add("PartnerServiceLocationID", location);
        if (store != null) txn.add("LocationName", store.get("ServiceLocationName"));
        txns.add(txn);
        return txn;
    }

    private JsonElement panList(Call call) throws Refused {
        JsonArray partners = backend.sessionUser(call).getAsJsonObject("config").getAsJsonArray("PartnerID");
        JsonArray pans = new JsonArray();
        for (JsonElement pan : backend.list("pans")) {
            if (partners.contains(((JsonObject) pan).get("PartnerID"))) {
                pans.add(pan.deepCopy());
            }
        }
        return pans;
    }

    private JsonElement coreData(Call call) throws Refused {
        backend.sessionUser(call);
        if (!"/GsxDetails/fetchReservationSummaryForAllProducts".equals(call.text("keyName"))) {
            throw new Refused("Unknown keyName: " + call.text("keyName"));
        }
        JsonObject days = new JsonObject();
        for (JsonElement reservation : backend.list("reservations")) {
            JsonObject item = reservation.getAsJsonObject();
            if (!item.get("serviceLocationId").getAsString().equals(call.text("PartnerServiceLocationID"))) continue;
            String date = item.get("reservationDate").getAsString();
            if (!days.has(date)) {
                JsonObject day = new JsonObject();
                day.addProperty("date", date);
                day.add("reservations", new JsonArray());
                days.add(date, day);
            }
            days.getAsJsonObject(date).getAsJsonArray("reservations").add(item.deepCopy());
        }
        JsonObject summary = new JsonObject();
        JsonArray list = new JsonArray();
        int count = 0;
        for (String date : days.keySet()) {
            JsonObject day = days.getAsJsonObject(date);
            int size = day.getAsJsonArray("reservations").size();
            day.addProperty("reservationCount", size);
            count += size;
            list.add(day);
        }
        summary.add("reservationList", list);
        summary.addProperty("allProductsReservationCount", count);
        return summary;
    }
}
