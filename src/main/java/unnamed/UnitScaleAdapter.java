/*
 * Turns the value's unit code into a power-of-thousand factor, for example code 3 to one million,
 * passes both to the target, then lowers the value's index by one.
 */
package unnamed;

public final class UnitScaleAdapter extends ValueAdapter {
	public UnitScaleAdapter(AdapterContext context) {
		super(context);
	}

	public final void scaleUnits(UnitValue value) {
		int unit = value.unit;
		float scale;
		if (unit == 1) {
			scale = 1.0F;
		} else if (unit == 2) {
			scale = 1000.0F;
		} else if (unit == 3) {
			scale = 1000000.0F;
		} else if (unit == 4) {
			scale = 1.0E9F;
		} else if (unit == 5) {
			scale = 1.0E12F;
		} else {
			scale = 1.0F;
		}

		super.target.apply(value, scale);
		int index = value.index;
		value.index = index - 1;
	}
}
