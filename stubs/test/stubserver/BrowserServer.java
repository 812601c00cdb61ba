package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stands in for the browser's servers (the URLs in unnamed.CommonHelper, set by
 * ChromeApplication.onSetup): grid layout, search engines, suggestions, bookmark and history sync,
 * user center, privacy reports, ad-block rules, config, home page settings and news feed. It runs
 * on 127.0.0.1, keeps what it is sent and answers from what it holds; tests fill it with plain
 * calls. Plain content (search engines, grid layout, config, settings, news feed, ad-block rules)
 * is answered to a GET of the path it was put under. Signed requests are accepted unchecked.
 */
public final class BrowserServer {
    /** The placeholder key the sync callers decrypt answers with (CryptoUtils.decrypt). */
    public static final String SYNC_KEY = "YOUR_16_CHAR_KEY";

    public static final String SUGGEST = "/browser/sbox/v1/site/autocomplete";
    public static final String SEARCH_ENGINE = "/browser/hp/v1/search/engine";
    public static final String GRID_LAYOUT = "/browser/hp/v1/grid/layout";
    public static final String HP_SETTING = "/browser/hp/v1/setting";
    public static final String CONFIG = "/browser/hp/v2/pref";
    public static final String ADBLOCK_VERSION = "/browser/adblock/v1/version";
    public static final String ADBLOCK_RULES = "/browser/adblock/v1/rules/";
    public static final String BOOKMARKS_LOAD = "/browser/bookmarks/v1/load";
    public static final String BOOKMARKS_SAVE = "/browser/bookmarks/v1/save";
    public static final String HISTORY_LOAD = "/browser/history/v1/load";
    public static final String HISTORY_SAVE = "/browser/history/v1/save";
    public static final String HISTORY_DELETE = "/browser/history/v1/delete";
    public static final String HISTORY_CLEAR = "/browser/history/v1/clear";
    public static final String USER_LOAD = "/browser/user/center/v1/load";
    public static final String USER_SAVE = "/browser/user/center/v1/save";
    public static final String PRIVACY_AGREE = "/collect/privacy/agree/v1";
    public static final String PRIVACY_REVOKE = "/collect/privacy/revoke/v1";
    public static final String NEWSFEED = "/newsfeed/doc/v2.1/list";

    private static final String OK = "{\"code\":0,\"msg\":\"\"}";

    private final Map<String, String> content = new HashMap<>();
    private final List<String[]> suggestions = new ArrayList<>();
    /** Per account ("type/id"): the bookmarks {"title","url"} and history entries (HistoryEntity JSON). */
    private final Map<String, JSONArray> bookmarks = new HashMap<>();
    private final Map<String, JSONArray> history = new HashMap<>();
    /** Per user ("type/user_id"): the user center's sync switches. */
    private final Map<String, JSONObject> userCenter = new HashMap<>();
    private final Map<String, List<JSONObject>> reports = new HashMap<>();
    private HttpServer server;

    public BrowserServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Content answered to a GET of path. */
    public synchronized void put(String path, String body) {
        content.put(path, body);
    }

    /** Content answered to a GET of path as a sync answer: payload encrypted under key. */
    public void putEncrypted(String path, String payload, String key) {
        put(path, sealed(payload, key));
    }

    /** A rule list of this version; the version answer points at it (call after start). */
    public void putAdblockRules(int version, String rules) throws JSONException {
        put(ADBLOCK_RULES + version, rules);
        put(ADBLOCK_VERSION, new JSONObject().put("version", version)
                .put("url", baseUrl() + ADBLOCK_RULES + version).toString());
    }

    /** A suggestion: a site when domain is given, else a search term. */
    public synchronized void addSuggestion(String name, String domain) {
        suggestions.add(new String[]{name, domain});
    }

    public synchronized void putBookmark(int accountType, String accountId, String title, String url)
            throws JSONException {
        list(bookmarks, accountType + "/" + accountId).put(new JSONObject().put("title", title).put("url", url));
    }

    public synchronized JSONArray bookmarks(int accountType, String accountId) throws JSONException {
        return new JSONArray(list(bookmarks, accountType + "/" + accountId).toString());
    }

    /** entry: a HistoryEntity as JSON (hId, href, name, visits, lastVisitedTime, createTime). */
    public synchronized void putHistory(int accountType, String accountId, JSONObject entry) throws JSONException {
        saveHistory(accountType + "/" + accountId, new JSONArray().put(entry));
    }

    public synchronized JSONArray history(int accountType, String accountId) throws JSONException {
        return new JSONArray(list(history, accountType + "/" + accountId).toString());
    }

    public synchronized void putUserCenter(int accountType, String userId, int syncAppSetting, int syncAppData)
            throws JSONException {
        userCenter.put(accountType + "/" + userId, new JSONObject()
                .put("sync_app_setting", syncAppSetting).put("sync_app_data", syncAppData));
    }

    /** The switches held for the user; empty when none. */
    public synchronized JSONObject userCenter(int accountType, String userId) throws JSONException {
        JSONObject held = userCenter.get(accountType + "/" + userId);
        return new JSONObject(held == null ? "{}" : held.toString());
    }

