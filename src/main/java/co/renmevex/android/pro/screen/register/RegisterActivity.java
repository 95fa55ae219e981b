/*
 * Sign-up screen for a professional account. onCreate binds the form, styles the toolbar and
 * background, and collects the four account-type buttons into listButton before attaching
 * listeners. Checking a type button unchecks the others and fades the company box in or out. Each
 * text field recolors its icon on focus. onClickSignUp lets readAccountType set type and company,
 * then validates the form in a fixed order and logs analytics before sending the register request.
 * Success ends the activity with RESULT_OK; failure shows a snackbar.
 */
package co.renmevex.android.pro.screen.register;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.renmevex.android.pro.R;
import co.renmevex.android.pro.analytics.Analytics;
import co.renmevex.android.pro.analytics.FacebookAnalytics;
import co.renmevex.android.pro.app.FysAnalyticsActivity;
import co.renmevex.android.pro.fragment.dialog.ProgressDialogFragment;
import co.renmevex.android.pro.request.RequestCallback;
import co.renmevex.android.pro.request.RequestFactory;
import co.renmevex.android.pro.usecase.fys.Register;
import co.renmevex.android.pro.util.ValidatorUtil;
import co.renmevex.android.pro.widget.FysCheckButton;
import co.renmevex.android.pro.widget.FysRegisterCheckButton;

import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.google.common.base.Strings;

import java.util.ArrayList;

public class RegisterActivity extends FysAnalyticsActivity {

    @BindView(R.id.fragment_register_name_edittext)
    EditText nameEditText;
    @BindView(R.id.fragment_register_phone_edittext)
    EditText phoneEditText;
    @BindView(R.id.fragment_register_email_edittext)
    EditText emailEditText;
    @BindView(R.id.fragment_register_company_edittext)
    EditText companyEditText;
    @BindView(R.id.fragment_register_company_box)
    LinearLayout companyBox;

    @BindView(R.id.fragment_register_owner_button)
    FysRegisterCheckButton ownerButton;
    @BindView(R.id.fragment_register_agent_button)
    FysRegisterCheckButton agentButton;
    @BindView(R.id.fragment_register_broker_button)
    FysRegisterCheckButton brokerButton;
    @BindView(R.id.fragment_register_developer_button)
    FysRegisterCheckButton developerButton;

    @BindView(R.id.fragment_register_switch)
    SwitchCompat subscribeSwitch;

    @BindView(R.id.fragment_register_nameIcon)
    ImageView nameIcon;
    @BindView(R.id.fragment_register_phoneIcon)
    ImageView phoneIcon;
    @BindView(R.id.fragment_register_companyIcon)
    ImageView companyIcon;
    @BindView(R.id.fragment_register_emailIcon)
    ImageView emailIcon;
    @BindView(R.id.register_background)
    ImageView background;

    /**
     * The four account-type buttons. Filled in onCreate before setUpListeners, because their listeners
     * walk this list.
     */
    private ArrayList<FysRegisterCheckButton> listButton = new ArrayList<>();

    /**
     * Null until readAccountType finds a checked button; onClickSignUp refuses to send while it is
     * null.
     */
    private Register.Type type;

