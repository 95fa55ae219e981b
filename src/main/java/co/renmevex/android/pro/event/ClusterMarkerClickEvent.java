package co.renmevex.android.pro.event;

import com.google.android.gms.maps.model.Marker;

public class ClusterMarkerClickEvent
{
	/**
	 * @param marker - clicked marker
	 */
	public ClusterMarkerClickEvent(Marker marker)
	{
		this.marker = marker;
	}

	/**
	 * @return clicked marker
	 */
	public Marker getMarker()
	{
		return marker;
	}

	/**
	 * Held as given. A null marker is not rejected.
	 */
	private Marker marker;
}
