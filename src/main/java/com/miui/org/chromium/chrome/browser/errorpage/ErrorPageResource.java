/*
 * Holds process-wide static lookup state for the browser's error page: a Resources object, a raw
 * template id, an optional override script and a per-id cache of loaded text. setResources must
 * run first, because it installs both the Resources used by every getter and the cache that
 * getResource reads, and the int id fields must be assigned before their getters run.
 * getErrorPageJs either returns the override or loads the raw template through getResource, which
 * falls back to getRawFileResourceContent on a cache miss, then fills the placeholders from string
 * resources. The remaining getters each fetch one string straight from the Resources, bypassing
 * the cache.
 */
package com.miui.org.chromium.chrome.browser.errorpage;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.SparseArray;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.ref.SoftReference;
import java.util.NoSuchElementException;
import java.util.Scanner;

public class ErrorPageResource {
    /**
     * Type codes for getResource: 0 reads a string resource and 1 reads a raw file as text;
     * getErrorPageJs passes the literal 1.
     */
    private static final int TYPE_RAW = 1;
    private static final int TYPE_STRING = 0;
    /**
     * When non-empty, getErrorPageJs returns it as-is, with no placeholder substitution; null or
     * empty falls back to the raw template.
     */
    private static String sLoadErrorOverride;
    /**
     * Raw resource id of the error page template; it stays 0 until setErrorPageResources assigns
     * it.
     */
    private static int sRawLoadError;
    private static Resources sResources;
    /**
     * Maps a resource id to its loaded text. Soft references let the garbage collector drop
     * entries under memory pressure, after which getResource reloads them. Every setResources call
     * creates a new map, so entries never outlive the Resources they were read from.
     */
    private static SparseArray<SoftReference<String>> sResourceCache;
    /**
     * Resource ids for each piece of text. Fields without an initializer also start at 0 by Java
     * default, and a zero id names no resource, so the host must set each one before its getter or
     * placeholder is used.
     */
    public static int error_page_btn_close;
    public static int error_page_btn_refresh;
    public static int error_page_btn_report_issue;
    public static int error_page_description_no_connection;
    public static int error_page_homepage;
    public static int error_page_safe_network;
    public static int error_page_server_error;
    public static int error_page_suggestion_title;
    public static int error_page_title;
    public static int error_page_unknown_error;
    public static int error_page_diagnose = 0;
    public static int error_page_airplane_mode = 0;
    public static int error_page_airplane_mode_on = 0;
    public static int error_page_no_network = 0;
    public static int error_page_network_off = 0;
    public static int error_page_network_hijack = 0;
    public static int error_page_wlan = 0;
    public static int error_page_mobile = 0;
    public static int error_page_reload = 0;
    public static int error_page_diagnose_banner = 0;
    public static int error_page_diagnosing = 0;
    public static int error_page_diagnose_certificate = 0;
    public static int error_page_diagnose_connection = 0;
    public static int error_page_diagnose_dns = 0;
    public static int error_page_diagnose_protocol = 0;
    public static int error_page_diagnose_proxy_server = 0;
    public static int error_page_diagnose_success = 0;
    public static int error_page_diagnose_timeout = 0;
    public static int error_page_diagnose_website = 0;
    public static int error_page_problem_cannot_open_page = 0;
    public static int error_page_problem_cannot_open_page_reason_connection_reset = 0;
    public static int error_page_problem_cannot_open_page_reason_unsafe_redirect = 0;
    public static int error_page_problem_cannot_open_page_reason_connection_refused = 0;
    public static int error_page_problem_cannot_open_page_reason_connection_closed = 0;
    public static int error_page_problem_cannot_open_page_reason_blocked_by_response = 0;
    public static int error_page_problem_cannot_open_page_reason_invalid_url = 0;
    public static int error_page_problem_cannot_open_page_reason_site_unreachable = 0;
    public static int error_page_problem_page_moved = 0;
    public static int error_page_problem_page_not_found = 0;
    public static int error_page_problem_page_not_working_reason_connection_closed = 0;
    public static int error_page_problem_page_not_working_reason_empty_response = 0;
    public static int error_page_problem_page_not_working_reason_invalid_response = 0;
    public static int error_page_problem_page_not_working_reason_too_many_redirects = 0;
    public static int error_page_problem_file_not_found_reason_moved_or_deleted = 0;
    public static int error_page_problem_file_not_readable_reason_access_denied = 0;
    public static int error_page_suggestion_clear_cache = 0;
    public static int error_page_suggestion_grant_permission = 0;
    public static int error_page_suggestion_check_app_proxy = 0;
    public static int error_page_suggestion_contact_admin = 0;
    public static int error_page_problem_server_fault = 0;
    public static int error_page_problem_gateway_timed_out = 0;
    public static int error_page_problem_network_access_denied = 0;
    public static int error_page_problem_access_denied = 0;
    public static int error_page_problem_no_internet_connection_reason_proxy_error = 0;
    public static int error_page_problem_connection_interrupted_reason_network_changed = 0;
    public static int error_page_problem_connection_interrupted_reason_device_slept = 0;
    public static int error_page_problem_cannot_reach_site_reason_timed_out = 0;
    public static int error_page_problem_cannot_reach_site_reason_unsafe_port = 0;
    public static int error_page_problem_cannot_reach_site_reason_reason_invalid_address = 0;
    public static int error_page_problem_cannot_reach_site_reason_name_collision = 0;
    public static int error_page_problem_cannot_reach_site_reason_name_not_resolved = 0;
    public static int error_page_problem_security_error_reason_bad_server_cert = 0;
    public static int error_page_problem_security_error_reason_bad_client_cert = 0;
    public static int error_page_problem_security_error_reason_unsupported_protocol = 0;
    public static int error_page_problem_security_error_reason_invalid_response = 0;
    public static int error_page_problem_cache_miss = 0;
    public static int error_page_suggestion_check_url = 0;
    public static int error_page_suggestion_correct_url = 0;
    public static int error_page_suggestion_clear_cache_and_cookies = 0;
    public static int error_page_suggestion_connect_and_retry = 0;
    public static int error_page_suggestion_check_connetion = 0;
    public static int error_page_suggestion_check_wifi_proxy = 0;
    public static int error_page_suggestion_check_mobile_proxy = 0;

