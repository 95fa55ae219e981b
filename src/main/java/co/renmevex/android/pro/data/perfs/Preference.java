/*
 * Base for a typed setting bound to one SharedPreferences key. The final get, set, isSet and
 * delete methods pass the stored preferences, key and default to the subclass's typed accessors.
 */
package co.renmevex.android.pro.data.perfs;

import android.content.SharedPreferences;

abstract class Preference<T>
{
	Preference(SharedPreferences aSharedPreferences, String aName)
	{
		this(aSharedPreferences, aName, null);
	}
	
	Preference(SharedPreferences aSharedPreferences, String aName, T aDefaultValue)
	{
		sharedPreferences = aSharedPreferences;
		key = aName;
		defaultValue = aDefaultValue;
	}
	
	public final boolean isSet()
	{
		return sharedPreferences.contains(key);
	}
	
	/**
	 * When the key is absent, the subclass's typed read returns the default given at construction.
	 */
	public final T get()
	{
		return get(sharedPreferences, key, defaultValue);
	}
	
	public final void set(T aValue)
	{
		set(sharedPreferences, key, aValue);
	}
	
	/**
	 * Once the key is removed, isSet returns false and get falls back to the default again.
	 */
	public final void delete()
	{
		sharedPreferences.edit().remove(key).apply();
	}
	
	protected abstract T get(SharedPreferences prefs, String key, T defaultValue);
	
	protected abstract void set(SharedPreferences prefs, String key, T value);
	
	private final SharedPreferences sharedPreferences;
	private final String key;
	private final T defaultValue;

}
