package co.renmevex.android.pro.event;

import co.renmevex.android.pro.core.dto.fys.v1.Property;

import java.util.List;

/**
 * A list has been updated with the given filtered list.
 * 
 *
 */
public class PropertyListUpdateEvent
{
	/**
	 * @param original
	 *            the original list of properties
	 * @param filtered
	 *            the filtered list of properties
	 */
	public PropertyListUpdateEvent(List<Property> original, List<Property> filtered)
	{
		// Both lists are kept by reference, so later changes to them show through the getters.
		// Either may be null.
		this.original = original;
		this.filtered = filtered;
	}

	public List<Property> getOriginal()
	{
		return original;
	}

	public List<Property> getFiltered()
	{
		return filtered;
	}

	private final List<Property> original;

	private final List<Property> filtered;

}
