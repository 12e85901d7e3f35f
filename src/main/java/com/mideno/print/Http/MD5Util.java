/*
 * Hashes a string with MD5 and renders the 16-byte digest as 32 lowercase hex characters,
 * optionally after appending a salt.
 */
package com.mideno.print.Http;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 概述：提供MD5加密算法
 */
public class MD5Util {
	/**
	 * Lowercase hex alphabet, indexed by nibble value 0 to 15.
	 */
	private static final char[] hexDigits = {'0', '1', '2', '3', '4', '5',
			'6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
	public static String getMD5 (String toEncode) {
		byte[] temp  = toEncode.getBytes();
		MessageDigest md = null;

		try {
			md = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return null;
		}

		md.update(temp);
		//获得密文
		byte[] md5Byte = md.digest();
		//把密文转换成十六进制的字符串形式
		char[] md5Char = new char[md5Byte.length*2];
		int k = 0;
		for (byte byte0 : md5Byte) {
			// The mask strips sign extension, so byte 0xAB (-85) yields 'a' then 'b'.
			md5Char[k++] = hexDigits[byte0 >>>4 & 0xf];
			md5Char[k++] = hexDigits[byte0 & 0xf];
		}
		return new String(md5Char);
	}

	public static String getMD5WithSalt(String src, String salt) {
		// The salt goes after src before hashing.
		return getMD5(src+salt).toLowerCase();
	}
}
