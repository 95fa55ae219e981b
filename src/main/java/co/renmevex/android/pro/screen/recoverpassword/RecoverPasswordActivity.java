/*
 * Screen where a user asks for a password reset by e-mail. onCreate binds the views, gives the
 * toolbar a transparent background and tints the background image. Tapping the send control reads
 * the e-mail field and checks it with ValidatorUtil. A valid address goes to RequestFactory's
 * forgotPassword through the activity's spice manager; any other input shows the invalid-address
 * dialog. The inner callback shows a loading dialog while the request runs, then answers with a
 * success or an error dialog.
 */
package co.renmevex.android.pro.screen.recoverpassword;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.renmevex.android.pro.R;
import co.renmevex.android.pro.app.FysActivity;
import co.renmevex.android.pro.fragment.dialog.Dialogs;
import co.renmevex.android.pro.fragment.dialog.ProgressDialogFragment;
import co.renmevex.android.pro.fragment.dialog.RecoverErrorDialogFragment;
import co.renmevex.android.pro.fragment.dialog.RecoverInvalidDialogFragment;
import co.renmevex.android.pro.fragment.dialog.RecoverSuccessDialogFragment;
import co.renmevex.android.pro.request.RequestCallback;
import co.renmevex.android.pro.request.RequestFactory;
import co.renmevex.android.pro.util.ValidatorUtil;

import com.github.ksoichiro.android.observablescrollview.ScrollUtils;

public class RecoverPasswordActivity extends FysActivity {

    /**
     * Filled by ButterKnife.bind in onCreate and read only when the send control is clicked.
     */
    @BindView(R.id.fragment_recoverpassword_email_edittext)
    TextView emailTextView;
    @BindView(R.id.recover_background)
    ImageView background;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recover_password);
        // Must come after setContentView, because binding looks up ids in the layout that was just
        // set; the bound fields are null before this line.
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.actionbar_recover_password);

        int baseColor = ContextCompat.getColor(this, R.color.primary);
        // Alpha 0 gives a fully transparent toolbar in the primary hue, so the tinted background
        // image shows through it.
        toolbar.setBackgroundColor(ScrollUtils.getColorWithAlpha(0f, baseColor));
        toolbar.setTitle(R.string.title_recover_password);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.fys_white));
        setSupportActionBar(toolbar);
        // getSupportActionBar only returns the toolbar after setSupportActionBar above, so these
        // two calls depend on that order.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // change color
        Drawable drawable = background.getDrawable().mutate();
        // mutate gives this ImageView its own drawable state, so the MULTIPLY filter tints only
        // this screen's image and not other drawables loaded from the same resource.
        drawable.setColorFilter(ContextCompat.getColor(this, R.color.primary), PorterDuff.Mode.MULTIPLY);
    }

    @OnClick(R.id.fragment_recover_password_textview)
    public void onClickRecoverPassword() {
        // The text is not trimmed, so the address goes to both the validator and the request
        // exactly as typed.
        String mail = emailTextView.getText().toString();
        if (ValidatorUtil.isEmailValid(mail)) {
            RequestFactory.with(getSpiceManager()).forgotPassword(mail, new ForgotPasswordCallback());
        } else {
            Dialogs.show(this, new RecoverInvalidDialogFragment());
        }
    }

    /**
     * Inner, non-static class, so it can reach the activity's fragment manager, strings and
     * dialogs. The onProgress flag picks between opening and closing the shared loading dialog.
     */
    private final class ForgotPasswordCallback implements RequestCallback<Void> {

        @Override
        public void onProgress(boolean completed) {
            if (completed) {
                ProgressDialogFragment.dismissDialog(getSupportFragmentManager());
            } else {
                ProgressDialogFragment.showDialog(getSupportFragmentManager(), getString(R.string.loading));
            }
        }

        @Override
        public void onSuccess(Void response) {
            Dialogs.show(RecoverPasswordActivity.this, new RecoverSuccessDialogFragment());
        }

        @Override
        public void onError(Throwable throwable) {
            Dialogs.show(RecoverPasswordActivity.this, new RecoverErrorDialogFragment());
        }
    }
}
