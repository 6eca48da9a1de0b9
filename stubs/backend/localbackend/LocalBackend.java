// Local stand-in for the app's backend (the sw360 and xtracking services of ApiRestProximate): a loopback HTTP server over tables seeded from stubs/backend/data/seed.json.
package localbackend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.NumberFormat;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

public final class LocalBackend {
    static final String SW = "/sw360/prod/api/", XT = "/superwowxtracking/prod/api/";
    static final String CORRECT = "https://api.paylands.com/notification/payment/correct/1";
    static final String WRONG = "https://api.paylands.com/notification/payment/wrong";
    static final ZoneId BOGOTA = ZoneId.of("America/Bogota");
    static final String CARD = "Tarjeta de crédito", WALLET = "Billetera", PSE = "PSE", OK = "Exitosa";
    static final String ADDITIONAL = "Producto adicional";

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Map<String, List<JsonObject>> sw = new LinkedHashMap<>(), xt = new LinkedHashMap<>();
    private final Map<String, Integer> cardSessions = new HashMap<>();
    private HttpServer server;
    private ExecutorService pool;

    /** A refusal that goes back as a plain-text HTTP error, which the app reads through errorBody(). */
    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String message) { super(message); this.code = code; }
    }

    public static LocalBackend start(int port) throws IOException {
        LocalBackend b = new LocalBackend();
        b.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        b.load();
        b.pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "local-backend"); t.setDaemon(true); return t; });
        b.server.setExecutor(b.pool);
        b.server.createContext("/", b::handle);
        b.server.start();
        return b;
    }

    public static void main(String[] args) throws IOException {
        LocalBackend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8360);
        Runtime.getRuntime().addShutdownHook(new Thread(b::stop));
        System.out.println(b.origin());
    }

    public int port() { return server.getAddress().getPort(); }

    public String origin() { return "http://localhost:" + port(); }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** Copies of a table's rows; xtracking tables are named "xtracking.<table>". */
    public synchronized List<JsonObject> table(String name) {
        List<JsonObject> rows = name.startsWith("xtracking.") ? xt.get(name.substring(10)) : sw.get(name);
        return rows == null ? List.of() : rows.stream().map(JsonObject::deepCopy).collect(Collectors.toList());
    }

    /** The push-token registry: one row per device identifier, with its token and signed-in user. */
    public List<JsonObject> tokens() { return table("tokens_push"); }

    private void load() throws IOException {
        String prop = System.getProperty("sw360.backend.seed");
        Path path = prop != null ? Paths.get(prop) : Paths.get("stubs/backend/data/seed.json");
        // image links point at this server, so nothing a screen loads leaves the machine
        String seed = Files.readString(path).replace("https://services.backend.example/static/", origin() + "/static/");
        JsonObject root = JsonParser.parseString(seed).getAsJsonObject();
        fill(sw, root.getAsJsonObject("sw360"));
        fill(xt, root.getAsJsonObject("xtracking"));
    }

    private static void fill(Map<String, List<JsonObject>> db, JsonObject tables) {
        for (Map.Entry<String, JsonElement> e : tables.entrySet()) {
            List<JsonObject> rows = new ArrayList<>();
            e.getValue().getAsJsonArray().forEach(r -> rows.add(r.getAsJsonObject()));
            db.put(e.getKey(), rows);
        }
    }

    // ---------------------------------------------------------------- transport

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/static/")) {
                send(ex, 200, "image/png", placeholder(path));
                return;
            }
            boolean xtr = path.startsWith(XT);
            if (!xtr && !path.startsWith(SW)) throw new Fail(404, "Ruta no encontrada");
            String ep = path.substring(xtr ? XT.length() : SW.length());
            String origin = "http://" + ex.getRequestHeaders().getFirst("Host");
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (this) {
                if (!xtr && ep.startsWith("paymentbakeryv2/") && page(ex, ep.substring(16), body, origin)) return;
                if (!(xtr ? "YOUR_TRACKING_API_KEY" : "YOUR_API_KEY").equals(ex.getRequestHeaders().getFirst("x-api-key")))
                    throw new Fail(403, "x-api-key inválida");
                if (!xtr && ep.equals("paymentbakeryv2/listbanks")) {
                    send(ex, 200, "application/json", gson.toJson(envelope(true, "OK", rows("bancos", r -> bool(r.get("estado"))))));
                    return;
                }
                if (!"POST".equals(ex.getRequestMethod())) throw new Fail(405, "Método no permitido");
                JsonElement request;
                try {
                    String cipher = JsonParser.parseString(body).getAsJsonObject().get("jsonParams").getAsString();
                    request = JsonParser.parseString(Crypto.decrypt(cipher, xtr));
                } catch (Exception e) {
                    throw new Fail(400, "jsonParams inválido");
                }
                JsonObject r = request.isJsonObject() ? request.getAsJsonObject() : new JsonObject();
                JsonElement reply = xtr ? xtracking(ep, r) : sw360(ep, r, origin);
                if (reply == null) throw new Fail(404, "Ruta no encontrada");
                String plain = reply.isJsonPrimitive() ? reply.getAsString() : gson.toJson(reply);
                send(ex, 200, "text/plain", Crypto.encrypt(plain, xtr));
            }
        } catch (Fail f) {
            send(ex, f.code, "text/plain", f.getMessage());
        } catch (Exception e) {
            send(ex, 500, "text/plain", "Error interno: " + e);
        }
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
        ex.close();
    }

    /** A solid square in a colour taken from the path, standing in for the image that a /static/ link names. */
    private static byte[] placeholder(String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static Map<String, String> form(String text) {
        Map<String, String> m = new HashMap<>();
        if (text == null || text.isEmpty()) return m;
        for (String pair : text.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private JsonElement xtracking(String ep, JsonObject r) {
        switch (ep) {
            case "generic/gettable": return getTable(xt, r);
            case "generic/insertrow": return insertRow(xt, r);
            default: return null;
        }
    }

    private JsonElement sw360(String ep, JsonObject r, String origin) {
        switch (ep) {
            case "generic/gettable": return getTable(sw, r);
            case "generic/updaterow": return updateRow(sw, r);
            case "generic/store": return store(r);
            case "agendamatev3/schedulevalidation": return scheduleValidation(r);
            case "agendamatev3/createservice": return createService(r);
            case "agendamatev3/cancelservice": return cancelService(r);
            case "agendamatev3/returnhtmlbill": return bill(r);
            case "paymentbakeryv2/createpayment": return r.has("pseJson") ? pse(r, "cita", origin) : pay(r, "cita");
            case "paymentbakeryv2/paymentadditionalproducts": return r.has("pseJson") ? pse(r, "adicional", origin) : pay(r, "adicional");
            case "paymentbakeryv2/cardlist": return cardList(r);
            case "paymentbakeryv2/deletecard": return deleteCard(r);
            case "paymentbakeryv2/reegistercard": return registerCard(r, origin);
            case "pushnotifications/v3/subscribetoken": return subscribeToken(r);
            case "pushnotifications/v3/subscribetokenbyuser": return tokenUser(r, true);
            case "pushnotifications/v3/unsubscribetokenbyuser": return tokenUser(r, false);
            default: return null;
        }
    }

    // ---------------------------------------------------------------- small helpers

    private static int i(JsonElement e) {
        if (e == null || e.isJsonNull()) return 0;
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isBoolean()) return e.getAsBoolean() ? 1 : 0;
        try { return (int) Double.parseDouble(e.getAsString().trim()); } catch (NumberFormatException x) { return 0; }
    }

    private static double d(JsonElement e) {
        try { return e == null || e.isJsonNull() ? 0 : Double.parseDouble(e.getAsString().trim()); } catch (NumberFormatException x) { return 0; }
    }

    private static String s(JsonElement e) { return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString(); }

    private static boolean bool(JsonElement e) {
        return e != null && !e.isJsonNull() && (e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : i(e) != 0);
    }

    private static JsonElement at(JsonArray a, int index) { return index < a.size() ? a.get(index) : JsonNull.INSTANCE; }

    private static JsonArray arr(JsonElement e) { return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray(); }

    private static JsonObject parseObject(JsonElement e) {
        if (e == null || e.isJsonNull()) return new JsonObject();
        return e.isJsonObject() ? e.getAsJsonObject() : JsonParser.parseString(e.getAsString()).getAsJsonObject();
    }

    private JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) o.add((String) kv[k], kv[k + 1] instanceof JsonElement ? (JsonElement) kv[k + 1] : gson.toJsonTree(kv[k + 1]));
        return o;
    }

    private List<JsonObject> t(String name) { return sw.computeIfAbsent(name, k -> new ArrayList<>()); }

    private JsonArray rows(String table, Predicate<JsonObject> p) {
        JsonArray a = new JsonArray();
        t(table).stream().filter(p).forEach(a::add);
        return a;
    }

    private JsonObject first(String table, Predicate<JsonObject> p) { return t(table).stream().filter(p).findFirst().orElse(null); }

    private JsonObject byId(String table, int id) { return first(table, r -> i(r.get("id")) == id); }

    private JsonObject insert(String table, JsonObject row) {
        if (i(row.get("id")) == 0) row.addProperty("id", t(table).stream().mapToInt(r -> i(r.get("id"))).max().orElse(0) + 1);
        t(table).add(row);
        return row;
    }

    private String config(String key) {
        JsonObject c = first("configuracion_global", r -> key.equals(s(r.get("key_parametro"))));
        return c == null ? "" : s(c.get("valor_parametro"));
    }

    private JsonObject envelope(boolean ok, String message, JsonElement data) {
        return obj("success", ok, "error", !ok, "message", message, "data", data == null ? JsonNull.INSTANCE : data);
    }

    /** A stored procedure's reply: one result set holding the given rows. */
    private JsonObject result(JsonElement... rows) {
        JsonArray set = new JsonArray();
        for (JsonElement r : rows) set.add(r);
        JsonArray data = new JsonArray();
        data.add(set);
        return envelope(true, "OK", data);
    }

    private static String fmt(LocalDateTime utc, String pattern) { return utc.format(DateTimeFormatter.ofPattern(pattern, Locale.US)); }

    private static LocalDateTime utcNow() { return LocalDateTime.now(ZoneOffset.UTC).withNano(0); }

    private static String stamp(LocalDateTime utc) { return fmt(utc, "yyyy-MM-dd HH:mm:ss") + ".000000"; }

    /** A local Bogotá date and "HH:mm" as a UTC stamp (execution steps: the app takes the five hours off). */
    private static String utcStamp(String date, String hhmm) {
        ZonedDateTime local = LocalDate.parse(date).atTime(LocalTime.parse(hhmm)).atZone(BOGOTA);
        return stamp(local.withZoneSameInstant(ZoneOffset.UTC).toLocalDateTime());
    }

    /** A local Bogotá date and "HH:mm" as a service's start or end the app reads: five hours early (it adds them back). */
    private static String serviceStamp(String date, String hhmm) {
        return stamp(LocalDate.parse(date).atTime(LocalTime.parse(hhmm)).minusHours(5));
    }

    private static int minutes(String hhmm) {
        String[] p = hhmm.trim().split(":");
        return Integer.parseInt(p[0].trim()) * 60 + Integer.parseInt(p[1].trim());
    }

    private static String hm(int m) { return String.format("%02d:%02d", m / 60, m % 60); }

    private static String money(double v) {
        NumberFormat f = NumberFormat.getIntegerInstance(new Locale("es", "CO"));
        return "$ " + f.format(Math.round(v));
    }

    private static String esc(String v) { return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }

    // ---------------------------------------------------------------- generic tables

    private JsonElement getTable(Map<String, List<JsonObject>> db, JsonObject q) {
        String name = s(q.get("table"));
        List<JsonObject> rows = db.get(name);
        if (rows == null) return envelope(false, "La tabla " + name + " no existe", null);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            boolean keep = true;
            for (JsonElement w : arr(q.get("wheres"))) {
                JsonElement c = w.getAsJsonObject().get("conditions");
                if (c != null && c.isJsonObject())
                    for (Map.Entry<String, JsonElement> e : c.getAsJsonObject().entrySet()) keep &= matches(row, e.getKey(), e.getValue());
            }
            if (keep) out.add(row);
        }
        Comparator<JsonObject> order = null;
        for (JsonElement o : arr(q.get("orders"))) {
            String col = s(o.getAsJsonObject().get("column"));
            Comparator<JsonObject> c = (a, b) -> compare(a.get(col), b.get(col));
            if ("desc".equalsIgnoreCase(s(o.getAsJsonObject().get("type")))) c = c.reversed();
            order = order == null ? c : order.thenComparing(c);
        }
        if (order != null) out.sort(order);
        JsonElement limit = q.get("limit");
        if (limit != null && limit.isJsonObject()) {
            int offset = Math.min(out.size(), i(limit.getAsJsonObject().get("offset")));
            int n = limit.getAsJsonObject().has("limit") ? i(limit.getAsJsonObject().get("limit")) : out.size();
            out = out.subList(offset, Math.min(out.size(), offset + n));
        }
        String fields = s(q.get("fields")).trim();
        JsonArray data = new JsonArray();
        for (JsonObject row : out) {
            if (fields.isEmpty() || fields.equals("*")) { data.add(row.deepCopy()); continue; }
            JsonObject p = new JsonObject();
            for (String f : fields.split(",")) {
                JsonElement v = row.get(f.trim());
                p.add(f.trim(), v == null ? JsonNull.INSTANCE : v.deepCopy());
            }
            data.add(p);
        }
        return envelope(true, "OK", data);
    }

    /** A condition key is "column" or "column op" (=, !=, <>, <, >, <=, >=, like); a null value tests for null. */
    private static boolean matches(JsonObject row, String key, JsonElement value) {
        String[] parts = key.replace("\"", "").trim().split("\\s+", 2);
        String op = parts.length > 1 ? parts[1].trim().toLowerCase(Locale.ROOT) : "=";
        JsonElement cell = row.get(parts[0]);
        boolean cellNull = cell == null || cell.isJsonNull();
        if (value == null || value.isJsonNull()) return op.equals("=") == cellNull;
        if (cellNull) return op.equals("!=") || op.equals("<>");
        if (op.equals("like")) return s(cell).toLowerCase(Locale.ROOT).matches(s(value).toLowerCase(Locale.ROOT).replace("%", ".*").replace("_", "."));
        int c = compare(cell, value);
        switch (op) {
            case "!=": case "<>": return c != 0;
            case "<": return c < 0;
            case ">": return c > 0;
            case "<=": return c <= 0;
            case ">=": return c >= 0;
            default: return c == 0;
        }
    }

    /** Numbers compare by value whether sent as numbers or numeric text; anything else as text. */
    private static int compare(JsonElement a, JsonElement b) {
        boolean an = a == null || a.isJsonNull(), bn = b == null || b.isJsonNull();
        if (an || bn) return an == bn ? 0 : an ? -1 : 1;
        String x = s(a), y = s(b);
        try {
            return Double.compare(Double.parseDouble(x), Double.parseDouble(y));
        } catch (NumberFormatException e) {
            return x.compareTo(y);
        }
    }

    private JsonElement updateRow(Map<String, List<JsonObject>> db, JsonObject q) {
        List<JsonObject> rows = db.get(s(q.get("table")));
        if (rows == null) return envelope(false, "La tabla " + s(q.get("table")) + " no existe", null);
        int id = i(q.get("id"));
        JsonObject row = rows.stream().filter(r -> i(r.get("id")) == id).findFirst().orElse(null);
        if (row == null) return envelope(false, "Registro " + id + " no encontrado", null);
        parseObject(q.get("fields")).entrySet().forEach(e -> row.add(e.getKey(), e.getValue()));
        return envelope(true, "Registro actualizado", obj("affectedRows", 1, "id", id));
    }

    private JsonElement insertRow(Map<String, List<JsonObject>> db, JsonObject q) {
        List<JsonObject> rows = db.get(s(q.get("table")));
        if (rows == null) return envelope(false, "La tabla " + s(q.get("table")) + " no existe", null);
        JsonElement f = q.get("fields");
        JsonArray items = f != null && f.isJsonArray() ? f.getAsJsonArray() : new JsonArray();
        if (f != null && f.isJsonObject()) items.add(f);
        if (items.size() == 0) return envelope(false, "Sin registros para insertar", null);
        int id = 0;
        for (JsonElement e : items) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            id = rows.stream().mapToInt(r -> i(r.get("id"))).max().orElse(0) + 1;
            row.addProperty("id", id);
            rows.add(row);
        }
        return envelope(true, "Registro creado", obj("insertId", id, "affectedRows", items.size()));
    }

    // ---------------------------------------------------------------- stored procedures

    private JsonElement store(JsonObject r) {
        String key = s(r.get("key"));
        JsonArray p = arr(r.get("parameters"));
        switch (key) {
            case "M_return_client_data": return result(clientData(s(at(p, 1))));
            case "M_save_client_data": return result(saveClient(parseObject(at(p, 0))));
            case "M_save_direccion": return result(saveAddress(i(at(p, 0)), parseObject(at(p, 1))));
            case "M_delete_direccion": return result(deleteAddress(i(at(p, 0)), i(at(p, 1))));
            case "M_select_direccion": return result(selectAddress(i(at(p, 0)), i(at(p, 1))));
            case "update_tarjeta_credito_favorita": return favoriteCard(i(at(p, 0)), s(at(p, 1)), s(at(p, 2)));
            case "agendamate_citas_x_cliente": return result(appointments(i(at(p, 0)), i(at(p, 1))).toArray(new JsonElement[0]));
            case "rechazar_producto_adicional":
                return result(deny(ap -> i(ap.get("id")) == i(at(p, 0)) && i(ap.get("agenda_id")) == i(at(p, 1)) && i(ap.get("producto_id")) == i(at(p, 2))));
            case "agendamate_rechazar_productos_adicionales": {
                Set<Integer> ids = new HashSet<>();
                JsonParser.parseString(s(at(p, 0))).getAsJsonArray().forEach(e -> ids.add(i(e)));
                return result(deny(ap -> ids.contains(i(ap.get("id")))));
            }
            default: return envelope(false, "El procedimiento " + key + " no existe", null);
        }
    }

    private JsonObject clientOfUser(int userId) { return first("clientes", c -> i(c.get("id_usuario")) == userId); }

    private JsonArray addresses(int clientId) {
        JsonArray a = new JsonArray();
        for (JsonObject d : t("direcciones")) {
            if (i(d.get("id_cliente")) != clientId) continue;
            JsonObject v = d.deepCopy();
            v.remove("id_cliente");
            a.add(v);
        }
        return a;
    }

    private JsonObject clientData(String uid) {
        JsonObject u = first("usuarios", r -> uid.equals(s(r.get("token_id"))));
        JsonObject c = u == null ? null : clientOfUser(i(u.get("id")));
        if (c == null) return obj("have_info", 0, "info_cliente", "[]", "mis_direcciones", "[]", "mensaje", "El usuario no tiene información registrada");
        JsonArray dirs = addresses(i(c.get("id")));
        JsonObject doc = byId("documentos", i(c.get("tipo_documento")));
        JsonObject info = obj("id_usuario", u.get("id"), "nombres", c.get("nombres"), "apellidos", c.get("apellidos"),
                "tipo_documento", c.get("tipo_documento"), "numero_documento", c.get("numero_documento"), "genero", c.get("genero"),
                "correo", u.get("correo"), "celular", c.get("celular"), "token_id", u.get("token_id"), "fecha_nacimiento", c.get("fecha_nacimiento"),
                "tipo_login", u.get("tipo_login"), "direcciones", dirs, "id_cliente", c.get("id"),
                "documento_abrev", doc == null ? "" : s(doc.get("abrev")), "bloquear_documento", c.get("bloquear_documento"),
                "estados_usuarios_id", u.get("estados_usuarios_id"), "id_trasaccion_pse", doc == null ? 0 : i(doc.get("id_pse")));
        JsonArray list = new JsonArray();
        list.add(info);
        return obj("have_info", 1, "info_cliente", gson.toJson(list), "mis_direcciones", gson.toJson(dirs), "mensaje", "OK");
    }

    private JsonObject saveClient(JsonObject m) {
        String uid = s(m.get("token_id")), doc = s(m.get("numero_documento")).trim();
        int docType = i(m.get("tipo_documento"));
        JsonObject u = uid.isEmpty() ? byId("usuarios", i(m.get("id_usuario"))) : first("usuarios", r -> uid.equals(s(r.get("token_id"))));
        if (u == null && uid.isEmpty()) return obj("id_cliente", 0, "id_usuario", 0, "mensaje", "Usuario no identificado", "exito", 0);
        JsonObject c = u == null ? null : clientOfUser(i(u.get("id")));
        JsonObject owner = doc.isEmpty() ? null : first("clientes", r -> doc.equals(s(r.get("numero_documento"))) && i(r.get("tipo_documento")) == docType);
        if (owner != null && owner != c)
            return obj("id_cliente", 0, "id_usuario", 0, "mensaje", "El documento ya está registrado en otra cuenta", "exito", 0);
        if (c != null && i(c.get("bloquear_documento")) == 1 && (!doc.equals(s(c.get("numero_documento"))) || docType != i(c.get("tipo_documento"))))
            return obj("id_cliente", c.get("id"), "id_usuario", u.get("id"), "mensaje", "El documento no se puede modificar", "exito", 0);
        if (u == null) u = insert("usuarios", obj("id", 0, "token_id", uid, "estados_usuarios_id", 1, "fecha_registro", stamp(utcNow())));
        u.add("correo", m.get("correo") == null ? JsonNull.INSTANCE : m.get("correo"));
        u.addProperty("tipo_login", i(m.get("tipo_login")));
        if (c == null) c = insert("clientes", obj("id", 0, "id_usuario", u.get("id")));
        for (String f : new String[]{"nombres", "apellidos", "numero_documento", "celular", "fecha_nacimiento"}) c.addProperty(f, s(m.get(f)));
        c.addProperty("tipo_documento", docType);
        c.addProperty("genero", i(m.get("genero")));
        c.addProperty("bloquear_documento", doc.isEmpty() ? 0 : 1);
        return obj("id_cliente", c.get("id"), "id_usuario", u.get("id"), "mensaje", "Información guardada", "exito", 1);
    }

    private JsonObject saveAddress(int userId, JsonObject a) {
        JsonObject c = clientOfUser(userId);
        if (c == null) return obj("exito", 0, "mensaje", "El usuario no tiene cliente", "id", 0);
        int clientId = i(c.get("id")), id = i(a.get("id"));
        JsonObject row = first("direcciones", d -> id != 0 && i(d.get("id")) == id && i(d.get("id_cliente")) == clientId);
        boolean firstOne = addresses(clientId).size() == 0;
        if (row == null) row = insert("direcciones", obj("id", 0, "id_cliente", clientId));
        for (String f : new String[]{"nombre", "direccion", "info_adicional", "indicaciones"}) row.addProperty(f, s(a.get(f)));
        row.addProperty("tipo", i(a.get("tipo")));
        row.addProperty("latitud", d(a.get("latitud")));
        row.addProperty("longitud", d(a.get("longitud")));
        row.addProperty("seleccionado", 0);
        if (firstOne || i(a.get("seleccionado")) == 1) select(clientId, i(row.get("id")));
        return obj("exito", 1, "mensaje", "Dirección guardada", "id", row.get("id"));
    }

    private void select(int clientId, int addressId) {
        for (JsonObject d : t("direcciones"))
            if (i(d.get("id_cliente")) == clientId) d.addProperty("seleccionado", i(d.get("id")) == addressId ? 1 : 0);
    }

    private JsonObject ownAddress(int userId, int addressId) {
        JsonObject c = clientOfUser(userId);
        return c == null ? null : first("direcciones", d -> i(d.get("id")) == addressId && i(d.get("id_cliente")) == i(c.get("id")));
    }

    private JsonObject deleteAddress(int userId, int addressId) {
        JsonObject a = ownAddress(userId, addressId);
        if (a == null) return obj("exito", 0, "mensaje", "Dirección no encontrada");
        t("direcciones").remove(a);
        int clientId = i(a.get("id_cliente"));
        JsonArray rest = addresses(clientId);
        if (i(a.get("seleccionado")) == 1 && rest.size() > 0) select(clientId, i(rest.get(0).getAsJsonObject().get("id")));
        return obj("exito", 1, "mensaje", "Dirección eliminada");
    }

    private JsonObject selectAddress(int userId, int addressId) {
        JsonObject a = ownAddress(userId, addressId);
        if (a == null) return obj("exito", 0, "mensaje", "Dirección no encontrada");
        select(i(a.get("id_cliente")), addressId);
        return obj("exito", 1, "mensaje", "Dirección seleccionada");
    }

    private JsonElement favoriteCard(int clientId, String uuid, String token) {
        JsonObject card = first("tarjetas", k -> i(k.get("cliente_id")) == clientId && uuid.equals(s(k.get("uuid"))) && token.equals(s(k.get("token"))));
        if (card == null) return envelope(false, "Tarjeta no encontrada", null);
        for (JsonObject k : t("tarjetas")) if (i(k.get("cliente_id")) == clientId) k.addProperty("favorita", k == card ? 1 : 0);
        return result(obj("exito", 1, "mensaje", "Tarjeta favorita actualizada"));
    }

    /** Marks pending additional products as denied; the reply cell is the JSON text the app parses. */
    private JsonElement deny(Predicate<JsonObject> which) {
        int n = 0;
        for (JsonObject ap : t("agenda_productos")) {
            if (!ADDITIONAL.equals(s(ap.get("tipo_descripcion"))) || !which.test(ap)) continue;
            ap.addProperty("tipo_descripcion", ADDITIONAL + " rechazado");
            ap.addProperty("isDeny", 1);
            n++;
        }
        JsonObject status = obj("status", n > 0, "codeStatus", n > 0 ? "OK" : "NOT_FOUND",
                "message", n > 0 ? "Productos rechazados" : "No hay productos adicionales pendientes", "data", obj("rechazados", n));
        return new JsonPrimitive(gson.toJson(obj("data_return", obj("jsonReturn", status))));
    }

    // ---------------------------------------------------------------- appointments

    private String productName(int productId) {
        JsonObject p = first("detalle_productos_x_sede", r -> i(r.get("id_producto")) == productId);
        return p == null ? "" : s(p.get("nombre"));
    }

    private JsonArray productsOf(JsonObject ag) {
        JsonArray a = new JsonArray();
        for (JsonObject ap : t("agenda_productos")) {
            if (i(ap.get("agenda_id")) != i(ag.get("id"))) continue;
            JsonArray colors = new JsonArray();
            for (JsonElement cid : arr(ap.get("colores"))) {
                JsonObject c = byId("colores_producto", i(cid));
                if (c != null) { c = c.deepCopy(); c.remove("producto_id"); colors.add(c); }
            }
            int pid = i(ap.get("producto_id"));
            JsonObject det = first("detalle_productos_x_sede", r -> i(r.get("id_producto")) == pid);
            a.add(obj("id", ap.get("id"), "colores", colors, "tipo", ap.get("tipo"), "nombre", productName(pid), "cantidad", s(ap.get("cantidad")),
                    "facturado", s(ap.get("facturado")), "valor_iva", ap.get("valor_iva"), "producto_id", pid, "valor_subtotal", ap.get("valor_subtotal"),
                    "valor_total", ap.get("valor_total"), "valor_descuento", ap.get("valor_descuento"),
                    "duracion_servicio", det == null ? 0 : i(det.get("duracion_servicio")), "agenda_gestores_id", s(ag.get("id")),
                    "tipo_descripcion", ap.get("tipo_descripcion"), "isDeny", i(ap.get("isDeny"))));
        }
        return a;
    }

    private List<JsonElement> appointments(int clientId, int idCita) {
        List<JsonObject> list = t("agenda").stream()
                .filter(a -> i(a.get("cliente_id")) == clientId && (idCita == 0 || i(a.get("id")) == idCita))
                .sorted(Comparator.comparing(a -> s(a.get("fecha")) + s(a.get("hora_inicio")))).collect(Collectors.toList());
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject ag : list) {
            int agId = i(ag.get("id"));
            String date = s(ag.get("fecha")), start = utcStamp(date, s(ag.get("hora_inicio")));
            JsonObject sede = first("configuracion_sede", r -> i(r.get("sede_id")) == i(ag.get("id_sede")));
            JsonObject g = byId("gestores", i(ag.get("gestor_id")));
            JsonObject c = byId("clientes", clientId);
            JsonObject home = byId("direcciones", i(ag.get("direccion_id")));
            JsonArray steps = new JsonArray();
            for (JsonObject st : t("estados_proceso")) {
                boolean done = i(st.get("id")) <= i(ag.get("estado_proceso_id"));
                steps.add(obj("id", agId * 10 + i(st.get("id")), "agenda_gestores_id", agId,
                        "fecha_registro", !done ? null : i(st.get("id")) == 1 ? s(ag.get("fecha_registro")) : start, "ejecutado", done ? 1 : 0,
                        "estados_proceso_id", st.get("id"), "estados_proceso_descripcion", st.get("descripcion"),
                        "estados_proceso_orden", st.get("orden"), "estados_proceso_estado", st.get("estado")));
            }
            JsonArray txns = new JsonArray();
            for (JsonObject tx : t("transacciones"))
                if (i(tx.get("agenda_id")) == agId)
                    txns.add(obj("id", tx.get("id"), "valor", tx.get("valor"), "isWallet", tx.get("isWallet"), "formaPago", tx.get("formaPago"),
                            "fecha_registro", tx.get("fecha_registro"), "estado_transaccion", tx.get("estado_transaccion")));
            JsonObject bill = first("facturas", f -> i(f.get("agenda_id")) == agId);
            JsonObject cita = obj("id", agId, "en_casa", i(ag.get("en_casa")), "en_sede", 1 - i(ag.get("en_casa")), "cancelado", i(ag.get("cancelado")),
                    "fecha_fin", serviceStamp(date, s(ag.get("hora_fin"))), "productos", productsOf(ag), "descripcion", ag.get("descripcion"),
                    "tipo_agenda", ag.get("tipo_agenda"), "fecha_inicio", serviceStamp(date, s(ag.get("hora_inicio"))), "ejecucion_cita", steps);
            out.add(obj("data_casa", gson.toJson(obj("latitud", home == null ? 0 : d(home.get("latitud")), "longitud", home == null ? 0 : d(home.get("longitud")),
                            "nombre", home == null ? "" : s(home.get("nombre")), "direccion", home == null ? "" : s(home.get("direccion")),
                            "direccion_adicional", home == null ? "" : s(home.get("info_adicional")))),
                    "id_cliente", clientId,
                    "data_sede", gson.toJson(obj("latitud", d(sede.get("latitud")), "longitud", d(sede.get("longitud")), "nombre", sede.get("nombre"),
                            "direccion", sede.get("direccion"), "direccion_adicional", s(sede.get("direccion_adicional")), "id", sede.get("sede_id"))),
                    "data_cita", gson.toJson(cita),
                    "data_gestor", gson.toJson(obj("nit", g.get("nit"), "celular", g.get("celular"), "nombres", g.get("nombres"), "apellidos", g.get("apellidos"),
                            "id_gestor", g.get("id"), "profile_image_url", g.get("profile_image_url"), "cantidad_servicios", g.get("cantidad_servicios"),
                            "calificacion_promedio", g.get("calificacion_promedio"))),
                    "nombre_cliente", s(c.get("nombres")) + " " + s(c.get("apellidos")),
                    "data_transacciones", gson.toJson(obj("transacciones", txns)),
                    "data_factura", gson.toJson(obj("id_factura", bill == null ? null : bill.get("id")))));
        }
        return out;
    }

    /** Opening minutes of a sede on a weekday from its "HH:mm-HH:mm" schedule, or null when closed. */
    private int[] opening(JsonObject sede, DayOfWeek day) {
        String[] cols = {"hor_lunes", "hor_martes", "hor_miercoles", "hor_jueves", "hor_viernes", "hor_sabados", "hor_domingo"};
        String[] span = s(sede.get(cols[day.getValue() - 1])).split("-");
        if (span.length != 2) return null;
        int open = minutes(span[0]), close = minutes(span[1]);
        return open < close ? new int[]{open, close} : null;
    }

    private List<int[]> busy(int managerId, String date, int skipId) {
        List<int[]> b = new ArrayList<>();
        for (JsonObject a : t("agenda"))
            if (i(a.get("gestor_id")) == managerId && date.equals(s(a.get("fecha"))) && i(a.get("cancelado")) == 0 && i(a.get("id")) != skipId)
                b.add(new int[]{minutes(s(a.get("hora_inicio"))), minutes(s(a.get("hora_fin")))});
        b.sort(Comparator.comparingInt(x -> x[0]));
        return b;
    }

    private JsonElement scheduleValidation(JsonObject r) {
        Set<Integer> sedes = new HashSet<>(), services = new HashSet<>();
        arr(r.get("idSedeList")).forEach(e -> sedes.add(i(e)));
        // idServicios holds product ids; a manager must master each product's category (an unknown product: none does)
        for (JsonElement e : arr(r.get("idServicios"))) {
            JsonObject p = first("detalle_productos_x_sede", x -> i(x.get("id_producto")) == i(e));
            services.add(p == null ? -1 : i(p.get("categoria_producto_id")));
        }
        String date = s(r.get("date"));
        LocalDate day;
        try { day = LocalDate.parse(date); } catch (Exception e) { throw new Fail(400, "Fecha inválida"); }
        int need = i(r.get("serviceTime"));
        boolean home = bool(r.get("inHome"));
        LocalDateTime now = LocalDateTime.now(BOGOTA);
        JsonArray original = new JsonArray(), validate = new JsonArray();
        for (JsonObject g : day.isBefore(now.toLocalDate()) ? List.<JsonObject>of() : t("gestores")) {
            Set<Integer> skills = new HashSet<>();
            arr(g.get("categorias")).forEach(e -> skills.add(i(e)));
            if (i(g.get("estado")) != 1 || !sedes.contains(i(g.get("id_sede"))) || (home && i(g.get("a_domicilio")) != 1) || !skills.containsAll(services)) continue;
            JsonObject sede = first("configuracion_sede", x -> i(x.get("sede_id")) == i(g.get("id_sede")));
            int[] open = sede == null ? null : opening(sede, day.getDayOfWeek());
            if (open == null) continue;
            int start = Math.max(open[0], minutes(s(g.get("hora_inicio")))), end = Math.min(open[1], minutes(s(g.get("hora_fin"))));
            if (day.equals(now.toLocalDate())) start = Math.max(start, now.getHour() * 60 + now.getMinute());
            int travel = home ? i(g.get("tiempo_traslado")) : 0, block = need + travel;
            List<int[]> windows = new ArrayList<>();
            int cursor = start;
            for (int[] b : busy(i(g.get("id")), date, 0)) {
                if (b[0] - cursor >= block && b[0] > cursor) windows.add(new int[]{cursor, b[0]});
                cursor = Math.max(cursor, b[1]);
            }
            if (end - cursor >= block && end > cursor) windows.add(new int[]{cursor, end});
            if (windows.isEmpty()) continue;
            JsonArray agenda = new JsonArray();
            for (int[] w : windows) {
                int latest = w[1] - block;
                String a = date + "T" + hm(w[0]) + ":00.000Z", b = date + "T" + hm(latest) + ":00.000Z";
                agenda.add(obj("initHour", w[0] / 60, "initMinute", w[0] % 60, "finalHour", w[1] / 60, "finalMinute", w[1] % 60,
                        "initHourString", hm(w[0]), "finalHourString", hm(w[1]), "finalHour2", latest / 60, "finalMinute2", latest % 60,
                        "finalHourString2", hm(latest), "totalMinutes", w[1] - w[0], "scheduleDateA", a, "scheduleDateB", b, "transferTime", travel,
                        "cantidad_servicios", g.get("cantidad_servicios"), "calificacion_promedio", g.get("calificacion_promedio"),
                        "profile_image_url", g.get("profile_image_url")));
                validate.add(obj("id", validate.size(), "hourAvailability", hm(w[0]) + " - " + hm(latest), "idGestor", g.get("id"),
                        "name", g.get("nombres"), "lastName", g.get("apellidos"), "complete_name", s(g.get("nombres")) + " " + s(g.get("apellidos")),
                        "name_sede", sede.get("nombre"), "initHourInt", w[0] / 60, "finalHourInt", latest / 60, "initMinutInt", w[0] % 60,
                        "finalMinutInt", latest % 60, "scheduleDateA", a, "scheduleDateB", b, "idSede", g.get("id_sede"), "addressUser", "",
                        "type", home ? 1 : 0, "transferTime", travel));
            }
            JsonObject m = obj("id", g.get("id"), "nit", g.get("nit"), "nombres", g.get("nombres"), "id_sede", g.get("id_sede"), "apellidos", g.get("apellidos"),
                    "correo", g.get("correo"), "fecha_contrato", g.get("fecha_contrato"), "direccion", g.get("direccion"), "celular", g.get("celular"),
                    "num_fact_actual", g.get("num_fact_actual"), "estado", g.get("estado"), "agenda", agenda, "nombreSede", sede.get("nombre"));
            original.add(m);
        }
        return obj("originalList", original, "validateList", validate, "currentDate", fmt(now, "yyyy-MM-dd HH:mm:ss"));
    }

    private JsonObject statusReply(boolean ok, String code, String message, JsonElement data) {
        return obj("status", ok, "codeStatus", code, "message", message, "data", data == null ? JsonNull.INSTANCE : data);
    }

    private JsonElement createService(JsonObject r) {
        JsonObject g = byId("gestores", i(r.get("idGestor")));
        JsonObject c = byId("clientes", i(r.get("clientId")));
        int sedeId = i(r.get("idSede"));
        JsonObject sede = first("configuracion_sede", x -> i(x.get("sede_id")) == sedeId);
        if (c == null) return statusReply(false, "NOT_FOUND", "Cliente no encontrado", null);
        if (g == null || sede == null || i(g.get("estado")) != 1 || i(g.get("id_sede")) != sedeId)
            return statusReply(false, "NOT_FOUND", "El gestor no atiende en la sede seleccionada", null);
        boolean home = bool(r.get("isInHome"));
        JsonObject address = home ? first("direcciones", a -> i(a.get("id")) == i(r.get("addressId")) && i(a.get("id_cliente")) == i(c.get("id"))) : null;
        if (home && (address == null || i(g.get("a_domicilio")) != 1)) return statusReply(false, "INVALID", "Dirección o gestor no válidos para servicio en casa", null);
        String date = s(r.get("date"));
        int from, to;
        int[] open;
        try {
            from = minutes(s(r.get("initHour")));
            to = minutes(s(r.get("finalHour")));
            open = opening(sede, LocalDate.parse(date).getDayOfWeek());
        } catch (Exception e) {
            return statusReply(false, "INVALID", "Fecha u hora inválidas", null);
        }
        if (open == null || to <= from || from < Math.max(open[0], minutes(s(g.get("hora_inicio")))) || to > Math.min(open[1], minutes(s(g.get("hora_fin")))))
            return statusReply(false, "INVALID", "El horario está fuera de la jornada del gestor", null);
        for (int[] b : busy(i(g.get("id")), date, 0))
            if (from < b[1] && b[0] < to) return statusReply(false, "CONFLICT", "El horario seleccionado ya no está disponible", null);
        JsonArray products = arr(r.get("products"));
        if (products.size() == 0) return statusReply(false, "INVALID", "Debes seleccionar al menos un servicio", null);
        List<JsonObject> lines = new ArrayList<>();
        int total = 0;
        for (JsonElement pe : products) {
            JsonObject p = pe.getAsJsonObject(), item = parseObject(p.get("item"));
            int pid = i(p.get("id"));
            JsonObject det = first("detalle_productos_x_sede", x -> i(x.get("id_producto")) == pid && i(x.get("id_sede")) == sedeId);
            if (det == null) return statusReply(false, "NOT_FOUND", "El servicio " + pid + " no está disponible en la sede", null);
            int qty = Math.max(1, i(item.get("cantidad")));
            int price = home && i(det.get("precio_casa")) > 0 ? i(det.get("precio_casa")) : i(det.get("precio"));
            int discount = i(item.get("valor_descuento")) * qty, value = price * qty - discount;
            total += value;
            lines.add(obj("id", 0, "agenda_id", 0, "producto_id", pid, "colores", arr(p.get("colors")), "cantidad", qty, "valor_subtotal", value,
                    "valor_iva", 0, "valor_descuento", discount, "valor_total", value, "facturado", "0", "tipo", 1, "tipo_descripcion", "Producto", "isDeny", 0));
        }
        JsonObject ag = insert("agenda", obj("id", 0, "cliente_id", c.get("id"), "gestor_id", g.get("id"), "id_sede", sedeId, "fecha", date,
                "hora_inicio", hm(from), "hora_fin", hm(to), "en_casa", home ? 1 : 0, "direccion_id", home ? address.get("id") : new JsonPrimitive(0),
                "descripcion", s(r.get("description")), "tipo_agenda", home ? 1 : 2, "cancelado", 0, "estado_proceso_id", 1, "pagado", 0,
                "fecha_registro", stamp(utcNow())));
        for (JsonObject line : lines) { line.add("agenda_id", ag.get("id")); insert("agenda_productos", line); }
        JsonObject u = byId("usuarios", i(c.get("id_usuario")));
        return statusReply(true, "OK", "Cita agendada", obj("dia_agendamiento", date, "gestor_id", g.get("id"),
                "venta", obj("dataReturn", gson.toJson(obj("agenda_id", ag.get("id"), "subtotal", total, "iva", 0, "total", total))),
                "agendamate_agenda_id", ag.get("id"), "nombre_sede", sede.get("nombre"), "email_cliente", u == null ? "" : s(u.get("correo")),
                "direccion_casa", address == null ? "" : s(address.get("direccion")), "direccion_sede", sede.get("direccion"),
                "nombre_cliente", s(c.get("nombres")) + " " + s(c.get("apellidos"))));
    }

    private JsonElement cancelService(JsonObject r) {
        JsonObject ag = byId("agenda", i(r.get("serviceId")));
        JsonObject c = ag == null ? null : byId("clientes", i(ag.get("cliente_id")));
        if (c == null || i(c.get("id_usuario")) != i(r.get("userId"))) return statusReply(false, "NOT_FOUND", "Cita no encontrada", null);
        if (i(ag.get("cancelado")) == 1) return statusReply(false, "INVALID", "La cita ya fue cancelada", null);
        if (i(ag.get("estado_proceso_id")) >= 3) return statusReply(false, "INVALID", "La cita ya está en curso", null);
        int agId = i(ag.get("id")), clientId = i(c.get("id"));
        int paid = t("transacciones").stream().filter(x -> i(x.get("agenda_id")) == agId && OK.equals(s(x.get("estado_transaccion"))))
                .mapToInt(x -> i(x.get("valor"))).sum();
        String[] rule = config("cancellation").split("-");
        ZonedDateTime start = LocalDate.parse(s(ag.get("fecha"))).atTime(LocalTime.parse(s(ag.get("hora_inicio")))).atZone(BOGOTA);
        boolean late = rule.length == 2 && Duration.between(ZonedDateTime.now(BOGOTA), start).toMinutes() < Integer.parseInt(rule[1].trim());
        int fee = i(ag.get("en_casa")) == 1 && paid > 0 && late ? Math.min(paid, Integer.parseInt(rule[0].trim())) : 0;
        ag.addProperty("cancelado", 1);
        ag.addProperty("tipo_agenda", 8);
        if (fee > 0) history(clientId, agId, 3, fee);
        if (paid - fee > 0) wallet(clientId, paid - fee, agId, 4);
        return statusReply(true, "OK", "Cita cancelada", obj("reembolso", paid - fee, "multa", fee));
    }

    private JsonElement bill(JsonObject r) {
        JsonObject f = byId("facturas", i(r.get("idFactura")));
        if (f == null) return statusReply(false, "NOT_FOUND", "Factura no encontrada", null);
        JsonObject ag = byId("agenda", i(f.get("agenda_id")));
        JsonObject c = byId("clientes", i(ag.get("cliente_id")));
        JsonObject sede = byId("sedes", i(ag.get("id_sede")));
        JsonObject doc = byId("documentos", i(c.get("tipo_documento")));
        StringBuilder h = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>Factura ").append(esc(s(f.get("numero"))))
                .append("</title></head><body><h2>").append(esc(s(sede.get("nombre")))).append("</h2><p>").append(esc(s(sede.get("direccion"))))
                .append(" - Tel. ").append(esc(s(sede.get("telefono")))).append("</p><p>Factura de venta No. ").append(esc(s(f.get("numero"))))
                .append("<br>Fecha: ").append(esc(s(f.get("fecha")).substring(0, 16))).append("<br>Cliente: ")
                .append(esc(s(c.get("nombres")) + " " + s(c.get("apellidos")))).append(" - ").append(doc == null ? "" : esc(s(doc.get("abrev"))))
                .append(" ").append(esc(s(c.get("numero_documento")))).append("</p><table border=\"1\"><tr><th>Servicio</th><th>Cant.</th>")
                .append("<th>Subtotal</th><th>IVA</th><th>Total</th></tr>");
        double sub = 0, iva = 0, total = 0;
        for (JsonElement pe : productsOf(ag)) {
            JsonObject p = pe.getAsJsonObject();
            String kind = s(p.get("tipo_descripcion"));
            if (!kind.equals("Producto") && !kind.equals(ADDITIONAL + " aceptado pago")) continue;
            sub += d(p.get("valor_subtotal"));
            iva += d(p.get("valor_iva"));
            total += d(p.get("valor_total"));
            h.append("<tr><td>").append(esc(s(p.get("nombre")))).append("</td><td>").append(s(p.get("cantidad"))).append("</td><td>")
                    .append(money(d(p.get("valor_subtotal")))).append("</td><td>").append(money(d(p.get("valor_iva")))).append("</td><td>")
                    .append(money(d(p.get("valor_total")))).append("</td></tr>");
        }
        h.append("</table><p>Subtotal: ").append(money(sub)).append("<br>IVA: ").append(money(iva)).append("<br><b>Total: ").append(money(total)).append("</b></p><p>");
        for (JsonObject tx : t("transacciones"))
            if (i(tx.get("agenda_id")) == i(ag.get("id")) && OK.equals(s(tx.get("estado_transaccion"))))
                h.append(esc(s(tx.get("formaPago")))).append(": ").append(money(d(tx.get("valor")))).append("<br>");
        return statusReply(true, "OK", "Factura generada", new JsonPrimitive(h.append("</p></body></html>").toString()));
    }

    // ---------------------------------------------------------------- wallet and payments

    private double balance(int clientId) {
        return t("billetera_cliente").stream().filter(w -> i(w.get("cliente_id")) == clientId).max(Comparator.comparingInt(w -> i(w.get("id"))))
                .map(w -> d(w.get("valor_libre"))).orElse(0.0);
    }

    /** Moves the free wallet balance by delta (a new balance row, as the app reads the latest one) and logs it. */
    private void wallet(int clientId, double delta, int agendaId, int type) {
        JsonObject last = t("billetera_cliente").stream().filter(w -> i(w.get("cliente_id")) == clientId)
                .max(Comparator.comparingInt(w -> i(w.get("id")))).orElse(null);
        double free = balance(clientId) + delta, held = last == null ? 0 : d(last.get("valor_en_canje"));
        insert("billetera_cliente", obj("id", 0, "cliente_id", clientId, "pago_con_tarjeta_id", null, "valor_libre", String.format(Locale.US, "%.2f", free),
                "valor_en_canje", String.format(Locale.US, "%.2f", held), "valor_total", String.format(Locale.US, "%.2f", free + held),
                "fecha_registro", stamp(utcNow()), "billetera_tipo_transaccion_id", type, "agendamate_historial_pagos_id", agendaId));
        history(clientId, agendaId, type, Math.abs(delta));
    }

    private void history(int clientId, int agendaId, int type, double value) {
        insert("billetera_historial_transacciones", obj("id", 0, "id_agendamate_agenda", agendaId, "id_cliente", clientId,
                "valor_transaccion", (int) Math.round(value), "fecha_transaccion", fmt(utcNow(), "yyyy-MM-dd'T'HH:mm:ss") + ".000Z", "tipo_transaccion", type));
    }

    private JsonObject transaction(int agendaId, int clientId, int value, String method, String state, String card, String kind, JsonArray products, int walletPart) {
        return insert("transacciones", obj("id", 0, "agenda_id", agendaId, "cliente_id", clientId, "valor", value, "isWallet", WALLET.equals(method) ? 1 : 0,
                "formaPago", method, "estado_transaccion", state, "fecha_registro", stamp(utcNow()), "tarjeta_uuid", card, "tipo", kind,
                "productos", products, "billetera", walletPart, "codigo", ""));
    }

    /** What a settled payment buys: the appointment is paid, or its chosen additional products are accepted; the invoice follows. */
    private void settle(JsonObject ag, String kind, JsonArray productIds) {
        int agId = i(ag.get("id"));
        if (kind.equals("cita")) {
            ag.addProperty("pagado", 1);
            for (JsonObject ap : t("agenda_productos")) if (i(ap.get("agenda_id")) == agId && "Producto".equals(s(ap.get("tipo_descripcion")))) ap.addProperty("facturado", "1");
        } else {
            for (JsonObject ap : pending(ag, productIds)) {
                ap.addProperty("tipo_descripcion", ADDITIONAL + " aceptado pago");
                ap.addProperty("facturado", "1");
            }
        }
        if (first("facturas", f -> i(f.get("agenda_id")) == agId) == null) {
            JsonObject sede = byId("sedes", i(ag.get("id_sede")));
            int number = i(sede.get("rf_num_aut_actual")) + 1;
            sede.addProperty("rf_num_aut_actual", number);
            insert("facturas", obj("id", 0, "agenda_id", agId, "numero", s(sede.get("rf_prefijo")) + "-" + number, "fecha", stamp(utcNow())));
        }
    }

    /** The appointment's additional products still waiting for payment, limited to the given product ids when any. */
    private List<JsonObject> pending(JsonObject ag, JsonArray productIds) {
        Set<Integer> ids = new HashSet<>();
        productIds.forEach(e -> ids.add(i(e)));
        return t("agenda_productos").stream().filter(ap -> i(ap.get("agenda_id")) == i(ag.get("id")) && ADDITIONAL.equals(s(ap.get("tipo_descripcion")))
                && (ids.isEmpty() || ids.contains(i(ap.get("producto_id"))))).collect(Collectors.toList());
    }

    private JsonObject appointmentOf(JsonObject r, String kind) {
        JsonObject ag = byId("agenda", i(r.get("serviceId")));
        if (ag == null || i(ag.get("cliente_id")) != i(r.get("clientId")) || i(ag.get("cancelado")) == 1) throw new Fail(404, "Servicio no encontrado");
        if (kind.equals("cita") && i(ag.get("pagado")) == 1) throw new Fail(400, "El servicio ya fue pagado");
        if (kind.equals("adicional") && pending(ag, arr(r.get("agenda_products_ids"))).isEmpty()) throw new Fail(400, "No hay productos adicionales pendientes de pago");
        return ag;
    }

    private JsonObject cardView(JsonObject k, String... extra) {
        JsonObject v = obj("object", k.get("object"), "bank", k.get("bank"), "uuid", k.get("uuid"), "type", k.get("type"), "brand", k.get("brand"),
                "country", k.get("country"), "holder", k.get("holder"), "bin", i(k.get("bin")), "last4", k.get("last4"), "expire_month", k.get("expire_month"),
                "expire_year", k.get("expire_year"), "token", k.get("token"), "additional", k.get("additional"), "is_saved", bool(k.get("is_saved")),
                "creation_date", k.get("creation_date"));
        for (String f : extra) v.add(f, k.get(f));
        return v;
    }

    /** Card (and wallet) payment of an appointment or of its additional products; a card ending in 0002 is declined. */
    private JsonElement pay(JsonObject r, String kind) {
        JsonObject ag = appointmentOf(r, kind);
        int clientId = i(ag.get("cliente_id")), agId = i(ag.get("id"));
        int value = i(r.get("value")), walletPart = kind.equals("cita") ? Math.min(value, i(r.get("walletValue"))) : 0, charge = value - walletPart;
        String uuid = s(r.get("cardUuid"));
        JsonObject card = charge > 0 ? first("tarjetas", k -> i(k.get("cliente_id")) == clientId && uuid.equals(s(k.get("uuid")))) : null;
        if (charge > 0 && card == null) throw new Fail(404, "Tarjeta no encontrada");
        JsonArray products = arr(r.get("agenda_products_ids"));
        boolean ok = balance(clientId) >= walletPart && (card == null || !"0002".equals(s(card.get("last4"))));
        JsonObject tx = transaction(agId, clientId, charge > 0 ? charge : walletPart, charge > 0 ? CARD : WALLET, ok ? OK : "Rechazada", uuid, kind, products, walletPart);
        if (ok) {
            if (charge > 0 && walletPart > 0) transaction(agId, clientId, walletPart, WALLET, OK, "", kind, products, 0);
            if (walletPart > 0) wallet(clientId, -walletPart, agId, 1);
            settle(ag, kind, products);
        }
        String status = ok ? "SUCCESS" : "REFUSED";
        return obj("orderUuid", UUID.randomUUID().toString(), "transactionUuid", "tx-" + s(tx.get("id")), "amount", charge, "orderStatus", status,
                "service", kind.equals("cita") ? "Pago servicio " + agId : "Pago servicios adicionales " + agId, "clientUuid", "cliente-" + clientId,
                "installments", i(r.get("installments")), "customer", s(r.get("docuemntNumber")), "operative", "AUTHORIZATION", "transactionStatus", status,
                "transactionDate", fmt(LocalDateTime.now(BOGOTA), "yyyy-MM-dd'T'HH:mm:ss") + "-0500",
                "cardSource", card == null ? JsonNull.INSTANCE : cardView(card, "prepaid", "validation_date"));
    }

    /** PSE payment: a pending transaction whose bank page (served here) approves or rejects it. */
    private JsonElement pse(JsonObject r, String kind, String origin) {
        JsonObject ag = appointmentOf(r, kind);
        JsonObject p = parseObject(r.get("pseJson"));
        JsonObject bank = first("bancos", b -> s(b.get("codigoach")).equals(s(p.get("bankCode"))) && bool(b.get("estado")));
        if (bank == null)
            return obj("message", "El banco no está disponible", "success", false, "error", true,
                    "data", obj("MESSAGE", "Banco no disponible", "STATUS", false, "ID", "", "DATA", null));
        int walletPart = kind.equals("cita") ? i(r.get("walletValue")) : 0;
        if (balance(i(ag.get("cliente_id"))) < walletPart)
            return obj("message", "Saldo insuficiente en la billetera", "success", false, "error", true,
                    "data", obj("MESSAGE", "Saldo insuficiente", "STATUS", false, "ID", "", "DATA", null));
        JsonObject tx = transaction(i(ag.get("id")), i(ag.get("cliente_id")), i(p.get("amount")), PSE, "Pendiente", "", kind,
                arr(r.get("agenda_products_ids")), walletPart);
        String code = String.valueOf(100000 + i(tx.get("id")));
        tx.addProperty("codigo", code);
        tx.addProperty("banco", s(bank.get("nombre")));
        String url = origin + SW + "paymentbakeryv2/pse?code=" + code;
        return obj("message", "Transacción creada", "success", true, "error", false, "data", obj("MESSAGE", "Transacción creada", "STATUS", true,
                "ID", s(tx.get("id")), "DATA", obj("returnCode", "SUCCESS", "errorDetails", null, "trazabilityCode", code, "pseURL", url, "transactionCycle", 1)));
    }

    private JsonElement cardList(JsonObject r) {
        JsonObject c = byId("clientes", i(r.get("clientId")));
        JsonArray a = new JsonArray();
        if (c == null || !s(c.get("numero_documento")).equals(s(r.get("documentNumber")))) return a;
        t("tarjetas").stream().filter(k -> i(k.get("cliente_id")) == i(c.get("id")))
                .sorted(Comparator.comparingInt((JsonObject k) -> -i(k.get("favorita"))).thenComparingInt(k -> i(k.get("id"))))
                .forEach(k -> a.add(cardView(k)));
        return a;
    }

    private JsonElement deleteCard(JsonObject r) {
        JsonObject c = byId("clientes", i(r.get("clientId")));
        String uuid = s(r.get("cardUuid"));
        JsonObject card = c == null || !s(c.get("numero_documento")).equals(s(r.get("documentNumber"))) ? null
                : first("tarjetas", k -> i(k.get("cliente_id")) == i(c.get("id")) && uuid.equals(s(k.get("uuid"))));
        if (card == null) return obj("success", false, "error", true, "message", "Tarjeta no encontrada");
        t("tarjetas").remove(card);
        return obj("success", true, "error", false, "message", "Tarjeta eliminada");
    }

    private JsonElement registerCard(JsonObject r, String origin) {
        JsonObject c = byId("clientes", i(r.get("clientId")));
        if (c == null || !s(c.get("numero_documento")).equals(s(r.get("clientIdentification")))) throw new Fail(404, "Cliente no encontrado");
        String session = UUID.randomUUID().toString();
        cardSessions.put(session, i(c.get("id")));
        return new JsonPrimitive(origin + SW + "paymentbakeryv2/cardform?session=" + session);
    }

    /** Pages opened in the app's web views: the card form and its outcome, and the PSE bank page. */
    private boolean page(HttpExchange ex, String name, String body, String origin) throws IOException {
        Map<String, String> q = form(ex.getRequestURI().getRawQuery());
        String html;
        switch (name) {
            case "cardform": {
                Integer clientId = cardSessions.get(q.getOrDefault("session", ""));
                if (clientId == null) throw new Fail(404, "Sesión de registro no válida");
                if ("POST".equals(ex.getRequestMethod())) {
                    boolean saved = saveCard(clientId, form(body));
                    cardSessions.remove(q.get("session"));
                    ex.getResponseHeaders().set("Location", origin + SW + "paymentbakeryv2/cardresult?next=" + (saved ? CORRECT : WRONG));
                    ex.sendResponseHeaders(302, -1);
                    ex.close();
                    return true;
                }
                html = "<h3>Registrar tarjeta</h3><form method=\"post\"><input name=\"holder\" placeholder=\"Titular\"><br>"
                        + "<input name=\"number\" placeholder=\"Número\"><br><input name=\"month\" placeholder=\"MM\" size=\"2\">"
                        + "<input name=\"year\" placeholder=\"AAAA\" size=\"4\"> <input name=\"cvv\" placeholder=\"CVV\" size=\"4\"><br>"
                        + "<button type=\"submit\">Guardar</button></form>";
                break;
            }
            case "cardresult":
                html = q.getOrDefault("next", "").startsWith(CORRECT) ? "<h3>Tarjeta registrada</h3>" : "<h3>No fue posible registrar la tarjeta</h3>";
                break;
            case "pse": {
                String code = q.getOrDefault("code", "");
                JsonObject tx = first("transacciones", x -> PSE.equals(s(x.get("formaPago"))) && code.equals(s(x.get("codigo"))));
                if (tx == null) throw new Fail(404, "Transacción no encontrada");
                String decision = q.getOrDefault("decision", "");
                if ("Pendiente".equals(s(tx.get("estado_transaccion"))) && (decision.equals("approve") || decision.equals("reject"))) {
                    boolean ok = decision.equals("approve") && balance(i(tx.get("cliente_id"))) >= i(tx.get("billetera"));
                    tx.addProperty("estado_transaccion", ok ? OK : "Rechazada");
                    if (ok) {
                        int agId = i(tx.get("agenda_id")), walletPart = i(tx.get("billetera"));
                        if (walletPart > 0) {
                            transaction(agId, i(tx.get("cliente_id")), walletPart, WALLET, OK, "", s(tx.get("tipo")), new JsonArray(), 0);
                            wallet(i(tx.get("cliente_id")), -walletPart, agId, 1);
                        }
                        settle(byId("agenda", agId), s(tx.get("tipo")), arr(tx.get("productos")));
                    }
                }
                String state = s(tx.get("estado_transaccion"));
                String link = origin + SW + "paymentbakeryv2/pse?code=" + code + "&decision=";
                html = "<h3>" + esc(s(tx.get("banco"))) + "</h3><p>Referencia " + code + " por " + money(d(tx.get("valor"))) + "</p><p>Estado: " + esc(state) + "</p>"
                        + (state.equals("Pendiente") ? "<a href=\"" + link + "approve\">Aprobar</a> <a href=\"" + link + "reject\">Rechazar</a>" : "");
                break;
            }
            default: return false;
        }
        send(ex, 200, "text/html", "<html><head><meta charset=\"utf-8\"></head><body>" + html + "</body></html>");
        return true;
    }

    /** Stores a card that passes the Luhn check and has not expired; the first card of a client becomes its favourite. */
    private boolean saveCard(int clientId, Map<String, String> f) {
        String number = f.getOrDefault("number", "").replaceAll("[\\s-]", "");
        int month, year;
        try {
            month = Integer.parseInt(f.getOrDefault("month", "").trim());
            year = Integer.parseInt(f.getOrDefault("year", "").trim());
        } catch (NumberFormatException e) {
            return false;
        }
        if (year < 100) year += 2000;
        LocalDate today = LocalDate.now(BOGOTA);
        if (!number.matches("\\d{13,19}") || month < 1 || month > 12 || year * 12 + month < today.getYear() * 12 + today.getMonthValue()) return false;
        int sum = 0;
        for (int k = 0; k < number.length(); k++) {
            int digit = number.charAt(number.length() - 1 - k) - '0';
            if (k % 2 == 1) digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            sum += digit;
        }
        if (sum % 10 != 0) return false;
        int prefix = Integer.parseInt(number.substring(0, 4));
        String brand = number.startsWith("4") ? "VISA" : (prefix >= 5100 && prefix < 5600) || (prefix >= 2221 && prefix <= 2720) ? "MASTERCARD" : "";
        boolean none = first("tarjetas", k -> i(k.get("cliente_id")) == clientId) == null;
        String now = fmt(LocalDateTime.now(BOGOTA), "yyyy-MM-dd HH:mm:ss");
        insert("tarjetas", obj("id", 0, "cliente_id", clientId, "uuid", UUID.randomUUID().toString(), "token", "tok_" + UUID.randomUUID().toString().replace("-", ""),
                "object", "CARD", "type", "CREDIT", "brand", brand, "country", "CO", "holder", f.getOrDefault("holder", "").trim().toUpperCase(Locale.ROOT),
                "bin", Integer.parseInt(number.substring(0, 6)), "last4", number.substring(number.length() - 4), "expire_month", String.format("%02d", month),
                "expire_year", String.valueOf(year), "additional", "", "bank", "", "prepaid", "false", "is_saved", true, "validation_date", now,
                "creation_date", now, "favorita", none ? 1 : 0));
        return true;
    }

    // ---------------------------------------------------------------- push tokens

    private JsonElement subscribeToken(JsonObject r) {
        String token = s(r.get("token")), device = s(r.get("identifier"));
        if (token.isEmpty() || device.isEmpty()) return envelope(false, "Token e identificador son obligatorios", null);
        JsonObject row = first("tokens_push", x -> device.equals(s(x.get("identifier"))));
        if (row == null) row = insert("tokens_push", obj("id", 0, "identifier", device, "user", null));
        row.addProperty("token", token);
        row.addProperty("platform", s(r.get("platform")));
        return envelope(true, "Token registrado", new JsonPrimitive(device));
    }

    private JsonElement tokenUser(JsonObject r, boolean subscribe) {
        String user = s(r.get("user")), device = s(r.get("identifier"));
        JsonObject row = first("tokens_push", x -> device.equals(s(x.get("identifier"))) && (subscribe || user.equals(s(x.get("user")))));
        if (row == null || user.isEmpty()) return envelope(false, "Usuario y/o identificador no registrado", null);
        row.add("user", subscribe ? new JsonPrimitive(user) : JsonNull.INSTANCE);
        return envelope(true, subscribe ? "Usuario asociado" : "Usuario desasociado", new JsonPrimitive(user));
    }
}
