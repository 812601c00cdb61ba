/*
 * An RxJava Consumer that stores one flag per request id when the server accepts.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Takes the privacy server's answer to a PrivacyApprovalTask: once it accepted the approval, the
 * approval is not sent again for that id.
 */
public final class ApprovalResultHandler implements Consumer<Boolean> {
    public final int kind;
    public final BaseRequest request;

    public ApprovalResultHandler(int kind, BaseRequest request) {
        this.kind = kind;
        this.request = request;
    }

    @Override
    public void accept(Boolean accepted) {
        // A false answer stores nothing, so the key stays absent.
        if (accepted) {
            // The key joins the fixed prefix with the id from request.idProvider; an id of 5 gives
            // "privacy_approved_result_5".
            AppPrefs.putBoolean("privacy_approved_result_" + request.idProvider.get(), true);
        }
    }
}
