package co.renmevex.android.pro.data.perfs;

import android.content.SharedPreferences;

/**
 * Stores a Boolean setting in SharedPreferences and supplies the typed read and write that
 * Preference's public get and set delegate to.
 */
public class BooleanPreference extends Preference<Boolean>
{
	public BooleanPreference(SharedPreferences aSharedPreferences, String aName)
	{
		super(aSharedPreferences, aName);
	}
	
	public BooleanPreference(SharedPreferences aSharedPreferences, String aName, Boolean aDefaultValue)
	{
		super(aSharedPreferences, aName, aDefaultValue);
	}

	@Override
	protected Boolean get(SharedPreferences prefs, String key, Boolean value)
	{
		// The default is unboxed for getBoolean, so get needs a non-null default, as supplied
		// through the three-argument constructor.
		return prefs.getBoolean(key, value);
	}

	@Override
	protected void set(SharedPreferences prefs, String key, Boolean value)
	{
		prefs.edit().putBoolean(key, value).apply();
	}
}
