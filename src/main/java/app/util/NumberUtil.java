/*
 * Static helpers that route double arithmetic through BigDecimal built from decimal strings, plus
 * fixed-scale formatting.
 */
package app.util;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;

public final class NumberUtil implements Serializable {

	private static final long serialVersionUID = -3345205828566485102L;
	// two places of decimals
	private static final Integer defaultScale = 2;

	/**
	 * 提供相对精确的乘法运算
	 * 
	 * @param multiplier
	 * @param multiplicand
	 * @return
	 */
	public static Double multiply(double multiplier, double multiplicand) {
		// Building from Double.toString avoids binary artifacts: 0.1 times 3 gives 0.3 here, not
		// 0.30000000000000004.
		BigDecimal b1 = new BigDecimal(Double.toString(multiplier));
		BigDecimal b2 = new BigDecimal(Double.toString(multiplicand));
		return b1.multiply(b2).doubleValue();
	}

	public static Double divide(Double dividend, Double divisor) {
		// the scale of high-precision digits
		Integer scale = defaultScale;
		if (scale < 0) {
			throw new IllegalArgumentException("The scale must be a positive integer or zero");
		}
		BigDecimal b1 = new BigDecimal(Double.toString(dividend));
		BigDecimal b2 = new BigDecimal(Double.toString(divisor));
		// Rounds half up to two places: 10 / 3 gives 3.33 and 2 / 3 gives 0.67. A zero divisor
		// makes BigDecimal throw ArithmeticException.
		return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	public static String format(Double d, Integer scale) {
		DecimalFormat df = null;
		// Only scales 0 to 3 have a pattern. DecimalFormat rounds half-even, so format(2.5, 0)
		// gives "2".
		switch (scale) {
		case 0:
			df = new DecimalFormat("0");
			break;
		case 1:
			df = new DecimalFormat("0.0");
			break;
		case 2:
			df = new DecimalFormat("0.00");
			break;
		case 3:
			df = new DecimalFormat("0.000");
			break;
		}
		return df.format(d);
	}
	
}
