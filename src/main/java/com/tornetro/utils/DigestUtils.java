package com.tornetro.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要工具类
 */
public class DigestUtils {

	/**
	 * Method getMD5Str: MD5 摘要
	 * 
	 * @param str
	 *            原文，按 UTF-8 取字节
	 * @return String 32 位小写十六进制
	 */
	public static String getMD5Str(String str) {
		MessageDigest md;
		try {
			md = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide MD5, so this is not expected; it is rethrown
			// unchecked.
			throw new IllegalStateException(e);
		}
		byte[] bytes = md.digest(str.getBytes(StandardCharsets.UTF_8));
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			// The mask and %02x keep two digits per byte: byte 0x0a gives "0a" and byte -1 gives
			// "ff".
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}

	/**
	 * Method supplementString: 用补位串补足到固定长度
	 * 
	 * @param s
	 *            原串
	 * @param pad
	 *            补位串
	 * @param length
	 *            目标长度，原串已达到时原样返回
	 * @return String
	 */
	public static String supplementString(String s, String pad, int length) {
		int n = length - s.length();
		StringBuilder sb = new StringBuilder(s);
		// Pad is appended once per missing character, so a one-character pad reaches exactly
		// length. "secret1" padded to 50 with "*" gets 43 stars. A non-positive n appends nothing.
		for (int i = 0; i < n; i++)
			sb.append(pad);
		return sb.toString();
	}

}
