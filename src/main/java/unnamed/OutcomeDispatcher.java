package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class OutcomeDispatcher implements OnCompleteListener {
    public final TaskExecutor target;
    public final Runnable onSuccess;
    public final Runnable onFailure;

    public OutcomeDispatcher(TaskExecutor target,
                             BaseRequest onSuccess, IndexedCallback onFailure) {
        this.target = target;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    /**
     * On success, onSuccess runs wrapped together with the target and the outcome. On failure,
     * onFailure runs alone without the outcome. Both go through KeyFormatter.post.
     */
    @Override
    public final void onComplete(Task outcome) {
        TaskExecutor target = this.target;
        Runnable onSuccess = this.onSuccess;
        Runnable onFailure = this.onFailure;
        if (outcome.isSuccessful()) {
            KeyFormatter.post(new DispatchRunnable(target, outcome, onSuccess, 1));
        } else {
            KeyFormatter.post(onFailure);
        }
    }
}
