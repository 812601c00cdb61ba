package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CollectionCallable implements TaskCallable {
    public final Collection items;

    @Override
    public final Object call(TaskInput input) throws Exception {
        List<String> results = new ArrayList<>();
        results.addAll(this.items);
        return Tasks.forResult(results);
    }

    public CollectionCallable(List list) {
        this.items = list;
    }
}
