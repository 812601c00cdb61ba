/*
 * Builds a launcher shortcut icon bitmap. When a bitmap is given, its background colour comes from
 * a small k-means clustering of the bitmap's opaque pixel colours. Without a bitmap, a resource
 * colour and a browser drawable are used instead. Up to four seed colours are sampled using the
 * static ColorQuantizer.seed counter, so sample positions depend on earlier calls, and the
 * clusters are then refined. The background is cut to the launcher icon's shape, and a white
 * circle with the centered icon is drawn over it.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import java.util.Collections;
import java.util.Random;
import java.util.Vector;

import miui.globalbrowser.common_business.R;

public final class ShortcutIconFactory {
    public static final int UNSET_INDEX = 0;
    /** Shortcut state that the add-shortcut dialog reads; nothing sets it, so it stays 0. */
    public static int sState;

    static {
        Uri.parse("content://com.miui.home.launcher.settings/favorites?notify=true");
    }

    public static Bitmap createShortcutIcon(Context context, Bitmap bitmap) {
        int background_color;
        // round_corner is never changed from 0, so drawRoundRect below draws a plain rectangle.
        float round_corner = 0;
        Bitmap icon = bitmap;
        Resources resources = context.getResources();
        Bitmap bitmap_launch = bitmap;
        if(bitmap_launch != null)
        {
            ColorQuantizer colorQuantizer = new ColorQuantizer();
            // The naming is crossed: height holds the bitmap width and width holds its height, and
            // the index math below uses them in that sense.
            int height = bitmap_launch.getWidth();
            int width = bitmap_launch.getHeight();
            int num_colors = 4;
            Vector<ColorQuantizer.ColorBox> color_boxes = new Vector<ColorQuantizer.ColorBox>();

            for(int i = 0; i < num_colors; i++)
            {
                color_boxes.add(new ColorQuantizer.ColorBox());
            }

            for(int i = 0; i < color_boxes.size(); i++)
            {
                // true once a sampled colour was found that no box holds yet
                boolean is_found = false;
                // Each box gets up to 10 sample positions, and seed advances on every sample. For
                // a 10x10 bitmap with seed 5: index_x = 5/4*2+1 = 3, index_y = 5%4*2+1 = 3, index
                // = 33, so the pixel read is (3, 3).
                for(int j = 0; j < 10; j++)
                {
                    int index_x = ColorQuantizer.seed / num_colors * ((height - 2) / num_colors) + 1;
                    int index_y = ColorQuantizer.seed % num_colors * ((width - 2) / num_colors) + 1;
                    int index = (index_y * height + index_x)%(width * height);
                    ColorQuantizer.seed++;
                    int x = index / width;
                    int y = index % width;
                    int alpha = Color.alpha(bitmap_launch.getPixel(x, y));
                    int red = Color.red(bitmap_launch.getPixel(x, y));
                    int green = Color.green(bitmap_launch.getPixel(x, y));
                    int blue = Color.blue(bitmap_launch.getPixel(x, y));
                    // Transparent samples are never used; a colour equal to one already stored in
                    // any box resets is_found, so a stored colour is not added twice.
                    if (alpha != 0) {
                        is_found = true;
                        for(ColorQuantizer.ColorBox color_box : color_boxes)
                        {
                            if(color_box.color[0] == red && color_box.color[1] == green && color_box.color[2] == blue)
                            {
                                is_found = false;
                                break;
                            }
                        }

                        if(is_found)
                        {
                            color_boxes.get(i).color[0] = red;
                            color_boxes.get(i).color[1] = green;
                            color_boxes.get(i).color[2] = blue;
                            break;
                        }
                    }
                }

                // A box that got no new opaque colour within 10 samples is removed from the
                // vector.
                if(!is_found)
                {
                    color_boxes.remove(i);
                }

            }

            if (color_boxes.size() > 0) {
                int iterations = 0;
                int max_iterations = 50;
                boolean is_color_unchanged = false;
                long start_time_millis = System.currentTimeMillis();
                long processing_timeout = 100;
                // The loop ends after 50 passes, after a pass that changes no box colour, or once
                // more than 100 ms have passed; the clock is only checked between passes.
                while (iterations < max_iterations && !is_color_unchanged && System.currentTimeMillis() - start_time_millis <= processing_timeout) {
                    for (int i = 0; i < width * height; i++) {
                        int x = i / width;
                        int y = i % width;
                        int alpha = Color.alpha(bitmap_launch.getPixel(x, y));
                        int red = Color.red(bitmap_launch.getPixel(x, y));
                        int green = Color.green(bitmap_launch.getPixel(x, y));
                        int blue = Color.blue(bitmap_launch.getPixel(x, y));
                        if (alpha != 0) {
                            // Each opaque pixel goes to the box with the smallest Euclidean RGB
                            // distance, truncated to int. Ties keep the earlier box because the
                            // comparison is strictly less-than.
                            int js = -1;
                            int min_distance = Integer.MAX_VALUE;
                            for (int j = 0; j < color_boxes.size(); j++) {
                                int color_red_difference = color_boxes.get(j).color[0] - red;
                                int color_green_difference = color_boxes.get(j).color[1] - green;
                                int color_blue_difference = color_boxes.get(j).color[2] - blue;
                                int distance = (int) Math.sqrt(color_red_difference * color_red_difference + color_green_difference * color_green_difference + color_blue_difference * color_blue_difference);
                                if (distance < min_distance) {
                                    min_distance = distance;
                                    js = j;
                                }
                            }
                            color_boxes.get(js).sum[0] += red;
                            color_boxes.get(js).sum[1] += green;
                            color_boxes.get(js).sum[2] += blue;
                            color_boxes.get(js).count++;
                        }
                    }
                    is_color_unchanged = true;

                    for (int i = 0; i < color_boxes.size(); i++) {
                        // a box without pixels counts as changed
                        is_color_unchanged &= color_boxes.get(i).count > 0 &&
                                color_boxes.get(i).sum[0] / color_boxes.get(i).count == color_boxes.get(i).color[0] &&
                                color_boxes.get(i).sum[1] / color_boxes.get(i).count == color_boxes.get(i).color[1] &&
                                color_boxes.get(i).sum[2] / color_boxes.get(i).count == color_boxes.get(i).color[2];

                        // A box with pixels moves to their integer mean, for example sums 300,
                        // 150, 30 over 3 pixels give 100, 50, 10. It records the count as
                        // population, then clears its sums for the next pass; an empty box keeps
                        // its colour and old population.
                        if (color_boxes.get(i).count > 0) {
                            color_boxes.get(i).color[0] = color_boxes.get(i).sum[0] / color_boxes.get(i).count;
                            color_boxes.get(i).color[1] = color_boxes.get(i).sum[1] / color_boxes.get(i).count;
                            color_boxes.get(i).color[2] = color_boxes.get(i).sum[2] / color_boxes.get(i).count;
                            color_boxes.get(i).population = color_boxes.get(i).count;
                            color_boxes.get(i).count = 0;
                            color_boxes.get(i).sum[0] = 0;
                            color_boxes.get(i).sum[1] = 0;
                            color_boxes.get(i).sum[2] = 0;
                        }

                    }
                    iterations++;
                }
                Collections.sort(color_boxes, new ColorBoxComparator());
                int color_index = 0;
                for (int i = 0; i < color_boxes.size(); i++) {
                    int color_sum = color_boxes.get(i).color[0] + color_boxes.get(i).color[1] + color_boxes.get(i).color[2];
                    // Takes the first box in sorted order whose channel sum is above 100 and below
                    // 665, keeping index 0 if none qualifies. For example, 200, 200, 200 sums to
                    // 600 and qualifies, while 255, 255, 255 sums to 765 and is skipped.
                    if (color_sum < 665 && color_sum > 100) {
                        color_index = i;
                        break;
                    }
                }

                background_color = Color.argb(255, color_boxes.get(color_index).color[0], color_boxes.get(color_index).color[1], color_boxes.get(color_index).color[2]);
            } else {

                /*****************************************
                 * random background color
                 ****************************************/
                Random random = new Random();
                // Reached when no box remains; nextInt(19) picks an index from 0 to 18 of
                // ColorPalette.COLORS.
                background_color = ColorPalette.COLORS[random.nextInt(19)];
            }
        }
        else
        {
            background_color = resources.getColor(R.color.common_business_shortcut_default_color);
            Context appContext = AppContext.context;

            // Only the exact property value V8 selects the alternate shortcut drawable; any other
            // value uses the standard one.
            if(SystemProperties.get("ro.miui.ui.version.name", "").equals("V8"))
            {
                icon = ((BitmapDrawable) resources.getDrawable(R.drawable.ic_browser_shortcut_8)).getBitmap();
            }
            else
            {
                icon = ((BitmapDrawable) resources.getDrawable(R.drawable.ic_browser_shortcut)).getBitmap();
            }
        }

        // The launcher icon resource sets the output size. Drawn with DST_IN after the background,
        // it keeps the background only where the icon is opaque, so the output takes the icon's
        // shape.
        Bitmap bitmap_default = BitmapFactory.decodeResource(resources, R.drawable.common_ic_launcher);
        Bitmap output = Bitmap.createBitmap(bitmap_default.getWidth(), bitmap_default.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        paint.setAntiAlias(true);

        Rect src = new Rect(0, 0, bitmap_default.getWidth(), bitmap_default.getHeight());
        Rect dest = src;
        RectF rectF = new RectF(dest);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(background_color);

        canvas.drawRoundRect(rectF, round_corner, round_corner, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(bitmap_default, src, dest, paint);

        Canvas canvas1 = new Canvas(output);
        Paint paint1 = new Paint();
        paint1.setAntiAlias(true);
        paint1.setColor(Color.WHITE);
        // For a 192 px output, short_icon_size is 192*3/10 = 57 and the circle radius is 192/3 =
        // 64.
        int short_icon_size = output.getWidth() * 3 / 10;
        int radius = output.getWidth() * 1 / 3;
        Bitmap shortcut_icon;
        // An icon that fits within the radius on both sides is scaled to short_icon_size, one
        // larger than the output is scaled to the full output size, and any other is drawn
        // unscaled.
        if(icon.getWidth() <= radius && icon.getHeight() <= radius) {
            shortcut_icon = Bitmap.createScaledBitmap(icon, short_icon_size, short_icon_size, true);
        }
        else if(icon.getWidth() > output.getWidth() || icon.getHeight() > output.getHeight())
        {
            shortcut_icon = Bitmap.createScaledBitmap(icon, output.getWidth(), output.getHeight(), true);
        }
        else
        {
            shortcut_icon = icon;
        }
        canvas1.save();
        canvas1.drawCircle(output.getWidth() >> 1, output.getHeight() >> 1, radius, paint1);
        paint1.setColor(Color.BLACK);
        // Subtraction binds tighter than the shift, so each offset is half the size difference; a
        // 192 px output and a 57 px icon give (192-57)>>1 = 67.
        canvas1.drawBitmap(shortcut_icon, output.getWidth() - shortcut_icon.getWidth() >> 1, output.getHeight() - shortcut_icon.getHeight() >> 1, paint1);
        canvas1.restore();
        return output;
    }
}
