// Stand-in for the ticket server (plain JDK): answers the app's form posts with JSON, from its own
// users and products in data.properties, and keeps the saved tickets in memory while it runs.
// Start from the project root: java stubs/server/TicketServer.java <port>
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.function.Function;

public class TicketServer {
    private static final Properties data = new Properties();
    /** Saved bills of each device, oldest first. */
    private static final Map<String, List<Map<String, Object>>> tickets = new HashMap<>();
    private static final BigDecimal TAX_FACTOR = new BigDecimal("1.13");
    private static final String[] ONES = {"", "One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight",
            "Nine", "Ten", "Eleven", "Twelve", "Thirteen", "Fourteen", "Fifteen", "Sixteen", "Seventeen",
            "Eighteen", "Nineteen"};
    private static final String[] TENS = {"", "", "Twenty", "Thirty", "Forty", "Fifty", "Sixty", "Seventy",
            "Eighty", "Ninety"};
    private static final long[] UNITS = {10000000, 100000, 1000, 100};
    private static final String[] UNIT_NAMES = {"Crore", "Lakh", "Thousand", "Hundred"};

    public static void main(String[] args) throws IOException {
        try (Reader reader = Files.newBufferedReader(Path.of("stubs/server/data.properties"))) {
            data.load(reader);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(Integer.parseInt(args[0])), 0);
        route(server, "AuthenticateUser.aspx", TicketServer::login);
        route(server, "TicketSummary.aspx", TicketServer::summary);
        route(server, "SaveTicket.aspx", TicketServer::save);
        route(server, "TicktListForReprint.aspx", TicketServer::ticketList);
        route(server, "SaveTicketReprint.aspx", TicketServer::reprint);
        server.start();
        System.out.println("Ticket server listening on port " + args[0]);
    }

    private static void route(HttpServer server, String path, Function<Map<String, String>, Map<String, Object>> handler) {
        server.createContext("/" + path, exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) {
                    form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
                }
            }
            byte[] answer;
            synchronized (TicketServer.class) {
                answer = json(handler.apply(form)).getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
    }

    private static Map<String, Object> login(Map<String, String> form) {
        String[] user = field(data.getProperty("user." + form.get("username")));
        if (user.length < 3 || !user[0].equals(form.get("password"))) {
            return failure();
        }
        return map("success", "1", "userId", user[1], "userName", user[2]);
    }

    private static Map<String, Object> summary(Map<String, String> form) {
        BigDecimal total = BigDecimal.ZERO.setScale(2);
        for (Map<String, Object> bill : saved(form.get("devicecode"))) {
            total = total.add(new BigDecimal((String) bill.get("amount")));
        }
        return map("success", "1", "diesel", product(data.getProperty("diesel")),
                "petrol", product(data.getProperty("petrol")),
                "limitAmount", data.getProperty("limit"), "totalAmount", total.toPlainString());
    }

    /** "code|name|rate" of a product. */
    private static String product(String code) {
        String[] product = field(data.getProperty("product." + code));
        return code + "|" + product[0] + "|" + product[1];
    }

    private static Map<String, Object> save(Map<String, String> form) {
        String[] product = field(data.getProperty("product." + form.get("productCode")));
        BigDecimal qty;
        try {
            qty = new BigDecimal(form.get("qty"));
        } catch (RuntimeException e) {
            return failure();
        }
        if (product.length < 3 || qty.signum() <= 0) {
            return failure();
        }
        BigDecimal rate = new BigDecimal(product[1]);
        BigDecimal amount = qty.multiply(rate).setScale(2, RoundingMode.HALF_UP);
        BigDecimal taxable = amount.divide(TAX_FACTOR, 2, RoundingMode.HALF_UP);
        List<Map<String, Object>> deviceTickets = saved(form.get("deviceCode"));
        String mode = form.getOrDefault("paymentMode", "0");
        Map<String, Object> bill = map("success", "1",
                "tradName", data.getProperty("trade.name"), "tradeAddress", data.getProperty("trade.address"),
                "tradePan", data.getProperty("trade.pan"), "tradph", data.getProperty("trade.phone"),
                "taxHeader", data.getProperty("trade.taxHeader"), "taxCode", data.getProperty("trade.taxCode"),
                "billNo", String.valueOf(deviceTickets.size() + 1),
                "dateBs", LocalDate.now().toString(), "paymentMode", data.getProperty("mode." + mode, mode),
                "cName", form.getOrDefault("cusName", ""), "panNo", form.getOrDefault("cusPanNo", ""),
                "productName", product[0], "qty", qty.toPlainString(), "unit", product[2], "rate", product[1],
                "amount", amount.toPlainString(), "netTotal", taxable.toPlainString(),
                "tax", amount.subtract(taxable).toPlainString(), "gTotal", amount.toPlainString(),
                "tender", form.getOrDefault("tender", ""), "changeAmt", form.getOrDefault("change", ""),
                "amtInWord", inWords(amount), "notes", "", "userName", userName(form.get("userCode")),
                "time", LocalTime.now().format(DateTimeFormatter.ofPattern("hh:mm a")));
        deviceTickets.add(bill);
        return bill;
    }

