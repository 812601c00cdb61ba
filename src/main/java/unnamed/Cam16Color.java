/*
 * Converts colors between packed ARGB ints and CAM16-style appearance attributes, using the shared
 * default viewing conditions everywhere except toInt, which takes its conditions as an argument.
 * fromInt passes each channel through DownloadHelper's conversion and two matrices, applies
 * viewing-condition scaling and nonlinear compression, and derives hue, chroma and lightness from
 * the resulting opponent values. fromJch builds the same record straight from lightness, chroma
 * and hue. Both factories fill the last three fields with the same formulas, and toInt undoes the
 * fromInt pipeline step by step.
 */
package unnamed;

import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

public final class Cam16Color {
    public final float hue;
    public final float chroma;
    public final float lightness;
    /**
     * Both factories set this to 1.7·J/(1 + 0.007·J) from lightness J, so J = 50 gives about 62.96
     * and J = 100 gives 100.
     */
    public final float brightness;
    /**
     * astarAxis and bstarAxis are a log-compressed colorfulness M* projected onto the hue angle,
     * as M*·cos h and M*·sin h.
     */
    public final float astarAxis;
    public final float bstarAxis;

    /**
     * Stores the values as given, with no range checks or recomputation, so the six values need
     * not agree with each other.
     */
    public Cam16Color(float hue, float chroma, float lightness, float brightness, float astarAxis, float bstarAxis) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.brightness = brightness;
        this.astarAxis = astarAxis;
        this.bstarAxis = bstarAxis;
    }

    // Converts an sRGB color to CAM16 attributes under the default viewing conditions.
    public static Cam16Color fromInt(int argb) {
        ColorViewingConditions vc = ColorViewingConditions.DEFAULT;
        float r = DownloadHelper.argbToLuminance(Color.red(argb));
        float g = DownloadHelper.argbToLuminance(Color.green(argb));
        float b = DownloadHelper.argbToLuminance(Color.blue(argb));
        float[][] dp = DownloadHelper.rgbToXyzMatrix;
        float x = (dp[0][0] * r) + (dp[0][1] * g) + (dp[0][2] * b);
        float y = (dp[1][0] * r) + (dp[1][1] * g) + (dp[1][2] * b);
        float z = (dp[2][0] * r) + (dp[2][1] * g) + (dp[2][2] * b);
        float[][] mp = DownloadHelper.rgbToLmsMatrix;
        // The same row-times-vector pattern as above, applied with a second shared matrix to the
        // three values just computed.
        float ls = (mp[0][0] * x) + (mp[0][1] * y) + (mp[0][2] * z);
        float ms = (mp[1][0] * x) + (mp[1][1] * y) + (mp[1][2] * z);
        float ss = (mp[2][0] * x) + (mp[2][1] * y) + (mp[2][2] * z);
        // Per-channel scaling from the viewing conditions; toInt divides by the same rgbD entries
        // to undo it.
        float[] ws = vc.rgbD;
        float ls2 = ws[0] * ls;
        float ms2 = ws[1] * ms;
        float ss2 = ws[2] * ss;
        // Compression works on magnitudes, and signum restores the sign below so negative
        // responses stay negative; toInt inverts it with the exponent 1/0.42 ≈ 2.381.
        float l2 = (float) Math.pow((Math.abs(ls2) * vc.fl) / 100.0d, 0.42d);
        float m2 = (float) Math.pow((Math.abs(ms2) * vc.fl) / 100.0d, 0.42d);
        float s2 = (float) Math.pow((Math.abs(ss2) * vc.fl) / 100.0d, 0.42d);
        float lAdapted = ((Math.signum(ls2) * 400.0f) * l2) / (l2 + 27.13f);
        float mAdapted = ((Math.signum(ms2) * 400.0f) * m2) / (m2 + 27.13f);
        float sAdapted = ((Math.signum(ss2) * 400.0f) * s2) / (s2 + 27.13f);
        // a and b are the opponent pair whose angle becomes the hue; u feeds the chroma
        // denominator and p2 the lightness.
        float a = (float) ((mAdapted * -12.0d) + (lAdapted * 11.0d) + sAdapted) / 11.0f;
        float b2 = (float) (lAdapted + mAdapted - (sAdapted * 2.0d)) / 9.0f;
        float u = (((20.0f * lAdapted) + (20.0f * mAdapted)) + (21.0f * sAdapted)) / 20.0f;
        float p2 = (((40.0f * lAdapted) + (20.0f * mAdapted)) + sAdapted) / 20.0f;
        // atan2 gives degrees in (-180, 180], so negative angles are wrapped: b2 = -1 and a = 0
        // give -90, which is stored as 270.
        float hue = (((float) Math.atan2(b2, a)) * 180.0f) / 3.1415927f;
        if (hue < 0.0f) {
            hue += 360.0f;
        } else if (hue >= 360.0f) {
            hue -= 360.0f;
        }
        float hueRadians = (3.1415927f * hue) / 180.0f;
        // Lightness J is a power of p2·nbb/aw with exponent surround·z, so a p2 equal to aw/nbb
        // gives J = 100.
        float j = ((float) Math.pow((p2 * vc.nbb) / vc.aw, vc.surround * vc.z)) * 100.0f;
        Math.sqrt(j / 100.0f);
        // Hues below 20.14 are shifted by a full turn before entering the cosine term, e.g. 10
        // becomes 370.
        float hueFactor = hue < 20.14d ? 360.0f + hue : hue;
        // t grows with the opponent magnitude sqrt(a² + b²) and shrinks as u grows; toInt raises
        // its recovered t to 1/0.9 to undo the 0.9 power applied next.
        float t = (float) (Math.cos(((hueFactor * 3.141592653589793d) / 180.0d) + 2.0d) + 3.8d) * 0.25f * 3846.1538f * vc.nc * vc.ncb * ((float) Math.sqrt((b2 * b2) + (a * a))) / (u + 0.305f);
        float alpha = ((float) Math.pow(1.64d - Math.pow(0.29d, vc.n), 0.73d)) * ((float) Math.pow(t, 0.9d));
        // Chroma C = alpha·sqrt(J/100), so J = 0 gives chroma 0 whatever the hue.
        float c = alpha * ((float) Math.sqrt(j / 100.0d));
        float m = vc.fourthRootFl * c;
        Math.sqrt((alpha * vc.surround) / (vc.aw + 4.0f));
        // M* = ln(1 + 0.0228·M)/0.0228, with the division written as the reciprocal 43.85965; M =
        // 0 gives M* = 0 and both axis values 0.
        float mStar = ((float) Math.log((m * 0.0228f) + 1.0f)) * 43.85965f;
        float s = mStar * ((float) Math.cos(hueRadians));
        float s22 = mStar * ((float) Math.sin(hueRadians));
        float j2 = 1.7f * j / ((0.007f * j) + 1.0f);
        return new Cam16Color(hue, c, j, j2, s, s22);
    }

    /**
     * Skips the RGB path and keeps the given values as they are: the hue is not wrapped into [0,
     * 360), and the axis and brightness fields use the same formulas as fromInt under the default
     * conditions.
     */
    public static Cam16Color fromJch(float lightness, float chroma, float hue) {
        ColorViewingConditions vc = ColorViewingConditions.DEFAULT;
        double jRatio = lightness / 100.0d;
        Math.sqrt(jRatio);
        float m = vc.fourthRootFl * chroma;
        Math.sqrt(chroma / ((float) Math.sqrt(jRatio)) * vc.surround / (vc.aw + 4.0f));
        float mStar = ((float) Math.log((m * 0.0228d) + 1.0d)) * 43.85965f;
        double hueRadians = (3.1415927f * hue) / 180.0f;
        float s = mStar * ((float) Math.cos(hueRadians));
        float s2 = mStar * ((float) Math.sin(hueRadians));
        float j = 1.7f * lightness / ((0.007f * lightness) + 1.0f);
        return new Cam16Color(hue, chroma, lightness, j, s, s2);
    }

    // Converts these CAM16 attributes back to an sRGB color under the given viewing conditions.
    public final int toInt(ColorViewingConditions vc) {
        // alpha is chroma divided by sqrt(J/100); the guard avoids dividing by zero at J = 0, and
        // either zero case gives t = 0, then gamma = 0 and a = b = 0.
        float alpha;
        if (this.chroma == 0.0f || this.lightness == 0.0f) {
            alpha = 0.0f;
        } else {
            alpha = this.chroma / ((float) Math.sqrt(this.lightness / 100.0d));
        }
        float t = (float) Math.pow(alpha / Math.pow(1.64d - Math.pow(0.29d, vc.n), 0.73d), 1.1111111111111112d);
        float hueRadians = (this.hue * 3.1415927f) / 180.0f;
        float eHue = (float) (Math.cos(2.0d + hueRadians) + 3.8d) * 0.25f;
        // ac inverts fromInt's lightness power, so J = 100 gives aw, and dividing by nbb below
        // recovers fromInt's p2.
        float ac = vc.aw * ((float) Math.pow(this.lightness / 100.0d, 1.0d / vc.surround / vc.z));
        float p1 = eHue * 3846.1538f * vc.nc * vc.ncb;
        float p2 = ac / vc.nbb;
        float hSin = (float) Math.sin(hueRadians);
        float hCos = (float) Math.cos(hueRadians);
        // gamma solves fromInt's chroma relation for the opponent magnitude, given the hue and p2;
        // a and b are then its cosine and sine parts.
        float gamma = (0.305f + p2) * 23.0f * t / ((t * 108.0f * hSin) + ((11.0f * t * hCos) + (p1 * 23.0f)));
        float a = hCos * gamma;
        float b = gamma * hSin;
        float p2Scaled = p2 * 460.0f;
        // Recovers the three adapted responses from p2 and the opponent pair, reversing how
        // fromInt formed a, b and p2 from them.
        float rA = ((288.0f * b) + ((451.0f * a) + p2Scaled)) / 1403.0f;
        float gA = ((p2Scaled - (891.0f * a)) - (261.0f * b)) / 1403.0f;
        float bA = ((p2Scaled - (a * 220.0f)) - (b * 6300.0f)) / 1403.0f;
        // Inverse of the compression: |x|·27.13/(400 − |x|) raised to 1/0.42, with the sign
        // restored and the result scaled by 100/fl; the max turns the negative ratio that appears
        // when |x| exceeds 400 into zero.
        float rCBase = (float) Math.max(0.0d, (Math.abs(rA) * 27.13d) / (400.0d - Math.abs(rA)));
        float rC = (100.0f / vc.fl) * Math.signum(rA) * ((float) Math.pow(rCBase, 2.380952380952381d));
        float gCBase = (float) Math.max(0.0d, (Math.abs(gA) * 27.13d) / (400.0d - Math.abs(gA)));
        float gC = (100.0f / vc.fl) * Math.signum(gA) * ((float) Math.pow(gCBase, 2.380952380952381d));
        float bCBase = (float) Math.max(0.0d, (Math.abs(bA) * 27.13d) / (400.0d - Math.abs(bA)));
        float bC = (100.0f / vc.fl) * Math.signum(bA) * ((float) Math.pow(bCBase, 2.380952380952381d));
        float[] rgbD = vc.rgbD;
        float rF = rC / rgbD[0];
        float gF = gC / rgbD[1];
        float bF = bC / rgbD[2];
        float[][] matrix = DownloadHelper.lmsToRgbMatrix;
        float x = (matrix[0][0] * rF) + (matrix[0][1] * gF) + (matrix[0][2] * bF);
        float y = (matrix[1][0] * rF) + (matrix[1][1] * gF) + (matrix[1][2] * bF);
        float z = (matrix[2][0] * rF) + (matrix[2][1] * gF) + (matrix[2][2] * bF);
        // ColorUtils.XYZToColor turns the XYZ triple into an ARGB int.
        return ColorUtils.XYZToColor(x, y, z);
    }
}
