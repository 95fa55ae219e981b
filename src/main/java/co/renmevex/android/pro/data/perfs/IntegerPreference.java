package co.renmevex.android.pro.data.perfs;

import android.content.SharedPreferences;

/**
 * Stores an Integer setting in SharedPreferences and supplies the typed read and write that
 * Preference's public get and set delegate to.
 */
public class IntegerPreference extends Preference<Integer>
{
	public IntegerPreference(SharedPreferences aSharedPreferences, String aName)
	{
		super(aSharedPreferences, aName);
	}
	
	public IntegerPreference(SharedPreferences aSharedPreferences, String aName, Integer aDefaultValue)
	{
		super(aSharedPreferences, aName, aDefaultValue);
	}

	@Override
	protected Integer get(SharedPreferences prefs, String key, Integer value)
	{
		// The default is unboxed for getInt, so get needs a non-null default, as supplied through
		// the three-argument constructor.
		return prefs.getInt(key, value);
	}

	@Override
	protected void set(SharedPreferences prefs, String key, Integer value)
	{
		prefs.edit()
				.putInt(key, value)
				.apply();
	}
}
