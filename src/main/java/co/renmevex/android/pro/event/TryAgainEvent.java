/*
 * Carries a map area as the latitude and longitude of its north-east and south-west corners, taken
 * in that argument order.
 */
package co.renmevex.android.pro.event;

public class TryAgainEvent
{

    /**
     * The empty constructor leaves all four coordinates at 0.0, which the getters cannot tell
     * apart from a real zero.
     */
    public TryAgainEvent()
    {
    }

    public TryAgainEvent( double neLat, double neLong, double swLat, double swLong )
    {
        this.neLat = neLat;
        this.neLong = neLong;
        this.swLat = swLat;
        this.swLong = swLong;
    }

    public double getNeLat()
    {
        return neLat;
    }

    public double getNeLong()
    {
        return neLong;
    }

    public double getSwLat()
    {
        return swLat;
    }

    public double getSwLong()
    {
        return swLong;
    }

    private double neLat;
    private double neLong;
    private double swLat;
    private double swLong;
}