    private static Map<String, Object> ticketList(Map<String, String> form) {
        List<Map<String, Object>> deviceTickets = saved(form.get("devicecode"));
        List<Object> list = new ArrayList<>();
        int count = Integer.parseInt(form.getOrDefault("qty", "10"));
        for (int i = deviceTickets.size() - 1; i >= 0 && list.size() < count; i--) {
            Map<String, Object> bill = deviceTickets.get(i);
            list.add(map("ticketNo", bill.get("billNo"), "totalPax", bill.get("qty"), "time", bill.get("time")));
        }
        return map("success", "1", "ticketList", list);
    }

    private static Map<String, Object> reprint(Map<String, String> form) {
        for (Map<String, Object> bill : saved(form.get("devicecode"))) {
            if (bill.get("billNo").equals(form.get("ticketNo"))) {
                int reprints = (Integer) bill.getOrDefault("reprints", 0) + 1;
                bill.put("reprints", reprints);
                Map<String, Object> copy = new LinkedHashMap<>(bill);
                copy.remove("reprints");
                copy.put("notes", "Copy " + reprints + " of the original");
                return copy;
            }
        }
        return failure();
    }

    private static List<Map<String, Object>> saved(String deviceCode) {
        return tickets.computeIfAbsent(String.valueOf(deviceCode), d -> new ArrayList<>());
    }

    private static String userName(String userId) {
        for (String key : data.stringPropertyNames()) {
            String[] user = field(data.getProperty(key));
            if (key.startsWith("user.") && user[1].equals(userId)) {
                return user[2];
            }
        }
        return "";
    }

    private static String[] field(String value) {
        return value == null ? new String[0] : value.split("\\|");
    }

    /** e.g. 1520.50 gives "Rupees One Thousand Five Hundred Twenty and Fifty Paisa Only". */
    static String inWords(BigDecimal amount) {
        long rupees = amount.longValue();
        long paisa = amount.subtract(BigDecimal.valueOf(rupees)).movePointRight(2).longValue();
        return "Rupees " + words(rupees) + (paisa > 0 ? " and " + words(paisa) + " Paisa" : "") + " Only";
    }

    private static String words(long n) {
        for (int i = 0; i < UNITS.length; i++) {
            if (n >= UNITS[i]) {
                return (words(n / UNITS[i]) + " " + UNIT_NAMES[i] + " " + words(n % UNITS[i])).trim();
            }
        }
        return n < 20 ? ONES[(int) n] : (TENS[(int) n / 10] + " " + ONES[(int) n % 10]).trim();
    }

    private static Map<String, Object> failure() {
        return map("success", "0");
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static String json(Object value) {
        StringBuilder out = new StringBuilder();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                out.append(out.length() == 0 ? "{" : ",").append(json(e.getKey())).append(':').append(json(e.getValue()));
            }
            return out.length() == 0 ? "{}" : out.append('}').toString();
        }
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                out.append(out.length() == 0 ? "[" : ",").append(json(item));
            }
            return out.length() == 0 ? "[]" : out.append(']').toString();
        }
        for (char c : String.valueOf(value).toCharArray()) {
            out.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return "\"" + out + "\"";
    }
}
