/*
 * Parses a flat JSON list of floats into GradientData. The first colorPoints*4 numbers are stops
 * of position, red, green and blue in 0..1. Any numbers after those are position and opacity pairs
 * that set each stop's alpha by linear interpolation.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class GradientColorParser implements ValueParser {
    public int colorPoints;

    public GradientColorParser(int i) {
        this.colorPoints = i;
    }

    @Override
    public final Object parse(JsonReader jsonReader, float scale) throws IOException {
        List<Float> array = new ArrayList();
        // Only when peek() returns 1 is the read bracketed by beginArray and endArray; otherwise
        // hasNext walks the values at the reader's current level.
        boolean isArray = jsonReader.peek() == 1;
        if (isArray) {
            jsonReader.beginArray();
        }
        while (jsonReader.hasNext()) {
            array.add(Float.valueOf((float) jsonReader.nextDouble()));
        }
        if (isArray) {
            jsonReader.endArray();
        }
        // -1 means the stop count is inferred from the data; for example, 10 values give 10/4 = 2
        // stops. The field keeps that count for later calls on the same parser.
        if (this.colorPoints == -1) {
            this.colorPoints = array.size() / 4;
        }
        float[] positions = new float[this.colorPoints];
        int[] colors = new int[this.colorPoints];
        int r = 0;
        int g = 0;
        int b = 0;
        // Each group of four is position, r, g, b. Red and green are held until the blue value
        // completes an opaque color; for example, 0,1,0,0 gives position 0 and argb(255,255,0,0).
        // The list must hold at least colorPoints*4 values.
        for (int i = 0; i < this.colorPoints * 4; i++) {
            int colorIndex = i / 4;
            double outColor = (double) ((Float) array.get(i)).floatValue();
            switch (i % 4) {
                case 1:
                    r = (int) (255.0d * outColor);
                    break;
                case 2:
                    g = (int) (255.0d * outColor);
                    break;
                case 3:
                    colors[colorIndex] = Color.argb(255, r, g, (int) (255.0d * outColor));
                    break;
                default:
                    positions[colorIndex] = (float) outColor;
                    break;
            }
        }
        GradientData deviceGradient = new GradientData(positions, colors);
        // In the leftover values, an even index is a position and an odd index is an opacity.
        // Since 4*colorPoints is even, pairing always starts with a position.
        if (array.size() > this.colorPoints * 4) {
            double[] xPositions = new double[((array.size() - (this.colorPoints * 4)) / 2)];
            double[] opacities = new double[xPositions.length];
            int index = 0;
            for (int i2 = this.colorPoints * 4; i2 < array.size(); i2++) {
                if (i2 % 2 == 0) {
                    xPositions[index] = (double) ((Float) array.get(i2)).floatValue();
                } else {
                    opacities[index] = (double) ((Float) array.get(i2)).floatValue();
                    index++;
                }
            }
            for (int i3 = 0; i3 < deviceGradient.colors.length; i3++) {
                int color = deviceGradient.colors[i3];
                double position = (double) deviceGradient.positions[i3];
                // past the last stop the last opacity applies
                double opacity = opacities[opacities.length - 1];
                // Finds the first opacity stop at or past the color's position and interpolates
                // from the stop before it. Example: opacity positions 0 and 1 with opacities 0 and
                // 1, and a color at 0.5, give 0 + 1*0.5 = 0.5, so alpha (int)127.5 = 127.
                for (int j = 1; j < xPositions.length; j++) {
                    double point = xPositions[j - 1];
                    double point2 = xPositions[j];
                    if (point2 >= position) {
                        PointF sharedPoint = GeometryUtils.sharedPoint;
                        opacity = opacities[j - 1];
                        opacity += (opacities[j] - opacities[j - 1]) * ((position - point) / (point2 - point));
                        break;
                    }
                }
                // RGB is kept; only alpha is replaced, by the opacity scaled to 0..255 and
                // truncated by the int cast.
                deviceGradient.colors[i3] = Color.argb((int) (255.0d * opacity), Color.red(color), Color.green(color), Color.blue(color));
            }
        }
        return deviceGradient;
    }
}
