/*
 * Provides a single shared ListenerHub for City values, through which city pickers pass the chosen
 * city on to registered listeners, optionally after a delay.
 */
package com.ixtemex.android.app.community;

import com.ixtemex.android.app.ListenerHub;
import com.ixtemex.android.common.entity.area.City;

/**
 * Tells the registered listeners which city the user picked (the city list, the city dialog).
 */
public class CityChangeNotifier extends ListenerHub<City> {
	private static CityChangeNotifier instance;

	private CityChangeNotifier() {
	}

	public static CityChangeNotifier getInstance() {
		// The instance is made lazily on first use and then reused for all callers.
		if (instance == null) {
			instance = new CityChangeNotifier();
		}
		return instance;
	}

	/**
	 * Notifies the listeners of the selected city after delay ms.
	 */
	public void setSelectedCity(City city, long delay) {
		notifyListenersDelayed(city, delay);
	}
}
