package co.renmevex.android.pro.event;

/**
 * Represents a clear of all filters. 
 * 
 */
public class ClearAllFiltersEvent 
{
	/**
	 * Creates an event.
	 */
	public ClearAllFiltersEvent()
	{
		// Holds no state. The type alone is the signal.
		super();
	}
	
}
