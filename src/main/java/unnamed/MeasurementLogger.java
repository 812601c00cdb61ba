/*
 * Formats measurement event, parameter and user property names, and Bundles, into readable log
 * text. When shouldLog holds, names become "display(internal)" strings taken from paired name
 * tables. Those strings are built on first use and kept in per-kind caches shared by all
 * instances. When shouldLog does not hold, names and Bundles come back unchanged. bundleToString
 * and arrayToString call each other, so nested Bundles and arrays are expanded recursively.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class MeasurementLogger extends BaseHelper {
    /**
     * Each cache holds one array aligned with its display-name table. A slot stays null until that
     * name is first formatted.
     */
    public static final AtomicReference<String[]> eventNameCache;
    public static final AtomicReference<String[]> paramNameCache;
    public static final AtomicReference<String[]> userPropertyNameCache;

    static {
        eventNameCache = new AtomicReference<>();
        paramNameCache = new AtomicReference<>();
        userPropertyNameCache = new AtomicReference<>();
    }

    public MeasurementLogger(MeasurementRuntime runtime) {
        super(runtime);
    }

    /**
     * Finds name in internalNames by linear search and returns its formatted form, or the name
     * itself when it is absent. The two tables must be the same length. For example, with internal
     * "a" and display "Alpha" at index 0, "a" yields "Alpha(a)", which is stored in cache slot 0.
     */
    public static final String lookupDisplayName(String name, String[] internalNames, String[] displayNames, AtomicReference<String[]> cache) {
        ImageLoader.checkNotNull(cache);
        ImageLoader.requireArgument(internalNames.length == displayNames.length);
        int index = 0;
        while(true) {
            if(index >= internalNames.length) {
                return name;
            }

            if(TextUtils.equals(name, internalNames[index])) {
                // Locking the cache means the array is created once and each slot is filled once,
                // even with concurrent callers.
                synchronized(cache) {
                    String[] formattedNames = cache.get();
                    if(formattedNames == null) {
                        formattedNames = new String[displayNames.length];
                        cache.set(formattedNames);
                    }

                    String formatted = formattedNames[index];
                    if(formatted == null) {
                        formatted = displayNames[index] + "(" + internalNames[index] + ")";
                        formattedNames[index] = formatted;
                    }

                    return formatted;
                }
            }

            ++index;
        }
    }

    /**
     * Returns false and does no setup work.
     */
    @Override
    public final boolean initialize() {
        return false;
    }

    /**
     * Returns null for a null Bundle, and the Bundle's own toString when not logging. Otherwise it
     * lists key=value pairs, with keys passed through logParamName. Nested Bundles, object arrays
     * and ArrayLists go through arrayToString, so a nested Bundle shows as "[Bundle[{...}]]".
     */
    public final String bundleToString(Bundle bundle) {
        if(bundle == null) {
            return null;
        }

        if(!this.shouldLog()) {
            return bundle.toString();
        }

        StringBuilder builder = StringBuilderFactory.create("Bundle[{");
        Iterator<String> keys = bundle.keySet().iterator();
        while(keys.hasNext()) {
            String key = keys.next();
            // 8 is the length of "Bundle[{"
            if(builder.length() != 8) {
                builder.append(", ");
            }

            builder.append(this.logParamName(key));
            builder.append("=");
            Object value = bundle.get(key);
            String valueText = value instanceof Bundle ? this.arrayToString(new Object[]{value}) : (value instanceof Object[] ? this.arrayToString(((Object[])value)) : (value instanceof ArrayList ? this.arrayToString(((ArrayList)value).toArray()) : String.valueOf(value)));
            builder.append(valueText);
        }

        return builder.append("}]").toString();
    }

    /**
     * Joins element texts with ", " between brackets. Bundles go through bundleToString and
     * everything else through String.valueOf. The separator is added only once the builder holds
     * more than its opening bracket. A null array gives "[]".
     */
    public final String arrayToString(Object[] values) {
        if(values == null) {
            return "[]";
        }

        StringBuilder builder = StringBuilderFactory.create("[");
        int length = values.length;
        int index = 0;
        while(index < length) {
            Object value = values[index];
            String valueText = value instanceof Bundle ? this.bundleToString(((Bundle)value)) : String.valueOf(value);
            if(valueText != null) {
                if(builder.length() != 1) {
                    builder.append(", ");
                }

                builder.append(valueText);
            }

            ++index;
        }

        return builder.append("]").toString();
    }

    public final String logEventName(String name) {
        if(name == null) {
            return null;
        }

        if(!this.shouldLog()) {
            return name;
        }

        return MeasurementLogger.lookupDisplayName(name, ErrorLogger.eventInternalNames, ErrorLogger.eventDisplayNames, MeasurementLogger.eventNameCache);
    }

    /**
     * Readable names are used only when no custom app id is set and the runtime's log tag is
     * loggable at level 3, which is Log.DEBUG.
     */
    public final boolean shouldLog() {
        return TextUtils.isEmpty(((MeasurementRuntime)this.runtime).customAppId) && Log.isLoggable(((MeasurementRuntime)this.runtime).getLogger().getLogTag(), 3);
    }

    public final String logParamName(String name) {
        if(name == null) {
            return null;
        }

        if(!this.shouldLog()) {
            return name;
        }

        return MeasurementLogger.lookupDisplayName(name, ImageLoader.paramInternalNames, ImageLoader.paramDisplayNames, MeasurementLogger.paramNameCache);
    }

    public final String logUserPropertyName(String name) {
        if(name == null) {
            return null;
        }

        if(!this.shouldLog()) {
            return name;
        }

        // Names starting with "_exp_" skip the table and are formatted through KeyFormatter.concat
        // around "experiment_id(" and ")".
        if(name.startsWith("_exp_")) {
            return KeyFormatter.concat("experiment_id(", name, ")");
        }

        return MeasurementLogger.lookupDisplayName(name, Logger.userPropertyInternalNames, Logger.userPropertyDisplayNames, MeasurementLogger.userPropertyNameCache);
    }
}
