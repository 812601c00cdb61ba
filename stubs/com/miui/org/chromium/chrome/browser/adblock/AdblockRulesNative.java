package com.miui.org.chromium.chrome.browser.adblock;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Stands in for the native library libadblockruleparser.so that AdblockRulesParser loads: its four
 * native methods, written in Java, with the same arguments and results. A pointer names one rule
 * set. Rules are Adblock Plus filter lists: request filters ("||host^", "|start", "end|", "*",
 * "^", "/regex/", plain substrings, "@@" exceptions; options "third-party", resource types with
 * "~", "domain=", "match-case", and "document", "elemhide", "generichide" on exceptions) and
 * element hiding ("domains##selector", "domains#@#selector"). Parsing a list again under the same
 * source replaces it.
 */
final class AdblockRulesNative {
    private static final AtomicLong nextPointer = new AtomicLong(1);
    private static final Map<Long, Map<String, RuleList>> ruleSets = new ConcurrentHashMap<>();

    /** Rule type codes as AdblockRulesParser passes them; 18 is any other request. */
    private static final Map<String, Integer> TYPES = new HashMap<>();
    private static final int OTHER = 18;
    /** Types that no request is checked as (the caller never passes their codes). */
    private static final String[] UNCHECKED_TYPES = {"object", "object-subrequest", "media", "ping",
            "websocket", "webrtc", "popup", "document"};
    private static final int REQUEST_TYPES = (1 << (OTHER + 1)) - 1;

    static {
        TYPES.put("subdocument", 1);
        TYPES.put("stylesheet", 2);
        TYPES.put("script", 3);
        TYPES.put("image", 4);
        TYPES.put("font", 5);
        TYPES.put("xmlhttprequest", 13);
        TYPES.put("other", OTHER);
        for (int i = 0; i < UNCHECKED_TYPES.length; i++) {
            TYPES.put(UNCHECKED_TYPES[i], OTHER + 1 + i);
        }
    }

    private static final Pattern HIDING = Pattern.compile("^([^/*|@\"!]*?)#(@?[?$]?)#(.+)$");
    private static final Pattern OPTIONS =
            Pattern.compile("\\$(~?[\\w-]+(?:=[^,]*)?(?:,~?[\\w-]+(?:=[^,]*)?)*)$");
    private static final Pattern TOKEN = Pattern.compile("[a-z0-9%]{3,}");
    private static final Pattern URL_TOKEN = Pattern.compile("[a-z0-9%]+");

    private AdblockRulesNative() {
    }

    static long nativeInit() {
        long pointer = nextPointer.getAndIncrement();
        ruleSets.put(pointer, Collections.synchronizedMap(new LinkedHashMap<String, RuleList>()));
        return pointer;
    }

    static boolean nativeParseAdblockRules(long pointer, String rules, String source) {
        Map<String, RuleList> set = ruleSets.get(pointer);
        if (set == null) return false;
        RuleList list = new RuleList();
        for (String line : rules.split("\r?\n")) {
            list.add(line.trim());
        }
        set.put(source, list);
        return true;
    }

    static boolean nativeShouldBlockUrl(long pointer, String url, String baseUrl, int ruleType) {
        List<RuleList> lists = lists(pointer);
        String pageHost = host(baseUrl);
        boolean thirdParty = !baseDomain(host(url)).equals(baseDomain(pageHost));
        int typeBit = 1 << (ruleType >= 0 && ruleType <= OTHER ? ruleType : OTHER);
        boolean blocked = false;
        for (RuleList list : lists) {
            if (list.matchesPage(baseUrl, pageHost, Filter.DOCUMENT)) return false;
            if (list.find(list.exceptions, url, typeBit, pageHost, thirdParty) != null) return false;
            blocked |= list.find(list.blocking, url, typeBit, pageHost, thirdParty) != null;
        }
        return blocked;
    }

    static List<String> nativeGetElemHideSelector(long pointer, String baseUrl) {
        List<RuleList> lists = lists(pointer);
        String host = host(baseUrl);
        boolean generic = true;
        for (RuleList list : lists) {
            if (list.matchesPage(baseUrl, host, Filter.DOCUMENT | Filter.ELEMHIDE)) {
                return new ArrayList<>();
            }
            generic &= !list.matchesPage(baseUrl, host, Filter.GENERICHIDE);
        }
        Set<String> selectors = new LinkedHashSet<>();
        Set<String> excepted = new LinkedHashSet<>();
        for (RuleList list : lists) {
            for (HidingRule rule : list.hiding) {
                if (!rule.appliesTo(host)) continue;
                if (rule.exception) {
                    excepted.add(rule.selector);
                } else if (generic || rule.domains.include.length > 0) {
                    selectors.add(rule.selector);
                }
            }
        }
        selectors.removeAll(excepted);
        return new ArrayList<>(selectors);
    }

