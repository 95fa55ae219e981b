package co.renmevex.android.pro.screen.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import co.renmevex.android.pro.R;
import co.renmevex.android.pro.app.FysAnalyticsActivity;
import co.renmevex.android.pro.screen.login.LoginActivity;
import co.renmevex.android.pro.screen.register.RegisterActivity;
import co.renmevex.android.pro.util.IntentsUtil;

/**
 * The screen for a user who is not logged in. It leads to the log-in and to the sign-up. A
 * successful sign-up is handed back to the screen that opened this one for a result; otherwise
 * it is announced here.
 */
public class WelcomeActivity extends FysAnalyticsActivity {

    private static final int REGISTER_REQUEST = IntentsUtil.getRequestCode(R.layout.activity_register);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.welcome_log_in_button)
    public void onLogInClick() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    @OnClick(R.id.welcome_sign_up_button)
    public void onSignUpClick() {
        startActivityForResult(new Intent(this, RegisterActivity.class), REGISTER_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REGISTER_REQUEST && resultCode == RESULT_OK) {
            if (getCallingActivity() != null) {
                setResult(RESULT_OK, data);
                finish();
            } else {
                final Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), getString(R.string.register_success_msg), Snackbar.LENGTH_LONG);
                ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setMaxLines(3);
                snackbar.show();
            }
        }
    }
}
