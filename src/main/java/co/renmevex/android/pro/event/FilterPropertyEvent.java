/*
 * Bundles a property list, a contract code, a count and two flags, all set once in the constructor
 * and only read afterwards.
 */
package co.renmevex.android.pro.event;

import co.renmevex.android.pro.core.dto.fys.v1.Property;

import java.util.List;

public class FilterPropertyEvent
{
	private final List<Property> properties;

    private final int propertyContract;

    private final int count;

    private boolean isCache;

    private boolean noFacets;


    public FilterPropertyEvent(List<Property> someProperties, int aPropertyContract, int aCount, boolean cache, boolean aNoFacets)
	{
		// The list is stored as passed, without copying, so later changes to it show through
		// getProperties.
		properties = someProperties;
		propertyContract = aPropertyContract;
		count = aCount;
        isCache = cache;
        noFacets = aNoFacets;
	}
	
	public List<Property> getProperties()
	{
		return properties;
	}

	public int getPropertyContract()
	{
		return propertyContract;
	}

    public int getCount()
    {
		return count;

	}

    public boolean isCache(){
        return isCache;
    }

    public boolean isNoFacets(){
        return noFacets;
    }

}
