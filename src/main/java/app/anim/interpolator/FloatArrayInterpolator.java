/*
 * Maps an input in 0..1 onto evenly spaced sample values that a subclass supplies. It picks the
 * segment the input falls in and passes that segment's two values and the fraction within it to
 * InterpolatorMath.scaledDifference. Inputs at or beyond either end return 0 or 1, and at least
 * two values are needed.
 */
package app.anim.interpolator;

import android.view.animation.Interpolator;

public abstract class FloatArrayInterpolator implements Interpolator
{

	public final float[] values;

	public final float step;

	public FloatArrayInterpolator(float[] values)
	{
		this.values = values;
		step = 1F / (values.length - 1);
	}

	@Override
	public final float getInterpolation(float input)
	{
		if (input >= 1F) {
			return 1F;
		}

		if (input <= 0F) {
			return 0F;
		}

		// With 5 values and input 0.6: (int)(4 × 0.6) = 2, step 0.25, quantity (0.6 − 0.5) / 0.25
		// = 0.4. The min keeps position + 1 inside the array.
		int position = Math.min((int) ((values.length - 1) * input), values.length - 2);
		// 计算在该区间内的增量百分比
		float quantity = (input - position * step) / step;
		float value = values[position];
		float nextValue = values[position + 1];

		return InterpolatorMath.scaledDifference(nextValue, value, quantity, value);
	}

}
