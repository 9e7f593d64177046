/*
 * Static string helpers for number display, regex content checks and MD5 hashing.
 */
package app.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 常用的字符串处理
 */
public final class StringHelper {

	
	/**
	 * 整数值去掉小数部分，其他原样输出
	 * @param d
	 * @return
	 */
	
	public static String formatDecimal(double d) {
		// Whole values lose the ".0": 3.0 gives "3", while 3.5 gives "3.5".
		if (d % 1.0 == 0) {
			return String.valueOf((long) d);
		}
		return String.valueOf(d);
	} 
	
	public static String centsToYuan(String cents) {
		// Divides by 100 and prints no decimals, rounding half up: "12345" gives "123" and "150"
		// gives "2". Non-numeric input throws NumberFormatException.
		float f = Float.parseFloat(cents) / 100;
		return String.format("%.0f", f);
	
	}
	
	public static boolean hasDigit(String content) {
		 
	    boolean flag = false;
	    Pattern p = Pattern.compile(".*\\d+.*");
	 
	    Matcher m = p.matcher(content);
	    if (m.matches())
	         flag = true;
	    return flag;
	} 
	
	public static boolean hasLetter(String content) {
        boolean flag = false;
        Pattern p = Pattern.compile(".*[a-zA-Z]+.*");
 
        Matcher m = p.matcher(content);
        if (m.matches())
             flag = true;
        return flag;
    }
	
	/**
	 * 用正则表达式判断是否是数字
	 * @param str
	 * @return
	 */
	public static boolean isAllDigits(String str)
    {
		// The star also matches zero digits, so "" returns true.
		Pattern p = Pattern.compile("[0-9]*");
		Matcher m = p.matcher(str);
		return m.matches();
    } 
	
	/**
	 * 是否是Double.parseDouble能读的数字，如 "12"、"0.5"、"3."
	 * @param str
	 * @return
	 */
	public static boolean isNumber(String str) {
		// Accepts "12", "3.", "0.5" and ".5"; rejects "", signs, exponents and a lone ".".
		Pattern p = Pattern.compile("[0-9]+\\.?[0-9]*|\\.[0-9]+");
		Matcher m = p.matcher(str);
		return m.matches();
	}
	
	public static boolean isDecimal(String str) {
		// {0} repeats nothing, so any non-empty run of digits and dots matches, including "1.2.3"
		// and ".".
		Pattern p = Pattern.compile("^[0-9]{0}([0-9]|[.])+$"); 
		Matcher m = p.matcher(str);
		return m.matches();
	}
	
	/**
	 * 数字转化成货币
	 * @param s
	 * @return
	 */
	public static String formatWithCommas(String s) {
		if (s == null) {
			return null;
		}
		if (s.length() == 0) {
			return "";
		}
		String temp = s;
		String decimals = "";
		// 小数点
		int point = temp.indexOf(".");
		// 是否有小数
		if (point != -1) {
			temp = temp.substring(0, point);
			decimals = s.substring(point);
		}
		// 为负数
		boolean negative = false;
		if (temp.indexOf("-") == 0) {
			negative = true;
			temp = temp.substring(1, temp.length());
		}
		StringBuilder sb = new StringBuilder();
		// Walks the integer part from the right and puts a comma before every third digit.
		// "-1234567.89" yields "1,234,567", then the sign and ".89" are re-attached to give
		// "-1,234,567.89".
		for (int i = temp.length() - 1, count = 0; i >= 0; i--) {
			char ch = temp.charAt(i);
			sb.insert(0, ch);
			count++;
			if (count >= 3) {
				sb.insert(0, ",");
				count = 0;
			}
		}
		String tmpStr = sb.toString();
		// A digit count that is a multiple of three leaves a leading comma, e.g. ",123,456", which
		// is cut here.
		if (tmpStr.indexOf(",") == 0) {
			tmpStr = tmpStr.substring(1, tmpStr.length());
		}
		if (negative) {
			tmpStr = "-" + tmpStr;
		}
		String ret = new String(tmpStr);
		if(!"".equals(decimals)) {
			ret += decimals;
		}
		return ret;
	}
	
	public static String md5(String s) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes("UTF-8"));
            byte messageDigest[] = digest.digest();
            
            StringBuilder hexString = new StringBuilder(messageDigest.length * 2);
    		
    		for (byte b : messageDigest) {
    			// Pads bytes below 0x10 to two digits, so the result is always 32 lowercase hex
    			// characters.
    			if ((b & 0xFF) < 0x10) hexString.append("0");
    			hexString.append(Integer.toHexString(0xFF & b));
    		}
    		return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }
    }
}
