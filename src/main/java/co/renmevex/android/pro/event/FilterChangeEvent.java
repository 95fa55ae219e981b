package co.renmevex.android.pro.event;

import co.renmevex.android.pro.model.Filter;
import co.renmevex.android.pro.model.FilterItem;

import com.google.common.base.Preconditions;

import java.util.Collection;

/**
 * Represents a change in a facet. 
 * 
 */
public class FilterChangeEvent 
{
	/**
	 * @param someFilters    the complete collection of filters being applied
	 * @param anEffectedFilter the filter affected by the change
	 * @param someEffectedItems the items that have been changed, might belong to other filters
	 */
	public FilterChangeEvent(Collection<Filter> someFilters, Filter anEffectedFilter, Collection<FilterItem> someEffectedItems)
	{
		// A null argument throws NullPointerException here, at construction, rather than in a
		// receiver. The collections are kept by reference, not copied.
		allFilters = Preconditions.checkNotNull(someFilters); 
		effectedFilter = Preconditions.checkNotNull(anEffectedFilter);
		effectedItems = Preconditions.checkNotNull(someEffectedItems);
	}
	
	public Collection<Filter> getAllFilters()
	{
		return allFilters;
	}
	
	public Filter getEffectedFilter()
	{
		return effectedFilter;
	}

	public Collection<FilterItem> getEffectedItems()
	{
		return effectedItems;
	}

	private final Collection<Filter> allFilters;

	private final Filter effectedFilter;

	private final Collection<FilterItem> effectedItems;
}
