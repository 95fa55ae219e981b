/*
 * Has no fields, so a receiver can act only on the event's type.
 */
package co.renmevex.android.pro.event;

public class CloseInfoWindowEvent
{
	public CloseInfoWindowEvent()
	{
		super();
	}
}
