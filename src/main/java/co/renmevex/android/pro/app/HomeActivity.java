/*
 * Splash screen that shows a layout, tints the status bar on Lollipop and later, and once it has
 * stayed resumed for the delay, finishes itself and opens the dashboard for a logged-in user or
 * the welcome screen otherwise.
 */
package co.renmevex.android.pro.app;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import co.renmevex.android.pro.R;
import co.renmevex.android.pro.screen.dashboard.DashBoardActivity;
import co.renmevex.android.pro.screen.welcome.WelcomeActivity;

public class HomeActivity extends FysAnalyticsActivity {


    private Handler handler;
    private Runnable runnable;
    /**
     * Delay in milliseconds before leaving the splash, so 1000 means one second.
     */
    private static final int SPLASH_DELAY = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView();
        updateStatusBar();
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                // finish() is requested before the next screen starts, so the splash is not left
                // in the back stack; isFinishing() then confirms the request before navigating.
                HomeActivity.this.finish();
                if (isFinishing()) {
                    startActivity(getNextScreenIntent());
                    // Replaces the default transition with a fade out of the splash and a fade in
                    // of the next screen.
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            }
        };
    }

    private void setContentView(){
        setContentView(R.layout.activity_splash_pro);
    }

    private Intent getNextScreenIntent() {
        // Login state is read when the runnable fires, not at onCreate, so a login completed
        // elsewhere in the meantime is honoured.
        return getAuthTokenManager().isLoggedIn() ? new Intent (this, DashBoardActivity
                .class): new Intent(this, WelcomeActivity.class);
    }

    private void updateStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.primary_transparent));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted on every resume, replacing one still pending, and removed in onStop. Leaving
        // before the second passes cancels the navigation, and returning restarts the full delay.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, SPLASH_DELAY);
    }

    @Override
    protected void onStop() {
        super.onStop();
        handler.removeCallbacks(runnable);
    }
}
