/*
 * Static helpers for facet lists: choosing a sort order for a facet group, and joining facet
 * schema names into one comma-separated string.
 */
package co.renmevex.android.pro.core.util;

import co.renmevex.android.pro.core.dto.fys.v1.Facet;
import co.renmevex.android.pro.core.dto.fys.v1.FacetGroup;

import com.google.common.base.Optional;

import java.util.List;

public class Facets 
{
	
	private Facets()
	{
		super();
	}

	private static final String SCHEMA_PRICE_RANGE_RENT = "price_range_rent";
	
	private static final String SCHEMA_PRICE_RANGE_SALE = "price_range_sale";
	

	/**
	 * Returns a PriceRangeComparator only when the group's schema name equals one of the two price
	 * range names; any other name, including null, gives an absent Optional.
	 */
	public static Optional<FacetComparator> getComparator(FacetGroup group)
	{
		String schemaName = group.getSchemaName();
		FacetComparator comparator = null;
		if (SCHEMA_PRICE_RANGE_RENT.equals(schemaName) || SCHEMA_PRICE_RANGE_SALE.equals(schemaName))
		{
			comparator = new PriceRangeComparator();
		}
		return Optional.fromNullable(comparator);
	}
	
	public static String facetsAsString(List<Facet> facets)
	{
		// An empty list gives the empty string; facets named a, b, c give "a,b,c", with no
		// trailing comma.
		String listFacets = "";
		if (!facets.isEmpty())
        {
            listFacets = listFacets + facets.get(0).getSchemaName();

            for (int i = 1; i < facets.size(); i++)
            {
                listFacets = listFacets + "," + facets.get(i).getSchemaName();
            }
        }
		return listFacets;
	}
	
}