    private static List<RuleList> lists(long pointer) {
        Map<String, RuleList> set = ruleSets.get(pointer);
        if (set == null) return Collections.emptyList();
        synchronized (set) {
            return new ArrayList<>(set.values());
        }
    }

    private static String host(String url) {
        String host = Uri.parse(url).getHost();
        return host == null ? "" : host.toLowerCase(Locale.ROOT);
    }

    /** The registrable part of a host: "a.b.example.com" gives "example.com", "x.co.uk" itself. */
    private static String baseDomain(String host) {
        String[] labels = host.split("\\.");
        int n = labels.length;
        if (n <= 2 || host.matches("[0-9.]+")) return host;
        int keep = labels[n - 1].length() == 2 && labels[n - 2].length() <= 3 ? 3 : 2;
        StringBuilder base = new StringBuilder(labels[n - keep]);
        for (int i = n - keep + 1; i < n; i++) base.append('.').append(labels[i]);
        return base.toString();
    }

    /** Included and excluded ("~") domains of a rule; a host matches a domain or its subdomains. */
    private static final class Domains {
        final String[] include;
        final String[] exclude;

        Domains(String list, String separator) {
            List<String> in = new ArrayList<>();
            List<String> out = new ArrayList<>();
            for (String d : list.toLowerCase(Locale.ROOT).split(separator)) {
                if (d.startsWith("~")) out.add(d.substring(1));
                else if (!d.isEmpty()) in.add(d);
            }
            include = in.toArray(new String[0]);
            exclude = out.toArray(new String[0]);
        }

        boolean appliesTo(String host) {
            for (String d : exclude) if (isDomainOf(d, host)) return false;
            if (include.length == 0) return true;
            for (String d : include) if (isDomainOf(d, host)) return true;
            return false;
        }

        static boolean isDomainOf(String domain, String host) {
            return host.equals(domain) || host.endsWith("." + domain);
        }
    }

    private static final class HidingRule {
        final Domains domains;
        final String selector;
        final boolean exception;

        HidingRule(String domains, String selector, boolean exception) {
            this.domains = new Domains(domains, ",");
            this.selector = selector;
            this.exception = exception;
        }

        boolean appliesTo(String host) {
            return domains.appliesTo(host);
        }
    }

    /** One request filter: its pattern as a regular expression and its options. */
    private static final class Filter {
        static final int DOCUMENT = 1;
        static final int ELEMHIDE = 2;
        static final int GENERICHIDE = 4;

        final String regexSource;
        final boolean matchCase;
        int types = REQUEST_TYPES;
        /** 1: third-party requests only, -1: first-party only, 0: both. */
        int thirdParty;
        int pageFlags;
        Domains domains = new Domains("", "\\|");
        Pattern regex;

        Filter(String regexSource, boolean matchCase) {
            this.regexSource = regexSource;
            this.matchCase = matchCase;
        }

        boolean matches(String url, int typeBit, String pageHost, boolean isThirdParty) {
            if ((types & typeBit) == 0) return false;
            if (thirdParty != 0 && (thirdParty == 1) != isThirdParty) return false;
            return matchesUrl(url, pageHost);
        }

        /** The pattern and the domains alone, as for a page that an exception lets through. */
        boolean matchesUrl(String url, String pageHost) {
            if (!domains.appliesTo(pageHost)) return false;
            if (regex == null) {
                try {
                    regex = Pattern.compile(regexSource, matchCase ? 0 : Pattern.CASE_INSENSITIVE);
                } catch (PatternSyntaxException e) {
                    regex = Pattern.compile("(?!)");
                }
            }
            return regex.matcher(url).find();
        }
    }

    /** The rules of one list, request filters indexed by a word of their pattern. */
    private static final class RuleList {
        final Map<String, List<Filter>> blocking = new HashMap<>();
        final Map<String, List<Filter>> exceptions = new HashMap<>();
        final List<Filter> pageExceptions = new ArrayList<>();
        final List<HidingRule> hiding = new ArrayList<>();

        void add(String line) {
            if (line.isEmpty() || line.startsWith("!") || line.startsWith("[")) return;
            Matcher hidingMatcher = HIDING.matcher(line);
            if (hidingMatcher.matches()) {
                String kind = hidingMatcher.group(2);
                // "#?#" and "#$#" rules (and their "#@" exceptions) need a script engine of their
                // own; they are left out.
                if (kind.isEmpty() || kind.equals("@")) {
                    hiding.add(new HidingRule(hidingMatcher.group(1), hidingMatcher.group(3), !kind.isEmpty()));
                }
                return;
            }
            boolean exception = line.startsWith("@@");
            String text = exception ? line.substring(2) : line;
            String options = null;
            Matcher optionsMatcher = OPTIONS.matcher(text);
            if (optionsMatcher.find()) {
                options = optionsMatcher.group(1);
                text = text.substring(0, optionsMatcher.start());
            }
            boolean matchCase = options != null && options.toLowerCase(Locale.ROOT).contains("match-case");
            Filter filter = new Filter(toRegex(text), matchCase);
            if (options != null && !applyOptions(filter, options, exception)) return;
            if (filter.pageFlags != 0) pageExceptions.add(filter);
            if (filter.types == 0) return;
            Map<String, List<Filter>> index = exception ? exceptions : blocking;
            String token = token(text);
            List<Filter> bucket = index.get(token);
            if (bucket == null) index.put(token, bucket = new ArrayList<>());
            bucket.add(filter);
        }

