package co.renmevex.android.pro.event;

/**
 * Represents a change in the map camera position. 
 * 
 */
public class CameraChangeEvent 
{
	/**
	 * Carries no data, so receivers react to the type alone.
	 */
	public CameraChangeEvent()
	{
		super();
	}

}
