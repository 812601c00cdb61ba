package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class OutcomeDispatcher implements OnCompleteListener {
    public final OutcomeHandler target;
    public final Runnable onSuccess;
    public final Runnable onFailure;

    public OutcomeDispatcher(OutcomeHandler target,
                             BaseRequest onSuccess, FailureTask onFailure) {
        this.target = target;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    /**
     * On success, onSuccess runs wrapped together with the target and the outcome. On failure,
     * onFailure runs alone without the outcome. Both go through RunnableExecutor.
     */
    @Override
    public final void onComplete(Task outcome) {
        OutcomeHandler target = this.target;
        Runnable onSuccess = this.onSuccess;
        Runnable onFailure = this.onFailure;
        if (outcome.isSuccessful()) {
            RunnableExecutor.execute(new DispatchRunnable(target, outcome, onSuccess, 1));
        } else {
            RunnableExecutor.execute(onFailure);
        }
    }
}
