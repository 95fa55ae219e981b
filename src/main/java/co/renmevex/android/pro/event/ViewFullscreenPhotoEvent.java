package co.renmevex.android.pro.event;

/**
 * Asks the image viewer whose id matches to open the photo at the position full screen.
 */
public class ViewFullscreenPhotoEvent
{
	public ViewFullscreenPhotoEvent(int position, int id)
	{
		this.position = position;
		this.id = id;
	}
	public int getPosition() {
		return position;
	}
	public int getId() {
		return id;
	}
	private int position;
	private int id;
}
