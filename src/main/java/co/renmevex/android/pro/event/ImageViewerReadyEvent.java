/*
 * Carries one int id, set at construction and read through getId.
 */
package co.renmevex.android.pro.event;

public class ImageViewerReadyEvent
{
	public ImageViewerReadyEvent(int id)
	{
		this.id = id;
	}
	public int getId() {
		return id;
	}
	private int id;
}
