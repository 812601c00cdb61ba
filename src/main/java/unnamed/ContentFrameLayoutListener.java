/*
 * Holds the AppCompatDelegateImpl passed in at construction, typed as a ContentFrameLayout.a; it
 * declares no methods of its own.
 */
package unnamed;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.appcompat.widget.ContentFrameLayout;

public final class ContentFrameLayoutListener implements ContentFrameLayout.a
{
    public final AppCompatDelegateImpl delegate;

    public ContentFrameLayoutListener(AppCompatDelegateImpl delegate)
    {
        this.delegate = delegate;
    }
}
