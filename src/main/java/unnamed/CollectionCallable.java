/*
 * A Continuation that ignores the finished task's outcome and returns an already-completed Task
 * holding a new list of the given items.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CollectionCallable implements Continuation {
    public final Collection items;

    @Override
    public final Object then(Task input) throws Exception {
        // The copy is taken when then() runs, so later changes to items don't alter a result
        // already handed out.
        List<String> results = new ArrayList<>();
        results.addAll(this.items);
        return Tasks.forResult(results);
    }

    public CollectionCallable(List list) {
        this.items = list;
    }
}
