/*
 * Holds a ConfigSnapshot provider together with shared constants: a default config value, a parser
 * and strings built by interleave.
 */
package unnamed;

import com.google.firebase.inject.Provider;

public final class RemoteConfigClient {
    public static final String MERGED_VALUE = interleave("hts/cahyiseot-agolai.o/1frlglgc/aclg", "");
    public static final String EMPTY = interleave("", "");
    public static final ConfigValue DEFAULT_VALUE = ConfigValue.INSTANCE;
    public static final ConfigParser PARSER = new ConfigParser();
    public final Provider<ConfigSnapshot> store;

    /**
     * Alternates the characters of the two strings, starting with the first one. The first must be
     * as long as the second or exactly one character longer, or IllegalArgumentException is
     * thrown. Example: "ace" and "bd" give "abcde".
     */
    public static String interleave(String one, String two) {
        int difference = one.length() - two.length();
        if (difference < 0 || difference > 1) {
            throw new IllegalArgumentException("Invalid input received");
        } else {
            int length = one.length();
            StringBuilder builder = new StringBuilder(two.length() + length);

            for (int i = 0; i < one.length(); ++i) {
                builder.append(one.charAt(i));
                if (two.length() > i) {
                    builder.append(two.charAt(i));
                }
            }

            return builder.toString();
        }
    }

    public RemoteConfigClient(Provider<ConfigSnapshot> store) {
        this.store = store;
    }
}
