/*
 * Validates the typed email and password, then sends a login request through the request factory.
 * The callback drives a progress dialog and reports the result. On success it logs analytics and
 * subscribes push topics for the first agency, schedules a re-login alarm and starts the dashboard
 * in a new task. On failure it searches the error's cause chain for an account answer and picks a
 * message from its meta code, falling back to the error dialog.
 */
package co.renmevex.android.pro.screen.login;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.renmevex.android.pro.R;
import co.renmevex.android.pro.analytics.Analytics;
import co.renmevex.android.pro.app.FysAnalyticsActivity;
import co.renmevex.android.pro.core.dto.fys.v1.Account;
import co.renmevex.android.pro.core.dto.fys.v1.AccountMeta;
import co.renmevex.android.pro.fragment.dialog.Dialogs;
import co.renmevex.android.pro.fragment.dialog.LoginErrorDialogFragment;
import co.renmevex.android.pro.fragment.dialog.ProgressDialogFragment;
import co.renmevex.android.pro.intent.ReloginIntent;
import co.renmevex.android.pro.request.RequestCallback;
import co.renmevex.android.pro.request.RequestFactory;
import co.renmevex.android.pro.screen.dashboard.DashBoardActivity;
import co.renmevex.android.pro.screen.recoverpassword.RecoverPasswordActivity;
import co.renmevex.android.pro.util.FirebaseTopicHelper;
import co.renmevex.android.pro.util.ValidatorUtil;

import com.google.common.base.Optional;
import com.google.firebase.FirebaseApp;
import com.renteto.pns.FirebaseHelper;

import java.util.List;

import retrofit.RetrofitError;

/**
 * Log-in with email and password. On success the dashboard replaces this task; a refusal is
 * explained from the meta code of the answer.
 */
public class LoginActivity extends FysAnalyticsActivity {

    @BindView(R.id.login_email_edittext)
    EditText emailEditText;
    @BindView(R.id.login_password_edittext)
    EditText passwordEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.actionbar_login);
        toolbar.setTitle(R.string.title_log_in);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @OnClick(R.id.login_button)
    public void onClickLogin() {
        // Input is checked in order, email then password. The first failure shows its toast and
        // returns without sending anything.
        final String email = emailEditText.getText().toString();
        final String password = passwordEditText.getText().toString();
        if (!ValidatorUtil.isEmailValid(email)) {
            Toast.makeText(this, R.string.register_validate_email, Toast.LENGTH_LONG).show();
            return;
        }
        // Only an empty password is refused here; a password of spaces passes and is left to the
        // server.
        if (password.isEmpty()) {
            Toast.makeText(this, R.string.login_validate_password, Toast.LENGTH_LONG).show();
            return;
        }
        // The callback is an inner class, so it can reach the activity's fragment manager and
        // dialogs when the answer arrives.
        RequestFactory.with(getSpiceManager()).login(getAuthTokenManager(), email, password, new LoginCallback());
    }

    @OnClick(R.id.login_forgot_password)
    public void onClickForgotPassword() {
        startActivity(new Intent(this, RecoverPasswordActivity.class));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void onLoggedIn(Account account) {
        final List<String> agencies = account.getAgencies();
        // Analytics and push subscriptions use only the first agency. An account with no agencies
        // skips both but still goes on to the dashboard.
        if (!agencies.isEmpty()) {
            final String agencyId = agencies.get(0);
            Analytics.logLogin(account.getUserId(), agencyId);
            // The same per-user push topics the application subscribes at start for a logged-in
            // account.
            if (!FirebaseApp.getApps(this).isEmpty()) {
                FirebaseHelper.subscribeToAlias(account.getUserId());
                FirebaseTopicHelper.subscribeToAgency(agencyId);
            }
        }
        scheduleRelogin();

        final Intent intent = new Intent(this, DashBoardActivity.class);
        // NEW_TASK with CLEAR_TASK removes this screen and everything under it, so back from the
        // dashboard does not return to the login.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Sets the first re-login alarm, half a day from now. Each time it fires, ReloginAlarmReceiver
     * logs in again and schedules the following ones with the same pending intent.
     */
    private void scheduleRelogin() {
        final AlarmManager alarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Request code 0 and the same intent give the same pending intent on later calls. A new
        // login therefore replaces a pending alarm instead of adding a second one.
        final PendingIntent pending = PendingIntent.getBroadcast(this, 0, new ReloginIntent(), 0);
        // RTC_WAKEUP counts in wall-clock milliseconds and wakes the device. For example, at time
        // T the alarm is set for T + 43,200,000 ms.
        alarm.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_HALF_DAY, pending);
    }

    /**
     * A suspended account, an unconfirmed email and an account that is not an agent are named in a
     * snackbar; any other refusal shows the log-in error dialog.
     */
    private void showLoginError(AccountMeta meta) {
        final int message;
        if (meta.codeIs(AccountMeta.USER_SUSPENDED)) {
            message = R.string.log_in_error_suspended;
        } else if (meta.codeIs(AccountMeta.EMAIL_NOT_CONFIRMED)) {
            message = R.string.log_in_error_email_not_confirmed;
        } else if (meta.codeIs(AccountMeta.NOT_AGENT)) {
            message = R.string.log_in_error_not_agent;
        } else {
            Dialogs.show(this, new LoginErrorDialogFragment());
            return;
        }
        // The snackbar is anchored on the email field's view, which Snackbar uses to find a parent
        // to show in.
        Snackbar.make(emailEditText, getString(message), Snackbar.LENGTH_LONG).show();
    }

    /**
     * A refused log-in answers with an account whose meta holds the reason; the request's error
     * keeps that answer as its cause.
     */
    private static Optional<AccountMeta> getMeta(Throwable throwable) {
        // Walks the cause chain starting from the thrown error itself, so a RetrofitError wrapped
        // by the request layer is still found. The first one with a response whose body reads as
        // an account wins.
        for (Throwable t = throwable; t != null; t = t.getCause()) {
            if (t instanceof RetrofitError && ((RetrofitError) t).getResponse() != null) {
                final Account account = (Account) ((RetrofitError) t).getBodyAs(Account.class);
                if (account != null) {
                    // The account's meta may itself be absent. The search then stops here with
                    // that absence instead of trying further causes.
                    return account.getMeta();
                }
            }
        }
        return Optional.absent();
    }

    private final class LoginCallback implements RequestCallback<Account> {
        @Override
        public void onProgress(boolean completed) {
            // The dialog shows when the request starts and is dismissed on completion.
            if (completed) {
                ProgressDialogFragment.dismissDialog(getSupportFragmentManager());
            } else {
                ProgressDialogFragment.showDialog(getSupportFragmentManager(), getString(R.string.loading));
            }
        }

        @Override
        public void onSuccess(Account account) {
            onLoggedIn(account);
        }

        @Override
        public void onError(Throwable throwable) {
            final Optional<AccountMeta> meta = getMeta(throwable);
            // No readable reason, as with a failure that has no response, also gets the generic
            // error dialog.
            if (meta.isPresent()) {
                showLoginError(meta.get());
            } else {
                Dialogs.show(LoginActivity.this, new LoginErrorDialogFragment());
            }
        }
    }
}
