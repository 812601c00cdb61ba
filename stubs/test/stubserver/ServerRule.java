package stubserver;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CommonHelper;

/**
 * Runs a BrowserServer around each test and points the app's server URLs (CommonHelper's URL
 * fields) at it; afterwards the URLs are put back.
 */
public class ServerRule extends ExternalResource {
    private final BrowserServer server = new BrowserServer();
    private final Map<Field, String> saved = new HashMap<>();

    public BrowserServer server() {
        return server;
    }

    @Override
    protected void before() throws Throwable {
        server.start();
        for (Field field : urlFields()) {
            saved.put(field, (String) field.get(null));
        }
        pointAppAt(server.baseUrl());
    }

    @Override
    protected void after() {
        server.stop();
        try {
            for (Map.Entry<Field, String> url : saved.entrySet()) {
                url.getKey().set(null, url.getValue());
            }
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /** Replaces the scheme and host of every server URL of CommonHelper with baseUrl, keeping the path. */
    public static void pointAppAt(String baseUrl) throws Exception {
        for (Field field : urlFields()) {
            URI url = URI.create((String) field.get(null));
            field.set(null, baseUrl + url.getRawPath() + (url.getRawQuery() == null ? "" : "?" + url.getRawQuery()));
        }
    }

    /** The public static String fields named ...Url holding an http(s) address. */
    private static List<Field> urlFields() throws IllegalAccessException {
        List<Field> fields = new ArrayList<>();
        for (Field field : CommonHelper.class.getFields()) {
            int mod = field.getModifiers();
            if (Modifier.isStatic(mod) && !Modifier.isFinal(mod) && field.getType() == String.class
                    && field.getName().endsWith("Url") && String.valueOf(field.get(null)).startsWith("http")) {
                fields.add(field);
            }
        }
        return fields;
    }
}
