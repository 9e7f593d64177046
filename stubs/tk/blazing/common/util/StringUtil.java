/*
 * Stand-in for the tk.blazing StringUtil helper (not served here): bytes to hex text and back, as
 * NetworkTask calls them. Only those two members are here.
 */
package tk.blazing.common.util;

public final class StringUtil {

	private static final char[] HEX = "0123456789ABCDEF".toCharArray();

	private StringUtil() {
	}

	/** Hex text (two upper-case digits a byte) of the first len bytes of b. */
	public static String convertHexBytesToString(byte[] b, int len) {
		StringBuilder sb = new StringBuilder(len * 2);
		for (int i = 0; i < len; i++) {
			sb.append(HEX[(b[i] >> 4) & 0x0F]).append(HEX[b[i] & 0x0F]);
		}
		return sb.toString();
	}

	/** The bytes that hex text (either case, even length) stands for. */
	public static byte[] convertStringToHexBytes(String hex) {
		int length = hex.length();
		if (length % 2 != 0) {
			throw new IllegalArgumentException("Hex text of odd length");
		}
		byte[] bytes = new byte[length / 2];
		for (int i = 0; i < bytes.length; i++) {
			int high = Character.digit(hex.charAt(2 * i), 16);
			int low = Character.digit(hex.charAt(2 * i + 1), 16);
			if (high < 0 || low < 0) {
				throw new IllegalArgumentException("Not hex text: " + hex);
			}
			bytes[i] = (byte) ((high << 4) | low);
		}
		return bytes;
	}
}