    /**
     * Also replaces the cache, so text loaded through an earlier Resources object is discarded
     * instead of being served again for the same id.
     */
    public static void setResources(Resources resources) {
        sResources = resources;
        sResourceCache = new SparseArray<>();
    }

    /**
     * Only records the id; nothing is read until getErrorPageJs misses the cache.
     */
    public static void setErrorPageResources(int rawErrorId) {
        sRawLoadError = rawErrorId;
    }

    /**
     * Passing null or an empty string turns the override off again.
     */
    public static void setErrorPageOverrideString(String loadError) {
        sLoadErrorOverride = loadError;
    }

    /**
     * Example: with no override and a template of "{{title}} {{reload}}", the result is the
     * error_page_title text, a space, then the error_page_reload text. String.replace substitutes
     * every occurrence of a placeholder and returns a new string, so the cached template keeps its
     * placeholders and substitution reruns on each call.
     */
    public static String getErrorPageJs() {
        if (!TextUtils.isEmpty(sLoadErrorOverride)) {
            return sLoadErrorOverride;
        }
        // An unreadable or empty template arrives here as an empty string, and the replacements
        // below leave it empty.
        String loadError = getResource(sRawLoadError, 1);
        loadError = loadError.replace("{{title}}", sResources.getString(error_page_title));
        // Placeholders are replaced in this fixed order. A placeholder not listed here stays in
        // the output unchanged, and a resource text that itself contains an earlier placeholder
        // keeps it literally.
        return loadError.replace("{{airPlaneModeOn}}", sResources.getString(error_page_airplane_mode_on)).replace("{{noNetwork}}", sResources.getString(error_page_no_network)).replace("{{networkOff}}", sResources.getString(error_page_network_off)).replace("{{serverError}}", sResources.getString(error_page_server_error)).replace("{{unknownError}}", sResources.getString(error_page_unknown_error)).replace("{{networkHijack}}", sResources.getString(error_page_network_hijack)).replace("{{openNetwork}}", sResources.getString(error_page_mobile)).replace("{{openWifi}}", sResources.getString(error_page_wlan)).replace("{{closeAirPlaneMode}}", sResources.getString(error_page_airplane_mode)).replace("{{reload}}", sResources.getString(error_page_reload)).replace("{{homePage}}", sResources.getString(error_page_homepage)).replace("{{safeNetwork}}", sResources.getString(error_page_safe_network)).replace("{{diagnose}}", sResources.getString(error_page_diagnose)).replace("{{diagnoseBanner}}", sResources.getString(error_page_diagnose_banner)).replace("{{diagnoseIng}}", sResources.getString(error_page_diagnosing)).replace("{{btnClose}}", sResources.getString(error_page_btn_close)).replace("{{btnReload}}", sResources.getString(error_page_btn_refresh)).replace("{{reportIssue}}", sResources.getString(error_page_btn_report_issue));
    }

