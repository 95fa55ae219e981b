package co.renmevex.android.pro.core.util;

import co.renmevex.android.pro.core.dto.fys.v1.Facet;

import com.google.common.collect.Range;
import com.google.common.primitives.Doubles;

/**
 * Orders price range facets whose values read "lower-upper". Each value is parsed into a closed
 * range of doubles, then lower bounds are compared first and upper bounds second.
 */
class PriceRangeComparator extends FacetComparator
{
	private static final String SEP = "-";
	
	private static final String WILD_CARD = "*";
	
	private static final Double ZERO = Double.valueOf("0.0");
	
	private static final Double MAX_VALUE = Double.MAX_VALUE;
	
	private static Range<Double> getRange(Facet facet)
	{
		Range<Double> priceRange = null;
        if (facet != null && facet.getValue() != null) 
        {
        	// Splitting on "-" must give exactly two parts, and "*" means 0 below or
        	// Double.MAX_VALUE above: "100-200" becomes [100, 200] and "*-500" becomes [0, 500].
        	// An unparsable part, or a third part as in "-5-10", gives null.
        	String[] range = facet.getValue().split(SEP);
        	if (range.length == 2) 
        	{
        		String lower = range[0];
        		String upper = range[1];
        		
        		Double lowerValue;
        		if (WILD_CARD.equals(lower))
        		{
        			lowerValue = ZERO;
        		}
        		else 
        		{
        			lowerValue = Doubles.tryParse(lower);
        		}
        		Double upperValue;
        		if (WILD_CARD.equals(upper))
        		{
        			upperValue = MAX_VALUE;
        		}
        		else 
        		{
        			upperValue = Doubles.tryParse(upper);
        		}
        		if (lowerValue != null && upperValue != null)
        		{
        			priceRange = Range.closed(lowerValue, upperValue);
        		}
        	}
        }
        
        return priceRange;
	}
	

	@Override
	public int compare(Facet facet1, Facet facet2) 
	{
		int result = 0;
			
		Range<Double> priceRange1 = getRange(facet1);
		Range<Double> priceRange2 = getRange(facet2);
		
		// If either facet has no parsable range, the pair compares as 0. With valid ranges,
		// 100-200 sorts before 100-300, and both sort before 200-*.
		if (priceRange1 != null && priceRange2 != null) 
		{
			result = Double.compare(priceRange1.lowerEndpoint(), priceRange2.lowerEndpoint());
			if (result == 0) 
			{
				result = Double.compare(priceRange1.upperEndpoint(), priceRange2.upperEndpoint());
			}
		}
        
		return result;
	}

}
