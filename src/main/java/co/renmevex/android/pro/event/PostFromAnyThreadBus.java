package co.renmevex.android.pro.event;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

/**
 * An Otto bus whose subscribers are always called on the main thread: a post from another thread
 * is handed to the main looper.
 */
public class PostFromAnyThreadBus extends Bus
{
	private final Handler mainThread = new Handler(Looper.getMainLooper());

	public PostFromAnyThreadBus()
	{
		super();
	}

	@Override
	public void post(final Object event)
	{
		if (Looper.myLooper() == Looper.getMainLooper()) {
			super.post(event);
		} else {
			mainThread.post(new Runnable() {
				@Override
				public void run() {
					PostFromAnyThreadBus.super.post(event);
				}
			});
		}
	}
}
