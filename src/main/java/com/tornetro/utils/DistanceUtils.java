package com.tornetro.utils;

import android.location.Location;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * 距离计算类
 */
public class DistanceUtils
{

	/**
	 * Method getDistance: 计算两点间的球面距离
	 * 
	 * @param shop_location
	 *            位置
	 * @param lat
	 *            纬度
	 * @param lon
	 *            经度
	 * @return 单位：千米
	 */
	public static String getDistance(final Location shop_location, final double lat, final double lon)
	{
		// Great-circle distance in kilometres by the spherical law of cosines. (lat, lon) is point
		// A and shop_location is point B.
		double distance = 0;
		// 弧度A纬，
		final double radLatA = convertDegreeToRadians(lat);
		// 弧度B纬
		final double radLatB = convertDegreeToRadians(shop_location.getLatitude());
		// 弧度A经
		final double radLngA = convertDegreeToRadians(lon);
		// 弧度B经
		final double radLngB = convertDegreeToRadians(shop_location.getLongitude());
		// 地球平均半径（千米）
		final double R = 6371;
		// 舍入误差可能使参数略大于 1，需截断以免 acos 返回 NaN
		distance = Math.acos(Math.min(1.0, Math.sin(radLatA) * Math.sin(radLatB) + Math.cos(radLatA) * Math.cos(radLatB) * Math.cos(radLngB - radLngA)));
		distance *= R;
		// Keeps at most one decimal place, using the default locale's separator. For example, 3.46
		// gives "3.5" and 12.0 gives "12".
		final NumberFormat fomatter = new DecimalFormat("###.#");
		return fomatter.format(distance);
	}

	private static double convertDegreeToRadians(final double degree)
	{
		return degree * (Math.PI / 180);
	}
}
