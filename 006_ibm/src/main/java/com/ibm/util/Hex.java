package com.ibm.util;

/**
 * Hexadecimal text of byte arrays.
 */
public class Hex
{
	private static final String LOWER = "0123456789abcdef";
	private static final String UPPER = "0123456789ABCDEF";

	/**
	 * Returns two hexadecimal digits for each byte, the high half first.
	 *
	 * @param data the bytes.
	 * @param upper true for the digits A to F, false for a to f.
	 * @return the hexadecimal text.
	 */
	public static String toString(byte[] data, boolean upper)
	{
		String digits = upper ? UPPER : LOWER;
		StringBuffer buf = new StringBuffer(data.length * 2);
		for (int i = 0; i < data.length; i++)
		{
			buf.append(digits.charAt((data[i] >> 4) & 0x0F));
			buf.append(digits.charAt(data[i] & 0x0F));
		}
		return buf.toString();
	}
}