    /** The reports posted to PRIVACY_AGREE or PRIVACY_REVOKE, oldest first. */
    public synchronized List<JSONObject> reports(String path) {
        List<JSONObject> held = reports.get(path);
        return held == null ? new ArrayList<>() : new ArrayList<>(held);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String answer;
        try {
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
            synchronized (this) {
                answer = answer(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath(), query, body);
            }
            if (answer == null) {
                status = 404;
                answer = "";
            }
        } catch (JSONException | RuntimeException e) {
            status = 400;
            answer = String.valueOf(e);
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The answer to "METHOD path", or null when nothing is held there. */
    private String answer(String request, Map<String, String> query, String body) throws JSONException {
        String account = query.get("account_type") + "/" + query.get("account_id");
        switch (request) {
            case "POST " + SUGGEST:
                return suggest(parseForm(body).get("prefix"));
            case "GET " + BOOKMARKS_LOAD:
                return sealed(new JSONObject().put("bookmarks", list(bookmarks, account)).toString(), SYNC_KEY);
            case "POST " + BOOKMARKS_SAVE:
                // The caller pushes its whole merged list, so it replaces what is held.
                bookmarks.put(account, new JSONObject(body).getJSONArray("bookmarks"));
                return OK;
            case "GET " + HISTORY_LOAD:
                return sealed(new JSONObject().put("histories", olderThan(list(history, account),
                        query.get("lastVisitedTime"))).toString(), SYNC_KEY);
            case "POST " + HISTORY_SAVE:
                saveHistory(account, new JSONObject(body).getJSONArray("histories"));
                return OK;
            case "POST " + HISTORY_DELETE:
                JSONArray gone = new JSONObject(body).getJSONArray("histories");
                for (int i = 0; i < gone.length(); i++) {
                    removeHref(list(history, account), gone.getJSONObject(i).optString("href"));
                }
                return OK;
            case "POST " + HISTORY_CLEAR:
                history.remove(account);
                return OK;
            case "GET " + USER_LOAD:
                JSONObject held = userCenter.get(query.get("account_type") + "/" + query.get("user_id"));
                return held == null ? "{}" : held.toString();
            case "POST " + USER_SAVE:
                Map<String, String> form = parseForm(body);
                JSONObject switches = new JSONObject();
                for (Map.Entry<String, String> field : form.entrySet()) {
                    if (!field.getKey().equals("account_type") && !field.getKey().equals("user_id")) {
                        switches.put(field.getKey(), Integer.parseInt(field.getValue()));
                    }
                }
                userCenter.put(form.get("account_type") + "/" + form.get("user_id"), switches);
                return OK;
            case "POST " + PRIVACY_AGREE:
            case "POST " + PRIVACY_REVOKE:
                String path = request.substring(5);
                if (!reports.containsKey(path)) {
                    reports.put(path, new ArrayList<>());
                }
                reports.get(path).add(new JSONObject(body));
                return OK;
            default:
                return request.startsWith("GET ") ? content.get(request.substring(4)) : null;
        }
    }

    /** {"sites": [{"name", "domain"}]} of the held suggestions whose name or domain starts with prefix. */
    private String suggest(String prefix) throws JSONException {
        String wanted = prefix == null ? "" : prefix.toLowerCase();
        JSONArray sites = new JSONArray();
        for (String[] suggestion : suggestions) {
            if (suggestion[0].toLowerCase().startsWith(wanted)
                    || (suggestion[1] != null && suggestion[1].toLowerCase().startsWith(wanted))) {
                // The app's reader takes only name and domain, and a domain must be a string.
                JSONObject site = new JSONObject().put("name", suggestion[0]);
                if (suggestion[1] != null) {
                    site.put("domain", suggestion[1]);
                }
                sites.put(site);
            }
        }
        return new JSONObject().put("sites", sites).toString();
    }

    /** Entries are kept one per href; a saved entry replaces the one held for its href. */
    private void saveHistory(String account, JSONArray entries) throws JSONException {
        JSONArray held = list(history, account);
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.getJSONObject(i);
            removeHref(held, entry.optString("href"));
            held.put(entry);
        }
    }

    /** The entries visited before the cursor (all without one), most recent first. */
    private static JSONArray olderThan(JSONArray entries, String cursor) throws JSONException {
        long before = cursor == null ? Long.MAX_VALUE : Long.parseLong(cursor);
        List<JSONObject> older = new ArrayList<>();
        for (int i = 0; i < entries.length(); i++) {
            if (entries.getJSONObject(i).optLong("lastVisitedTime") < before) {
                older.add(entries.getJSONObject(i));
            }
        }
        older.sort((a, b) -> Long.compare(b.optLong("lastVisitedTime"), a.optLong("lastVisitedTime")));
        return new JSONArray(older);
    }

    private static void removeHref(JSONArray entries, String href) throws JSONException {
        for (int i = entries.length() - 1; i >= 0; i--) {
            if (entries.getJSONObject(i).optString("href").equals(href)) {
                entries.remove(i);
            }
        }
    }

    private static JSONArray list(Map<String, JSONArray> lists, String account) {
        if (!lists.containsKey(account)) {
            lists.put(account, new JSONArray());
        }
        return lists.get(account);
    }

    /**
     * A sync answer: {"code":0,"msg":"","data":...}, data being payload under AES/CBC/PKCS5Padding
     * with the key as IV, in Base64: what CryptoUtils.decrypt reads.
     */
    private static String sealed(String payload, String key) {
        try {
            byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(keyBytes));
            String data = Base64.getEncoder().encodeToString(cipher.doFinal(payload.getBytes(StandardCharsets.UTF_8)));
            return new JSONObject().put("code", 0).put("msg", "").put("data", data).toString();
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot encrypt under key \"" + key + "\"", e);
        }
    }

    /** Query strings and form bodies: a=1&b=2. */
    private static Map<String, String> parseForm(String text) {
        Map<String, String> fields = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return fields;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