    /**
     * Company text for Broker or Developer, otherwise null; only readAccountType sets it.
     */
    private String company;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Has to follow setContentView so the ids resolve in this layout.
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.actionbar_register);

        int baseColor = ContextCompat.getColor(this, R.color.fys_register_primary);
        // Alpha 0 makes the toolbar background transparent while keeping the register color.
        toolbar.setBackgroundColor(ScrollUtils.getColorWithAlpha(0f, baseColor));
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.fys_white));
        toolbar.setTitle(R.string.register_sign_up);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // change color
        Drawable drawable = background.getDrawable().mutate();
        // mutate keeps this tint from reaching other drawables made from the same resource.
        drawable.setColorFilter(ContextCompat.getColor(this, R.color.fys_register_primary), PorterDuff.Mode.MULTIPLY);

        // This order is the scan order in readAccountType. If several buttons were checked, the
        // last one here would win.
        listButton.add(ownerButton);
        listButton.add(agentButton);
        listButton.add(brokerButton);
        listButton.add(developerButton);
        // Must come after the list is filled; with an empty list no type button would get a
        // listener.
        setUpListeners();
    }

    @OnClick(R.id.fragment_register_sign_up_pro_textview)
    public void onClickSignUp() {
        String name = nameEditText.getText().toString();
        String phone = phoneEditText.getText().toString();
        String email = emailEditText.getText().toString();
        boolean subscribe = subscribeSwitch.isChecked();
        // Runs before validation so type and company match the buttons as they stand at this
        // click.
        readAccountType();

        // Only the first failing check shows a toast: with an empty name and an empty phone, only
        // the name message appears. Name and phone are rejected only when empty, so a field of
        // spaces passes.
        if (Strings.isNullOrEmpty(name)) {
            Toast.makeText(this, getString(R.string.register_validate_name), Toast.LENGTH_LONG).show();
        } else if (Strings.isNullOrEmpty(phone)) {
            Toast.makeText(this, getString(R.string.register_validate_phone), Toast.LENGTH_LONG).show();
        } else if (Strings.isNullOrEmpty(email) || !ValidatorUtil.isEmailValid(email)) {
            Toast.makeText(this, getString(R.string.register_validate_email), Toast.LENGTH_LONG).show();
        } else if (type == null) {
            Toast.makeText(this, getString(R.string.register_choose_type), Toast.LENGTH_LONG).show();
        } else if ((Register.Type.Broker == type || Register.Type.Developer == type) && Strings.isNullOrEmpty(company)) {
            Toast.makeText(this, R.string.register_validate_company, Toast.LENGTH_LONG).show();
        } else {
            // type is non-null here because of the check above, so type.name() cannot throw.
            FacebookAnalytics.logRegister(company, type.name());
            Analytics.logRegister(company, name, phone, email, type.name());
            // The request carries type.value, while the analytics calls above get type.name().
            RequestFactory.with(getSpiceManager()).register(company, name, phone, email, type.value, subscribe, new RegisterCallback());
        }
    }

    /**
     * Matches each checked button's label against the string resources. A checked button whose
     * text matches none of the four leaves type null, which onClickSignUp reports as no type
     * chosen.
     */
    public void readAccountType() {
        // Cleared first, so a type or company from an earlier attempt is not sent again.
        type = null;
        company = null;
        for (FysRegisterCheckButton button : listButton) {
            if (button.isChecked()) {
                if (button.getText().equals(getString(R.string.register_agent))) {
                    type = Register.Type.Agent;
                } else if (button.getText().equals(getString(R.string.register_broker))) {
                    // The company field is read only for Broker and Developer, and is ignored for
                    // the other types even when it has text.
                    company = companyEditText.getText().toString();
                    type = Register.Type.Broker;
                } else if (button.getText().equals(getString(R.string.register_developer))) {
                    company = companyEditText.getText().toString();
                    type = Register.Type.Developer;
                } else if (button.getText().equals(getString(R.string.register_owner))) {
                    type = Register.Type.Owner;
                }
            }
        }
    }

    /**
     * Each listener captures its own buttonSelect and calls uncheck on every other button in
     * listButton. The four focus listeners added below share the two colors read once.
     */
    public void setUpListeners() {
        for (final FysRegisterCheckButton buttonSelect : listButton) {
            buttonSelect.setOnCheckedChangeListener(new FysCheckButton.OnCheckedChangeListener() {
                @Override
                public void onCheck() {
                    for (FysRegisterCheckButton button : listButton) {
                        if (button != buttonSelect) {
                            button.uncheck();
                        }
                        // Any label other than owner or agent, that is broker or developer, fades
                        // the company box in; owner and agent fade it out.
                        if (!(buttonSelect.getText().equals(getString(R.string.register_owner))) && !(buttonSelect.getText().equals(getString(R.string.register_agent)))) {
                            // Visibility changes only when the 300 ms fade ends: VISIBLE after
                            // fading in, GONE after fading out. setListener replaces any listener
                            // left on the box's animator by an earlier check.
                            companyBox.animate().alpha(1.0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    companyBox.setVisibility(View.VISIBLE);
                                }
                            });

                        } else {
                            companyBox.animate().alpha(0.0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    companyBox.setVisibility(View.GONE);
                                }
                            });
                        }
                    }
                }

                @Override
                public void onUncheck() {
                }
            });
        }
        final int colorDefault = ContextCompat.getColor(this, R.color.fys_default_gray);
        final int colorFocused = ContextCompat.getColor(this, R.color.fys_register_primary);

        nameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The icon takes the register color while its field has focus and the default gray
                // otherwise; the other three fields follow the same rule.
                nameIcon.setColorFilter(hasFocus ? colorFocused : colorDefault);
            }
        });

        phoneEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                phoneIcon.setColorFilter(hasFocus ? colorFocused : colorDefault);
            }
        });

        companyEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                companyIcon.setColorFilter(hasFocus ? colorFocused : colorDefault);
            }
        });

        emailEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                emailIcon.setColorFilter(hasFocus ? colorFocused : colorDefault);
            }
        });
    }

    /**
     * onProgress opens the shared loading dialog on false and closes it on true.
     */
    private final class RegisterCallback implements RequestCallback<Void> {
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
            // RESULT_OK with an empty intent tells the starting screen that registration
            // succeeded; no data is returned.
            setResult(AppCompatActivity.RESULT_OK, new Intent());
            finish();
        }

        @Override
        public void onError(Throwable throwable) {
            // The form is left filled, so the user can try again without retyping.
            Snackbar.make(nameEditText, getString(R.string.register_fail_msg), Snackbar.LENGTH_LONG).show();
        }
    }
}
