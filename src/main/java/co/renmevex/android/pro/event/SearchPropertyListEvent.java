package co.renmevex.android.pro.event;

public class SearchPropertyListEvent
{
	/**
	 * Creates an event for a new location. A null location name is stored
	 * as the empty string.
	 * 
	 * @param locationName
	 *            optional location name to search for, this may be null
	 */
	public SearchPropertyListEvent(CharSequence locationName)
	{
		mLocationName = locationName == null ? "" : locationName;
	}

	/**
	 * Never returns null.
	 */
	public CharSequence getLocationName()
	{
		return mLocationName;
	}

	private final CharSequence mLocationName;
}
