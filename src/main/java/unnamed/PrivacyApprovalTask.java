/*
 * Sends the privacy-approval request for this task's id. run sends it only when the network is
 * connected, the timestamp is non-zero and the stored flag privacy_approved_result_ plus the id is
 * not yet true. The request URL comes from CommonHelper.privacyAgreeUrl.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;

public final class PrivacyApprovalTask extends BaseRequest {
    @Override
    public final void run() {
        if (NetworkUtils.isNetworkConnected(Logger.appContext) && this.timestamp != 0 && !AppPrefs.getBoolean("privacy_approved_result_" + this.idProvider.get(), false)) {
            // ApprovalResultHandler receives this task, so its handling can read the task's
            // fields.
            Disposable disposable = request().subscribe(new ApprovalResultHandler(0, this), new ErrorHandlers(4), new StringUtils2(5));
            // The explicit check turns a null disposable into a NullPointerException with the
            // message "d is null".
            if (disposable == null) {
                throw new NullPointerException("d is null");
            }
            new CompositeDisposable().add(disposable);
        }
    }

    @Override
    public final String getUrl() {
        return CommonHelper.privacyAgreeUrl;
    }

    public PrivacyApprovalTask(long j, String str, IdProvider idProvider) {
        super(j, str, idProvider);
    }
}