        /** False when the filter has an option that cannot be honoured here. */
        static boolean applyOptions(Filter filter, String options, boolean exception) {
            int include = 0;
            int exclude = 0;
            for (String option : options.split(",")) {
                boolean negated = option.startsWith("~");
                String name = (negated ? option.substring(1) : option).toLowerCase(Locale.ROOT);
                Integer type = TYPES.get(name);
                if (type != null && !(exception && name.equals("document"))) {
                    if (negated) exclude |= 1 << type;
                    else include |= 1 << type;
                } else if (name.equals("third-party")) {
                    filter.thirdParty = negated ? -1 : 1;
                } else if (name.startsWith("domain=")) {
                    filter.domains = new Domains(option.substring(7), "\\|");
                } else if (exception && name.equals("document")) {
                    filter.pageFlags |= Filter.DOCUMENT;
                } else if (exception && name.equals("elemhide")) {
                    filter.pageFlags |= Filter.ELEMHIDE;
                } else if (exception && name.equals("generichide")) {
                    filter.pageFlags |= Filter.GENERICHIDE;
                } else if (!name.equals("match-case") && !name.equals("important")) {
                    return false;
                }
            }
            if (include != 0) filter.types = include;
            else if (filter.pageFlags != 0) filter.types = 0;
            filter.types &= ~exclude;
            return true;
        }

        /** An exception with one of flags whose pattern and domains match the page. */
        boolean matchesPage(String pageUrl, String pageHost, int flags) {
            for (Filter filter : pageExceptions) {
                if ((filter.pageFlags & flags) != 0 && filter.matchesUrl(pageUrl, pageHost)) {
                    return true;
                }
            }
            return false;
        }

        Filter find(Map<String, List<Filter>> index, String url, int typeBit, String pageHost,
                boolean thirdParty) {
            Matcher words = URL_TOKEN.matcher(url.toLowerCase(Locale.ROOT));
            Set<String> tokens = new LinkedHashSet<>();
            tokens.add("");
            while (words.find()) tokens.add(words.group());
            for (String token : tokens) {
                List<Filter> bucket = index.get(token);
                if (bucket == null) continue;
                for (Filter filter : bucket) {
                    if (filter.matches(url, typeBit, pageHost, thirdParty)) return filter;
                }
            }
            return null;
        }

        /** The longest word of a pattern that every matching URL has whole ("" for none). */
        static String token(String text) {
            if (text.length() > 2 && text.startsWith("/") && text.endsWith("/")) return "";
            Matcher matcher = TOKEN.matcher(text.toLowerCase(Locale.ROOT));
            String best = "";
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                boolean cutBefore = start > 0 && text.charAt(start - 1) == '*';
                boolean cutAfter = end < text.length() && text.charAt(end) == '*';
                boolean edge = (start == 0 && !text.startsWith("|")) || (end == text.length() && !text.endsWith("|")
                        && !text.endsWith("^"));
                if (!cutBefore && !cutAfter && !edge && matcher.group().length() > best.length()) {
                    best = matcher.group();
                }
            }
            return best;
        }

        /** Turns a filter pattern into a regular expression ("/.../" is one already). */
        static String toRegex(String text) {
            if (text.length() > 2 && text.startsWith("/") && text.endsWith("/")) {
                return text.substring(1, text.length() - 1);
            }
            StringBuilder regex = new StringBuilder();
            int start = 0;
            int end = text.length();
            if (text.startsWith("||")) {
                regex.append("^[\\w\\-]+:/+(?!/)(?:[^/]+\\.)?");
                start = 2;
            } else if (text.startsWith("|")) {
                regex.append('^');
                start = 1;
            }
            boolean anchoredEnd = end > start && text.endsWith("|");
            if (anchoredEnd) end--;
            for (int i = start; i < end; i++) {
                char c = text.charAt(i);
                if (c == '*') {
                    regex.append(".*");
                } else if (c == '^') {
                    regex.append("(?:[^\\w.%-]|$)");
                } else if ("\\.+?()[]{}$|/".indexOf(c) >= 0) {
                    regex.append('\\').append(c);
                } else {
                    regex.append(c);
                }
            }
            if (anchoredEnd) regex.append('$');
            return regex.toString();
        }
    }
}
