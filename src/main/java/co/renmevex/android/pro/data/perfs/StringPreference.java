/*
 * Binds one String key of a SharedPreferences to the Preference base. get reads the key and falls
 * back to the passed value when it is absent, and set writes through an editor committed with
 * apply, which returns before the value reaches disk.
 */
package co.renmevex.android.pro.data.perfs;

import android.content.SharedPreferences;

public class StringPreference extends Preference<String>
{
	public StringPreference(SharedPreferences aSharedPreferences, String aName)
	{
		super(aSharedPreferences, aName);
	}
	
	public StringPreference(SharedPreferences aSharedPreferences, String aName, String aDefaultValue)
	{
		super(aSharedPreferences, aName, aDefaultValue);
	}

	@Override
	protected String get(SharedPreferences prefs, String key, String value)
	{
		return prefs.getString(key, value);
	}

	@Override
	protected void set(SharedPreferences prefs, String key, String value)
	{
		prefs.edit()
				.putString(key, value)
				.apply();
	}
}
