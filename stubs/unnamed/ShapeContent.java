package unnamed;

import java.util.List;

/**
 * Stands in for Lottie's Content as the app's copies implement it: only setContents, which hands
 * a content the contents before and after it in its group (3.4.0's Content also requires
 * getName).
 */
public interface ShapeContent {
    void setContents(List<ShapeContent> contentsBefore, List<ShapeContent> contentsAfter);
}