    /**
     * The cache is checked before resourceType, so a cached id returns its text whatever type is
     * passed; the type only decides how to load on a miss. Example: the first call for the
     * template id reads the file and caches it, and a second call returns the same string unless
     * the collector has cleared it.
     */
    private static String getResource(int resourceId, int resourceType) {
        String resource;
        SoftReference<String> cachedResource = sResourceCache.get(resourceId);
        // A missing entry and a cleared soft reference both lead to a reload below.
        if (cachedResource == null) {
            resource = null;
        } else {
            resource = cachedResource.get();
        }
        if (resource != null) {
            return resource;
        }
        switch (resourceType) {
            case 0:
                resource = sResources.getString(resourceId);
                break;
            case 1:
                resource = getRawFileResourceContent(resourceId);
                break;
            default:
                // Reached only on a cache miss with a type other than 0 or 1.
                throw new IllegalArgumentException("Unknown resource type");
        }
        // An empty string from a failed raw read is cached too, so it keeps being served until the
        // entry is cleared or setResources runs.
        sResourceCache.put(resourceId, new SoftReference<>(resource));
        return resource;
    }

    /**
     * Reads the whole raw resource into one string using the platform default charset, closing the
     * reader on each exit path.
     */
    private static String getRawFileResourceContent(int id) {
        String content = null;
        Reader reader = null;
        try {
            InputStream is = sResources.openRawResource(id);
            reader = new InputStreamReader(is);
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // stream as a single token; a file holding "a", a newline and "b" comes back exactly
            // so. An empty file has no token and throws NoSuchElementException.
            content = new Scanner(reader).useDelimiter("\\A").next();
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        } catch (Resources.NotFoundException e2) {
            // A missing id fails inside openRawResource, before the reader exists, so reader is
            // null here and the result falls through to an empty string.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e3) {
                }
            }
        } catch (NoSuchElementException e4) {
            // Empty resource: content stays null and becomes an empty string below.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e5) {
                }
            }
        } catch (Throwable th) {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e6) {
                }
            }
            // Any other failure propagates to the caller once the reader is closed.
            throw th;
        }
        // Callers never receive null; a missing or empty resource gives an empty string.
        return content == null ? "" : content;
    }

    /**
     * This getter and every one below read from sResources on each call, without the cache. They
     * need setResources to have been called and their id field assigned. The server error text is
     * also substituted into the template, but there it comes through a separate getString call.
     */
    public static String getErrorPageServerError() {
        return sResources.getString(error_page_server_error);
    }

    public static String getDiagnoseConnection() {
        return sResources.getString(error_page_diagnose_connection);
    }

    public static String getDiagnoseSuccess() {
        return sResources.getString(error_page_diagnose_success);
    }

    public static String getDiagnoseDNS() {
        return sResources.getString(error_page_diagnose_dns);
    }

    public static String getDiagnoseTimeout() {
        return sResources.getString(error_page_diagnose_timeout);
    }

    public static String getDiagnoseCertificate() {
        return sResources.getString(error_page_diagnose_certificate);
    }

    public static String getDiagnoseProtocol() {
        return sResources.getString(error_page_diagnose_protocol);
    }

    public static String getDiagnoseProxyServer() {
        return sResources.getString(error_page_diagnose_proxy_server);
    }

    public static String getDiagnoseWebsite() {
        return sResources.getString(error_page_diagnose_website);
    }

    public static String getDescriptionNoConnection() {
        return sResources.getString(error_page_description_no_connection);
    }

    public static String getSuggestionTitle() {
        return sResources.getString(error_page_suggestion_title);
    }

    /**
     * Because each call reads fresh, a Resources object installed later through setResources is
     * used on the very next call.
     */
    public static String getProblemCannotOpenPage() {
        return sResources.getString(error_page_problem_cannot_open_page);
    }

    public static String getProblemCannotOpenPageReasonConnectionReset() {
        return sResources.getString(error_page_problem_cannot_open_page_reason_connection_reset);
    }

    public static String getProblemCannotOpenPageReasonUnsafeRedirect() {
        return sResources.getString(error_page_problem_cannot_open_page_reason_unsafe_redirect);
    }

    public static String getProblemCannotOpenPageReasonConnectionRefused() {
        return sResources.getString(error_page_problem_cannot_open_page_reason_connection_refused);
    }

    public static String getProblemCannotOpenPageReasonConnectionClosed() {
        return sResources.getString(error_page_problem_cannot_open_page_reason_connection_closed);
    }

    public static String getProblemCannotOpenPageReasonBlockedByResponse() {
        return sResources.getString(error_page_problem_cannot_open_page_reason_blocked_by_response);
    }

    public static String getProblemCannotOpenPageReasonInvalidUrl() {
        return sResources.getString(error_page_problem_cannot_open_page_reason_invalid_url);
    }

    public static String getProblemCannotOpenPageReasonSiteUnreachable() {
        return sResources.getString(error_page_problem_cannot_open_page_reason_site_unreachable);
    }

    public static String getProblemPageMoved() {
        return sResources.getString(error_page_problem_page_moved);
    }

    public static String getProblemPageNotFound() {
        return sResources.getString(error_page_problem_page_not_found);
    }

    public static String getProblemPageNotWorkingReasonConnectionClosed() {
        return sResources.getString(error_page_problem_page_not_working_reason_connection_closed);
    }

    public static String getProblemPageNotWorkingReasonEmptyResponse() {
        return sResources.getString(error_page_problem_page_not_working_reason_empty_response);
    }

    public static String getProblemPageNotWorkingReasonInvalidResponse() {
        return sResources.getString(error_page_problem_page_not_working_reason_invalid_response);
    }

    public static String getProblemPageNotWorkingReasonTooManyRedirects() {
        return sResources.getString(error_page_problem_page_not_working_reason_too_many_redirects);
    }

    public static String getProblemFileNotFoundReasonMovedOrDeleted() {
        return sResources.getString(error_page_problem_file_not_found_reason_moved_or_deleted);
    }

    public static String getProblemFileNotReadableReasonAccessDenied() {
        return sResources.getString(error_page_problem_file_not_readable_reason_access_denied);
    }

    /**
     * Like the other ids initialised to 0, this one must be reassigned before the getter is
     * called.
     */
    public static String getSuggestionClearCache() {
        return sResources.getString(error_page_suggestion_clear_cache);
    }

    public static String getSuggestionGrantPermission() {
        return sResources.getString(error_page_suggestion_grant_permission);
    }

    public static String getSuggestionCheckAppProxy() {
        return sResources.getString(error_page_suggestion_check_app_proxy);
    }

    public static String getSuggestionContactAdmin() {
        return sResources.getString(error_page_suggestion_contact_admin);
    }

    public static String getProblemServerFault() {
        return sResources.getString(error_page_problem_server_fault);
    }

    public static String getProblemGatewayTimedOut() {
        return sResources.getString(error_page_problem_gateway_timed_out);
    }

    public static String getProblemNetworkAccessDenied() {
        return sResources.getString(error_page_problem_network_access_denied);
    }

    public static String getProblemAccessDenied() {
        return sResources.getString(error_page_problem_access_denied);
    }

    public static String getProblemNoInternetConnectionReasonProxyError() {
        return sResources.getString(error_page_problem_no_internet_connection_reason_proxy_error);
    }

    public static String getProblemConnectionInterruptedReasonNetworkChaged() {
        return sResources.getString(error_page_problem_connection_interrupted_reason_network_changed);
    }

    public static String getProblemConnectionInterruptedReasonDeviceSlept() {
        return sResources.getString(error_page_problem_connection_interrupted_reason_device_slept);
    }

    public static String getProblemCannotReachSiteReasonTimedOut() {
        return sResources.getString(error_page_problem_cannot_reach_site_reason_timed_out);
    }

    public static String getProblemCannotReachSiteReasonNameNotResolved() {
        return sResources.getString(error_page_problem_cannot_reach_site_reason_name_not_resolved);
    }

    /**
     * Reads the field whose name has the doubled reason segment, so that exact field must be
     * assigned for this text to load.
     */
    public static String getProblemCannotReachSiteReasonInvalidAddress() {
        return sResources.getString(error_page_problem_cannot_reach_site_reason_reason_invalid_address);
    }

    public static String getProblemCannotReachSiteReasonNameCollision() {
        return sResources.getString(error_page_problem_cannot_reach_site_reason_name_collision);
    }

    public static String getProblemCannotReachSiteReasonUnsafePort() {
        return sResources.getString(error_page_problem_cannot_reach_site_reason_unsafe_port);
    }

    /**
     * None of the security-error texts appear in the getErrorPageJs placeholder chain; these
     * getters are the only way this class exposes them.
     */
    public static String getProblemSecurityErrorReasonBadServerCert() {
        return sResources.getString(error_page_problem_security_error_reason_bad_server_cert);
    }

    public static String getProblemSecurityErrorReasonBadClientCert() {
        return sResources.getString(error_page_problem_security_error_reason_bad_client_cert);
    }

    public static String getProblemSecurityErrorReasonUnsupportedProtocol() {
        return sResources.getString(error_page_problem_security_error_reason_unsupported_protocol);
    }

    public static String getProblemSecurityErrorReasonInvalidResponse() {
        return sResources.getString(error_page_problem_security_error_reason_invalid_response);
    }

    public static String getProblemCacheMiss() {
        return sResources.getString(error_page_problem_cache_miss);
    }

    public static String getSuggestionCheckUrl() {
        return sResources.getString(error_page_suggestion_check_url);
    }

    public static String getSuggestionCorrectUrl() {
        return sResources.getString(error_page_suggestion_correct_url);
    }

    public static String getSuggestionCheckConnetion() {
        return sResources.getString(error_page_suggestion_check_connetion);
    }

    public static String getSuggestionClearCacheAndCookies() {
        return sResources.getString(error_page_suggestion_clear_cache_and_cookies);
    }

    public static String getSuggestionConnectAndRetry() {
        return sResources.getString(error_page_suggestion_connect_and_retry);
    }

    public static String getSuggestionCheckWifiProxy() {
        return sResources.getString(error_page_suggestion_check_wifi_proxy);
    }

    /**
     * The proxy-check suggestion texts are likewise absent from the template chain and are reached
     * only through their getters.
     */
    public static String getSuggestionCheckMobileProxy() {
        return sResources.getString(error_page_suggestion_check_mobile_proxy);
    }
}
