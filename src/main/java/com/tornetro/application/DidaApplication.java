/*
 * Holds app-wide state on the Application object: default settings, the logged-in user, the latest
 * GPS fix and three hotel query objects. Each field sits behind a plain getter and setter and
 * starts as null. onCreate registers a GPS listener that writes each new fix through setLocation,
 * so getLocation returns null until the first fix arrives.
 */
package com.tornetro.application;

import android.app.Application;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import com.tornetro.entity.BlurredHotelQuery;
import com.tornetro.entity.Default;
import com.tornetro.entity.DirectHotelQuery;
import com.tornetro.entity.SpecialOffersQuery;
import com.tornetro.entity.UserLogin;

/**
 * 全局共享的状态：默认配置、登录用户、当前位置和各查询条件
 */
public class DidaApplication extends Application {
	/**
	 * Default settings; null until some caller stores them with setDef.
	 */
	private Default def;
	/**
	 * Logged-in user; callers such as AddMyUsualHotelThread read its id, so it must be set before
	 * they run.
	 */
	private UserLogin userLogin;
	private Location location;
	private DirectHotelQuery directHotelQuery;
	private BlurredHotelQuery blurredHotelQuery;
	/**
	 * Held under the accessor names getSpecialHotelQuery and setSpecialHotelQuery, not the type
	 * name.
	 */
	private SpecialOffersQuery specialHotelQuery;

	@Override
	public void onCreate() {
		super.onCreate();
		// 应用启动时开始定位，保存最新的位置
		LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		// A minimum time of 0 ms and a minimum distance of 0 m ask for every update the GPS
		// provider produces.
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, new LocationListener() {
			public void onLocationChanged(Location location) {
				// Replaces the stored fix on each update; older fixes are not kept.
				setLocation(location);
			}
		});
	}

	public Default getDef() {
		return def;
	}

	public void setDef(Default def) {
		this.def = def;
	}

	public UserLogin getUserLogin() {
		return userLogin;
	}

	public void setUserLogin(UserLogin userLogin) {
		this.userLogin = userLogin;
	}

	public Location getLocation() {
		return location;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	public DirectHotelQuery getDirectHotelQuery() {
		return directHotelQuery;
	}

	public void setDirectHotelQuery(DirectHotelQuery directHotelQuery) {
		this.directHotelQuery = directHotelQuery;
	}

	public BlurredHotelQuery getBlurredHotelQuery() {
		return blurredHotelQuery;
	}

	public void setBlurredHotelQuery(BlurredHotelQuery blurredHotelQuery) {
		this.blurredHotelQuery = blurredHotelQuery;
	}

	public SpecialOffersQuery getSpecialHotelQuery() {
		return specialHotelQuery;
	}

	public void setSpecialHotelQuery(SpecialOffersQuery specialHotelQuery) {
		this.specialHotelQuery = specialHotelQuery;
	}
}
