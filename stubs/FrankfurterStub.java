// Stand-in for the Frankfurter exchange-rate API, used by the app's runs and tests here, on localhost (127.0.0.1).
// Run from the repo root: java stubs/FrankfurterStub.java <port> [rates file, default stubs/rates.csv]
// rates.csv: "code,USD,..." line, "name,US Dollar,..." line, then "yyyy-MM-dd,<EUR reference rate per code>" rows.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.MathContext;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Serves exchange rates over HTTP from a CSV read once at startup into the static names and days
 * maps, which main fills before the server starts and requests only read. handle routes each path,
 * and rates derives cross rates for the requested base; unknown codes or dates give 404 and other
 * runtime failures 400.
 */
public class FrankfurterStub {
    static final TreeMap<String, String> names = new TreeMap<>(Map.of("EUR", "Euro"));
    static final TreeMap<String, Map<String, Double>> days = new TreeMap<>();
    static final Pattern RANGE = Pattern.compile("/(\\d{4}-\\d{2}-\\d{2})\\.\\.(\\d{4}-\\d{2}-\\d{2})?");

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        List<String> lines = Files.readAllLines(Path.of(args.length > 1 ? args[1] : "stubs/rates.csv"));
        String[] c = lines.get(0).split(","), n = lines.get(1).split(",");
        for (int i = 1; i < c.length; i++) names.put(c[i], n[i]);
        for (String l : lines.subList(2, lines.size())) {
            if (l.isBlank()) continue;
            String[] v = l.split(",");
            Map<String, Double> r = new TreeMap<>(Map.of("EUR", 1.0));
            for (int i = 1; i < c.length; i++) r.put(c[i], Double.parseDouble(v[i]));
            days.put(v[0], r);
        }
        // The file's days move forward by whole weeks so that they stay recent, as the real service's are.
        long w = ChronoUnit.WEEKS.between(LocalDate.parse(days.lastKey()), LocalDate.now());
        if (w > 0) {
            var shifted = new TreeMap<String, Map<String, Double>>();
            days.forEach((d, r) -> shifted.put(LocalDate.parse(d).plusWeeks(w).toString(), r));
            days.clear();
            days.putAll(shifted);
        }
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.createContext("/", FrankfurterStub::handle);
        s.start();
        System.out.println("FrankfurterStub listening on " + port);
        System.out.flush();
    }

    static void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String body;
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = new HashMap<>();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) for (String p : raw.split("&")) {
                int i = p.indexOf('=');
                if (i > 0) q.put(p.substring(0, i), URLDecoder.decode(p.substring(i + 1), UTF_8).toUpperCase());
            }
            // The amount is always 1.0 and any amount query is ignored, unlike Frankfurter, which
            // scales the rates by an amount parameter.
            String head = "{\"amount\":1.0,\"base\":\"" + q.getOrDefault("base", "EUR") + "\"";
            // Only /currencies, /latest and start..end paths are served, so a single date such as
            // /2024-01-02 gives 404 here, unlike Frankfurter, which returns that day's rates.
            Matcher m = RANGE.matcher(path);
            if (path.equals("/currencies")) {
                Map<String, String> out = new TreeMap<>();
                names.forEach((k, v) -> out.put(k, "\"" + v + "\""));
                body = obj(out);
            } else if (path.equals("/latest")) {
                String d = days.lastKey();
                body = head + ",\"date\":\"" + d + "\",\"rates\":" + rates(days.get(d), q) + "}";
            } else if (m.matches()) {
                String start = LocalDate.parse(m.group(1)).toString();
                String end = m.group(2) == null ? days.lastKey() : LocalDate.parse(m.group(2)).toString();
                SortedMap<String, Map<String, Double>> r = days.subMap(start, true, end, true);
                if (r.isEmpty()) throw new NoSuchElementException();
                Map<String, String> out = new TreeMap<>();
                for (var e : r.entrySet()) out.put(e.getKey(), rates(e.getValue(), q));
                body = head + ",\"start_date\":\"" + r.firstKey() + "\",\"end_date\":\"" + r.lastKey()
                        + "\",\"rates\":" + obj(out) + "}";
            } else throw new NoSuchElementException();
        } catch (NoSuchElementException e) {
            code = 404;
            body = "{\"message\":\"not found\"}";
        } catch (RuntimeException e) {
            code = 400;
            body = "{\"message\":\"bad request\"}";
        }
        byte[] b = body.getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(b); }
    }

    // Cross rates of one day from EUR references: rate(X->Y) = ref(Y) / ref(X); throws NoSuchElementException on unknown codes.
    static String rates(Map<String, Double> ref, Map<String, String> q) {
        String base = q.getOrDefault("base", "EUR");
        String symbols = q.get("symbols");
        Collection<String> want = symbols == null ? ref.keySet() : new TreeSet<>(Arrays.asList(symbols.split(",")));
        double b = get(ref, base);
        Map<String, String> out = new TreeMap<>();
        for (String s : want) {
            double v = get(ref, s) / b;
            if (!s.equals(base)) out.put(s, new BigDecimal(v).round(new MathContext(5)).stripTrailingZeros().toPlainString());
        }
        return obj(out);
    }

    static double get(Map<String, Double> ref, String code) {
        Double v = ref.get(code);
        if (v == null) throw new NoSuchElementException();
        return v;
    }

    static String obj(Map<String, String> m) {
        StringJoiner j = new StringJoiner(",", "{", "}");
        m.forEach((k, v) -> j.add("\"" + k + "\":" + v));
        return j.toString();
    }
}
