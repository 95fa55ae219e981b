package co.renmevex.android.pro.data.perfs;

import android.content.SharedPreferences;

/**
 * Stores a Long setting in SharedPreferences and supplies the typed read and write that
 * Preference's public get and set delegate to.
 */
public class LongPreference extends Preference<Long>
{
	public LongPreference(SharedPreferences aSharedPreferences, String aName)
	{
		// Unlike the other two-argument constructors, this one passes 0 as the default, so get
		// returns 0 when the key is absent.
		super(aSharedPreferences, aName, Long.valueOf(0));
	}
	
	public LongPreference(SharedPreferences aSharedPreferences, String aName, Long aDefaultValue)
	{
		super(aSharedPreferences, aName, aDefaultValue);
	}

	@Override
	protected Long get(SharedPreferences prefs, String key, Long value)
	{
		return prefs.getLong(key, value);
	}

	@Override
	protected void set(SharedPreferences prefs, String key, Long value)
	{
		prefs.edit()
		    .putLong(key, value)
		    .apply();
	}
	
}
