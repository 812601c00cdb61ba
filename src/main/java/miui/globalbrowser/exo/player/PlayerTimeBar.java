/*
 * DefaultTimeBar whose scrubber is drawn with a fixed-color paint. After super construction, the
 * paint is written by reflection into the library's private scrubberPaint field. If that field is
 * missing or not accessible, the stack trace is printed and the library's paint stays.
 */
package miui.globalbrowser.exo.player;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

import java.lang.reflect.Field;

public class PlayerTimeBar extends DefaultTimeBar {
    public PlayerTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        Paint paint = new Paint();
        paint.setColor(-15820803);
        // Replaces the library's private scrubber paint
        try {
            Field declaredField = DefaultTimeBar.class.getDeclaredField("scrubberPaint");
            declaredField.setAccessible(true);
            declaredField.get(this);
            declaredField.set(this, paint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
