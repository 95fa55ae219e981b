/*
 * Carries the SearchCriteriaQuery given at construction; the reference is stored as it is, and it
 * may be null.
 */
package co.renmevex.android.pro.event;

import co.renmevex.android.pro.core.dto.fys.v1.SearchCriteriaQuery;

public class SearchPropertyAddressEvent
{

	public SearchCriteriaQuery getSearchCriteriaQuery()
	{
		return searchCriteriaQuery;
	}

	public SearchPropertyAddressEvent(SearchCriteriaQuery aSearchCriteriaQuery)
	{
		super();
		searchCriteriaQuery = aSearchCriteriaQuery;
	}

	private SearchCriteriaQuery searchCriteriaQuery;

}
