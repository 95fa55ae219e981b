package co.renmevex.android.pro;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README): `mvn -q test -Dtest=StartApp`. Starts the replacement server and the app
 * from its launcher, follows the screens it opens, prints each one and saves its screenshot under
 * target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity screen = AppDriver.launch();
        System.out.println("listings server: " + AppDriver.startServer().url());
        for (int i = 1; screen != null; i++) {
            System.out.println("screen " + i + ": " + screen.getClass().getName() + " -> "
                    + AppDriver.screenshot(screen, i + "-" + screen.getClass().getSimpleName()));
            AppDriver.idleFor(1500);
            screen = AppDriver.startNext();
        }
    }
}
