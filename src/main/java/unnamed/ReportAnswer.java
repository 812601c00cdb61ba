/*
 * Function that parses a report response body as a SyncResult and returns whether it reports
 * success.
 */
package unnamed;

import io.reactivex.functions.Function;

/**
 * Reads the privacy server's answer to a report (BaseRequest): like the sync servers' answers
 * (SyncResult), code 0 means it was accepted.
 */
public final class ReportAnswer implements Function<Object, Boolean> {
    @Override
    public Boolean apply(Object body) throws Exception {
        // The body must be a String; any other type fails the cast.
        return SyncResult.parse((String) body).isSuccess();
    }
}
