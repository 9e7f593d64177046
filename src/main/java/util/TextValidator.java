/*
 * Static password checks that callers combine; each returns a boolean and leaves its input as it
 * is.
 */
package util;

import app.util.StringHelper;

/**
 * Password rules of the reset screen.
 */
public final class TextValidator {

	private TextValidator() {
	}

	/** Letters and digits only. */
	public static boolean hasAllowedChars(String s) {
		// The * also accepts an empty string; a null s throws NullPointerException.
		return s.matches("[a-zA-Z0-9]*");
	}

	/** Both a letter and a digit. */
	public static boolean hasTwoCharTypes(String s) {
		return StringHelper.hasLetter(s) && StringHelper.hasDigit(s);
	}

	public static boolean isDigits(String s) {
		return StringHelper.isAllDigits(s);
	}
}
