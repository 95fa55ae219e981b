/*
 * Static helpers for null-aware equality, hashing, defaulting and string conversion; none of them
 * keeps state, so they can be called in any order.
 */
package co.renmevex.android.pro.core.util;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Poor clone of Java 7.
 * 
 */
public class ObjectUtils 
{

	private ObjectUtils()
	{
		super();
	}
	

	public static <T> int compare(T someT1, T someT2, Comparator<? super T> c)
	{
		// Identical references, including two nulls, give 0 without calling the comparator;
		// otherwise the comparator decides and must handle any single null itself.
		return (someT1 == someT2 ? 0 : c.compare(someT1, someT2));
	}

	public static boolean deepEquals(Object a, Object b)
	{
		// Two nulls are equal and one null is not; arrays of the same primitive type are compared
		// element by element, Object arrays are compared deeply, and any other pairing falls back
		// to equals.
		if (a == null || b == null)
			return a == b;
		if ((a instanceof Object[]) && (b instanceof Object[]))
			return Arrays.deepEquals((Object[]) a, (Object[]) b);
		if ((a instanceof boolean[]) && (b instanceof boolean[]))
			return Arrays.equals((boolean[]) a, (boolean[]) b);
		if ((a instanceof byte[]) && (b instanceof byte[]))
			return Arrays.equals((byte[]) a, (byte[]) b);
		if ((a instanceof char[]) && (b instanceof char[]))
			return Arrays.equals((char[]) a, (char[]) b);
		if ((a instanceof double[]) && (b instanceof double[]))
			return Arrays.equals((double[]) a, (double[]) b);
		if ((a instanceof float[]) && (b instanceof float[]))
			return Arrays.equals((float[]) a, (float[]) b);
		if ((a instanceof int[]) && (b instanceof int[]))
			return Arrays.equals((int[]) a, (int[]) b);
		if ((a instanceof long[]) && (b instanceof long[]))
			return Arrays.equals((long[]) a, (long[]) b);
		if ((a instanceof short[]) && (b instanceof short[]))
			return Arrays.equals((short[]) a, (short[]) b);
		return a.equals(b);
	}

	public static boolean equals(Object a, Object b)
	{
		return (a == null) ? (b == null) : a.equals(b);
	}

	/**
	 * Hashes the varargs array itself, so hash(x) gives 31 plus x's hash code and differs from
	 * hashCode(x).
	 */
	public static int hash(Object... values)
	{
		return Arrays.hashCode(values);
	}

	public static int hashCode(Object o)
	{
		return o != null ? o.hashCode() : 0;
	}
	
	@SafeVarargs
	public static <T> T firstNonNull(T... someTs)
	{
		if (someTs != null)
		{
			for (T t : someTs)
			{
				if (t != null)
					return t;
			}
		}
		return null;
	}
	
	@SafeVarargs
	public static <T> List<T> firstNonEmpty(List<T>... someTs)
	{
		if (someTs != null)
		{
			for (List<T> lst : someTs)
			{
				// Each list must be non-null or isEmpty throws; a null varargs array or all-empty
				// lists give an immutable empty list.
				if (!lst.isEmpty())
					return lst;
			}
		}
		return Collections.emptyList();
	}

	public static <T> T defaultIfNull(T obj, T defaultObj)
	{
		// The default is checked first, so a null default throws even when obj is non-null.
		requireNonNull(defaultObj);
		return obj == null ? defaultObj : obj;
	}

	public static <T> T requireNonNull(T obj)
	{
		if (obj == null)
			throw new NullPointerException();
		return obj;
	}

	public static <T> T requireNonNull(T obj, String message)
	{
		if (obj == null)
			throw new NullPointerException(message);
		return obj;
	}

	public static String toString(Object o)
	{
		return o == null ? "null" : o.toString();
	}

	public static String toString(Object o, String nullDefault)
	{
		return (o != null) ? o.toString() : nullDefault;
	}
	
}
