package co.renmevex.android.pro.core.util;

public class StringUtils {
	
	/**
	 * Maps null to "" and leaves every other string unchanged.
	 */
	public static String emptify(String myString)
	{
		return myString == null ? "" : myString;
	}
	
	/**
	 * Converts nulls and empty strings to null.
	 */
	public static String nullify(String myString)
	{
		return myString != null ? (myString.isEmpty() ? null : myString) : null;
	}

}
