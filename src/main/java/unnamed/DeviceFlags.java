/*
 * Fills static device and build flags once, at class initialisation, by reading static boolean
 * fields of a Build class that is looked up by name through reflection. If that class cannot be
 * loaded, every flag stays false. Each field is read in its own try block, so a missing or
 * unreadable field leaves only that flag false while the others still load. The flags are plain
 * mutable statics with no synchronization.
 */
package unnamed;

import android.os.Build;

public final class DeviceFlags {
	/**
	 * These are true only when the reflected class exposes the matching field with a true value.
	 */
	public static boolean isAlphaBuild;
	public static boolean isDevelopmentVersion;
	public static boolean isStableVersion;

	public static boolean isCmCustomization;
	public static boolean isCuCustomization;
	public static boolean isCuCustomizationTest;
	public static boolean isHongmiThree;
	public static boolean isHongmiThreeLte;
	public static boolean isMiFive;
	public static boolean isMiFour;
	public static boolean isMiNine;
	public static boolean isMiThree;
	public static boolean isHongmiTwoS;
	public static boolean isHongmiTwoX;
	public static boolean isHongmiTwoXLc;
	public static boolean isHongmiThreeX;

	public static boolean isHongmiTwoSTddlteLc;

	static {
		String device = Build.DEVICE;
		"hermes".equals(device);
		"latte".equals(device);

		if (!"cappu".equals(device)) {
			"cappu".equals(Build.PRODUCT);
		}

		"pisces".equals(device);
		// The three build-channel flags are reset to false explicitly; the other flags rely on the
		// default false of static booleans.
		DeviceFlags.isAlphaBuild = false;
		DeviceFlags.isDevelopmentVersion = false;
		DeviceFlags.isStableVersion = false;

		// cls_Build stays null when Class.forName fails: the inner catch rethrows, the outer catch
		// swallows the exception, and class initialisation continues.
		Class<?> cls_Build = null;
		try {
			try {
				cls_Build = Class.forName("miui.os.Build");
			} catch (ClassNotFoundException e) {
				throw e;
			}
		} catch (Exception ignored) {
		}

		// Each lookup calls getBoolean(null) because the fields are read as statics. Any
		// exception, such as an absent, non-boolean or inaccessible field, is swallowed, and that
		// flag keeps false.
		if (cls_Build != null) {
			try {
				isCmCustomization = ErrorLogger.getField(cls_Build, "IS_CM_CUSTOMIZATION").getBoolean(null);
			} catch (Exception ignored) {
			}

			try {
				isCuCustomization = ErrorLogger.getField(cls_Build, "IS_CU_CUSTOMIZATION").getBoolean(null);
			} catch (Exception ignored) {
			}

			try {
				isCuCustomizationTest = ErrorLogger.getField(cls_Build, "IS_CU_CUSTOMIZATION_TEST").getBoolean(null);
			} catch (Exception ignored) {
			}

			try {
				isMiThree = ErrorLogger.getField(cls_Build, "IS_MITHREE").getBoolean(null);
			} catch (Exception ignored) {
			}

			try {
				isMiFour = ErrorLogger.getField(cls_Build, "IS_MIFOUR").getBoolean(null);
			} catch (Exception ignored) {
			}

			try {
				isMiFive = ErrorLogger.getField(cls_Build, "IS_MIFIVE").getBoolean(null);
			} catch (Exception ignored) {
			}

			try {
				isHongmiThree = ErrorLogger.getField(cls_Build, "IS_HONGMI_THREE").getBoolean(null);
			} catch (Exception ignored) {
			}

			try {
				isHongmiTwoS = ErrorLogger.getField(cls_Build, "IS_HONGMI_TWO_S").getBoolean(null);
			} catch (Exception ignored) {
			}

			try {
				isHongmiTwoSTddlteLc = ErrorLogger.getField(cls_Build, "IS_HONGMI_TWO_S_TDDLTE_LC").getBoolean(null);
			} catch (Exception ignored) {
			}

			try {
				isHongmiThreeLte = ErrorLogger.getField(cls_Build, "IS_HONGMI_THREE_LTE").getBoolean(null);
			} catch (Exception ignored) {
			}

			try {
				ErrorLogger.getField(cls_Build, "IS_HONGMI").getBoolean(null);
			} catch (Exception ignored) {
			}

			try {
				ErrorLogger.getField(cls_Build, "IS_XIAOMI").getBoolean(null);
			} catch (Exception ignored) {
			}

			try {
				isHongmiTwoX = ErrorLogger.getField(cls_Build, "IS_HONGMI_TWO_X").getBoolean(null);
			} catch (Exception ignored) {
			}

			try {
				isHongmiTwoXLc = ErrorLogger.getField(cls_Build, "IS_HONGMI_TWOX_LC").getBoolean(null);
			} catch (Exception ignored) {
			}

			try {
				isHongmiThreeX = ErrorLogger.getField(cls_Build, "IS_HONGMI_THREEX").getBoolean(null);
			} catch (Exception ignored) {
			}

			try {
				isMiNine = ErrorLogger.getField(cls_Build, "IS_MININE").getBoolean(null);
			} catch (Exception ignored) {
			}

			try {
				isAlphaBuild = ErrorLogger.getField(cls_Build, "IS_ALPHA_BUILD").getBoolean(null);
			} catch (Exception ignored) {
			}

			try {
				isDevelopmentVersion = ErrorLogger.getField(cls_Build, "IS_DEVELOPMENT_VERSION").getBoolean(null);
			} catch (Exception ignored) {
			}

			try {
				isStableVersion = ErrorLogger.getField(cls_Build, "IS_STABLE_VERSION").getBoolean(null);
			} catch (Exception ignored) {
			}

		}
	}
}
