/*
 * Splits a string into consecutive chunks of a fixed length, with the last chunk holding whatever
 * remains.
 */
package com.tornetro.utils;

import java.util.ArrayList;
import java.util.List;

public class StringUtils
{

	/**
	 * Method splite: 切割字符串
	 * 
	 * @param target
	 *            -> String
	 * @param len
	 *            -> int
	 * @return String[]
	 */
	public static String[] splite(final String target, final int len)
	{
		final List<String> list = new ArrayList<String>();
		final int strlenght = target.length();
		int arraylenght = strlenght / len;
		if (strlenght % len > 0)
		{
			// The count is rounded up for a shorter tail, so "abcdefg" with len 3 gives 2 + 1
			// chunks: "abc", "def", "g".
			arraylenght = strlenght / len + 1;
		}
		for (int i = 0; i < arraylenght; i++)
		{
			if ((i * len + len) > strlenght)
			{
				list.add(target.substring(i * len, strlenght));
			} else
			{
				list.add(target.substring(i * len, i * len + len));
			}
		}
		final String[] array = new String[] {};
		return list.toArray(array);
	}
}
