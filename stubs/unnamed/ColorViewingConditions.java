package unnamed;

/**
 * Stands in for androidx core's CAM16 viewing conditions (package-private, and newer than the
 * served core 1.3.0): the values Cam16Color reads, worked out from the CAM16 model for a white
 * point, an adapting luminance, a background lightness and a surround.
 */
public final class ColorViewingConditions {
    /**
     * sRGB viewing: D65 white, an adapting luminance of 200/pi cd/m2 times the luminance of a
     * mid gray (L* 50) over 100, a mid gray background, average surround, no discounting.
     */
    public static final ColorViewingConditions DEFAULT = new ColorViewingConditions(
            DownloadHelper.whitePointD65, (float) (200.0 / Math.PI * DownloadHelper.midGrayLuminance() / 100.0),
            50.0f, 2.0f, false);

    /** Background luminance over white luminance. */
    public final float n;
    /** Achromatic response to white. */
    public final float aw;
    /** Background and chromatic induction factors. */
    public final float nbb;
    public final float ncb;
    /** Exponent factor c of the surround (0.69 for an average surround). */
    public final float surround;
    /** Chromatic induction factor Nc of the surround. */
    public final float nc;
    /** Degree of adaptation per cone response. */
    public final float[] rgbD;
    /** Luminance-level adaptation factor FL, and its fourth root. */
    public final float fl;
    public final float fourthRootFl;
    /** Base exponential nonlinearity z. */
    public final float z;

    /**
     * whitePoint is in XYZ (Y 100), adaptingLuminance in cd/m2, backgroundLstar in L*, and
     * surround from 0 (dark) through 1 (dim) to 2 (average).
     */
    private ColorViewingConditions(float[] whitePoint, float adaptingLuminance, float backgroundLstar,
            float surround, boolean discountingIlluminant) {
        float[][] m = DownloadHelper.rgbToLmsMatrix;
        float[] rgbW = new float[3];
        for (int i = 0; i < 3; i++) {
            rgbW[i] = m[i][0] * whitePoint[0] + m[i][1] * whitePoint[1] + m[i][2] * whitePoint[2];
        }
        float f = 0.8f + surround / 10.0f;
        float c = f >= 0.9f ? lerp(0.59f, 0.69f, (f - 0.9f) * 10.0f) : lerp(0.525f, 0.59f, (f - 0.8f) * 10.0f);
        float d = discountingIlluminant ? 1.0f
                : f * (1.0f - (1.0f / 3.6f) * (float) Math.exp((-adaptingLuminance - 42.0f) / 92.0f));
        d = Math.max(0.0f, Math.min(1.0f, d));
        float[] discount = new float[3];
        for (int i = 0; i < 3; i++) {
            discount[i] = d * (100.0f / rgbW[i]) + 1.0f - d;
        }
        float k = 1.0f / (5.0f * adaptingLuminance + 1.0f);
        float k4 = k * k * k * k;
        float k4F = 1.0f - k4;
        float luminanceFactor = (float) (k4 * adaptingLuminance + 0.1 * k4F * k4F * Math.cbrt(5.0 * adaptingLuminance));
        float backgroundY = backgroundLstar > 8.0f
                ? (float) Math.pow((backgroundLstar + 16.0) / 116.0, 3.0) * 100.0f
                : backgroundLstar / 903.2963f * 100.0f;
        float ratio = backgroundY / whitePoint[1];
        float inductionFactor = 0.725f / (float) Math.pow(ratio, 0.2);
        // Adapted, compressed cone responses to white, which give its achromatic response.
        float[] rgbA = new float[3];
        for (int i = 0; i < 3; i++) {
            float factor = (float) Math.pow(luminanceFactor * discount[i] * rgbW[i] / 100.0, 0.42);
            rgbA[i] = 400.0f * factor / (factor + 27.13f);
        }
        this.n = ratio;
        this.aw = (2.0f * rgbA[0] + rgbA[1] + 0.05f * rgbA[2]) * inductionFactor;
        this.nbb = inductionFactor;
        this.ncb = inductionFactor;
        this.surround = c;
        this.nc = f;
        this.rgbD = discount;
        this.fl = luminanceFactor;
        this.fourthRootFl = (float) Math.pow(luminanceFactor, 0.25);
        this.z = 1.48f + (float) Math.sqrt(ratio);
    }

    private static float lerp(float start, float stop, float amount) {
        return start + (stop - start) * amount;
    }
}
