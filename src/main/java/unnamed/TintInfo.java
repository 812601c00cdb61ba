package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

/**
 * A plain holder for a tint list and a tint mode, each paired with a boolean flag.
 */
public final class TintInfo {
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;
    public boolean hasTintList;
    public boolean hasTintMode;
}
