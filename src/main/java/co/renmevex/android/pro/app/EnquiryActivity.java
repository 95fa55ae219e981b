/*
 * Shows an enquiry form for one property listing and sends the visitor's name, email, phone and
 * message through RequestFactory. onCreate binds the views, copies the listing and company details
 * from the intent, restores saved contact fields from this activity's preferences, and then calls
 * updateUI. updateUI requests the signed-in user's agency, so that user's entry can later
 * overwrite and lock those fields. One TextWatcher on all four inputs reruns updateEnquiryButton,
 * which recolours the send button using the same checks onSendButtonClick applies before
 * submitting. EnquiryCallback reports the result and closes the screen on success, and onStop
 * saves name, phone and email for the next visit.
 */
package co.renmevex.android.pro.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.renmevex.android.pro.R;
import co.renmevex.android.pro.account.AuthTokenManager;
import co.renmevex.android.pro.analytics.Analytics;
import co.renmevex.android.pro.core.dto.fys.v1.Agency;
import co.renmevex.android.pro.core.dto.fys.v1.AgencyUser;
import co.renmevex.android.pro.core.dto.fys.v1.EnquiryResponse;
import co.renmevex.android.pro.fragment.dialog.ProgressDialogFragment;
import co.renmevex.android.pro.intent.EnquiryIntent;
import co.renmevex.android.pro.request.RequestCallback;
import co.renmevex.android.pro.request.RequestFactory;
import co.renmevex.android.pro.util.ValidatorUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.common.base.Strings;
import com.makeramen.roundedimageview.RoundedImageView;

public class EnquiryActivity extends FysAnalyticsActivity {
   /**
    * Keys into this activity's own preferences from getPreferences, so other screens do not share
    * these values; onStop writes them and loadPreferences reads them back.
    */
   private final String KEY_NAME = "enquiry_name";
   private final String KEY_PHONE = "enquiry_phone";
   private final String KEY_EMAIL = "enquiry_email";
   /**
    * Assigned by ButterKnife.bind in onCreate, so none of these views may be touched before that
    * call.
    */
   @BindView(R.id.property_detail_name_edittext)  EditText nameEditText;
   @BindView(R.id.property_detail_email_edittext) EditText emailEditText;
   @BindView(R.id.property_detail_phone_edittext) EditText phoneEditText;
   @BindView(R.id.property_detail_message_edittext) EditText messageEditText;
   @BindView(R.id.property_detail_agency_image) RoundedImageView agencyLogo;
   @BindView(R.id.property_detail_agency_name) TextView agencyName;
   @BindView(R.id.property_detail_enquiry_title) TextView title;
   @BindView(R.id.enquiry_background) ImageView background;
   @BindView(R.id.enquiry_send_button) TextView sendButton;
   @BindView(R.id.user_icon) ImageView userIcon;
   @BindView(R.id.email_icon) ImageView emailIcon;
   @BindView(R.id.phone_icon) ImageView phoneIcon;
   @BindView(R.id.message_icon) ImageView messageIcon;


   /**
    * Listing and company details set once by handleIntent and then passed unchanged into
    * sendEnquiry, the analytics calls and the header texts.
    */
   private String representantId;
   private String companyName;
   private String companyLogo;
   private String representantPicture;
   /**
    * The four input values as last read by updateEnquiryButton or onSendButtonClick;
    * EnquiryCallback logs userName and userEmail from here.
    */
   private String userEmail;
   private String userMessage;
   private String userName;
   private String propertyTitle;
   private String propertyId;
   private String userPhone;
   private String companyPhone;
   private String companyEmail;
   private String externalId;
   private String companyUrl;
   private String propertyUrl;
   /**
    * Set to this activity in onCreate and used as the Context for the callbacks' toasts.
    */
   private Context context;


   {
      // Runs in the instance initializer, before onCreate, so the watcher exists when updateUI
      // registers it. The field declared below has no initializer of its own, so this assignment
      // is kept. Only onTextChanged acts: each edit in any of the four fields re-evaluates the
      // send button's colour.
      mTextWatcher = new TextWatcher() {
         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {

         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateEnquiryButton();
         }

         @Override
         public void afterTextChanged(Editable s) {

         }
      };
   }

   TextWatcher mTextWatcher;


   /**
    * ButterKnife.bind must come before loadPreferences and updateUI because both touch bound
    * views. handleIntent must come before updateUI, which reads companyLogo, propertyUrl,
    * companyName and propertyTitle. Preferences are restored before updateUI attaches the
    * watchers, so restoring text does not trigger updateEnquiryButton; updateUI calls it once at
    * the end instead.
    */
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      context = this;
      setContentView(R.layout.activity_enquiry);
      ButterKnife.bind(this);
      handleIntent(getIntent());
      Toolbar toolbar = (Toolbar) findViewById(R.id.actionBar);
      this.setSupportActionBar(toolbar);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setTitle("");
      toolbar.setBackgroundColor(getResources().getColor(android.R.color.transparent));
      loadPreferences();
      updateUI();
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      // Inflate the menu; this adds items to the action bar if it is present.
      getMenuInflater().inflate(R.menu.menu_enquiry, menu);
      return true;
   }

   /**
    * Home goes through onBackPressed so the swipe-back exit animation is used. The call item opens
    * the dialer through onCallButtonClick, and any other item goes to the superclass.
    */
   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      boolean result;
      int id = item.getItemId();
      if (android.R.id.home == id) {
         onBackPressed();
         result = true;
      } else if (R.id.menu_item_call == id) {
         onCallButtonClick();
         result = true;

      } else {
         result = super.onOptionsItemSelected(item);
      }
      return result;

   }

   /**
    * Any extra the sender left out stays null.
    */
   private void handleIntent(final Intent intent) {
      representantId = intent.getStringExtra(EnquiryIntent.EXTRA_ID);
      companyName = intent.getStringExtra(EnquiryIntent.EXTRA_COMPANY_NAME);
      companyLogo = intent.getStringExtra(EnquiryIntent.EXTRA_COMPANY_LOGO);
      representantPicture = intent.getStringExtra(EnquiryIntent.EXTRA_REPRESENTANT_PICTURE);
      companyPhone = intent.getStringExtra(EnquiryIntent.EXTRA_COMPANY_PHONE);
      companyEmail = intent.getStringExtra(EnquiryIntent.EXTRA_COMPANY_EMAIL);
      companyUrl = intent.getStringExtra(EnquiryIntent.EXTRA_COMPANY_URL);
      propertyId = intent.getStringExtra(EnquiryIntent.EXTRA_PROPERTY_ID);
      propertyTitle = intent.getStringExtra(EnquiryIntent.EXTRA_PROPERTY_TITLE);
      externalId = intent.getStringExtra(EnquiryIntent.EXTRA_PROPERTY_EXTERNAL_ID);
      propertyUrl = intent.getStringExtra(EnquiryIntent.EXTRA_PROPERTY_URL);

   }

   /**
    * Starts the agency lookup first; its callback may overwrite the name, phone and email that
    * loadPreferences restored. Each focus listener tints only its own input's icon: the primary
    * colour while focused, default grey otherwise.
    */
   @SuppressLint("SetTextI18n")
   public void updateUI() {
      loadUserContact();
      final int colorDefault = getResources().getColor(R.color.fys_default_gray);
      final int colorFocused = getResources().getColor(R.color.primary);
      messageEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
         @Override
         public void onFocusChange(View v, boolean hasFocus) {
            messageIcon.setColorFilter(hasFocus ? colorFocused : colorDefault);
         }
      });
      nameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
         @Override
         public void onFocusChange(View v, boolean hasFocus) {
            userIcon.setColorFilter(hasFocus ? colorFocused : colorDefault);
         }
      });
      phoneEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
         @Override
         public void onFocusChange(View v, boolean hasFocus) {
            phoneIcon.setColorFilter(hasFocus ? colorFocused : colorDefault);
         }
      });
      emailEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
         @Override
         public void onFocusChange(View v, boolean hasFocus) {
            emailIcon.setColorFilter(hasFocus ? colorFocused : colorDefault);
         }
      });

      messageEditText.addTextChangedListener(mTextWatcher);
      nameEditText.addTextChangedListener(mTextWatcher);
      phoneEditText.addTextChangedListener(mTextWatcher);
      emailEditText.addTextChangedListener(mTextWatcher);
      Glide.with(this)
            .load(companyLogo)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.drawable.ic_launcher_clean)
            .into(agencyLogo);
      // A null or empty propertyUrl is swapped for the literal "nourl" before loading; in every
      // case the landing background serves as both the placeholder and the error image.
      Glide.with(this)
            .load(Strings.isNullOrEmpty(propertyUrl) ? "nourl" : propertyUrl)
            .placeholder(R.drawable.landing_background)
            .error(R.drawable.landing_background)
            .into(background);
      // The prefix strings are joined to the value with no separator, so any spacing has to come
      // from R.string.by and R.string.co_brokering_for.
      agencyName.setText(getString(R.string.by) + companyName);
      title.setText(getString(R.string.co_brokering_for) + propertyTitle);
      // Sets the first colour, because the restored text was filled in before any watcher was
      // listening.
      updateEnquiryButton();
   }


   /**
    * Checks run in a fixed order and only the first failure is reported: name, then message, then
    * email format, then phone. For example, with a name and a message but an email without a valid
    * form, only the enter_email toast appears, even if the phone is also empty. Only the phone
    * toast uses LENGTH_LONG. The request is sent only when all four checks pass.
    */
   @OnClick(R.id.enquiry_send_button)
   public void onSendButtonClick() {
      this.userName = nameEditText.getText().toString();
      this.userMessage = messageEditText.getText().toString();
      this.userPhone = phoneEditText.getText().toString();
      this.userEmail = emailEditText.getText().toString();
      String userId;
      // The anonymous marker is sent as a null user id, so a signed-out sender's request carries
      // no user.
      if (AuthTokenManager.ID_ANONYMOUS.equals(authTokenManager.getUserId())) {
         userId = null;
      } else {
         userId = authTokenManager.getUserId();
      }

      if (Strings.isNullOrEmpty(this.userName)) {
         Toast.makeText(this, getString(R.string.enter_name), Toast.LENGTH_SHORT).show();
      } else if (Strings.isNullOrEmpty(userMessage)) {
         Toast.makeText(this, getString(R.string.enter_message), Toast.LENGTH_SHORT).show();
      } else if (!ValidatorUtil.isEmailValid(userEmail)) {
         Toast.makeText(this, getString(R.string.enter_email), Toast.LENGTH_SHORT).show();
      } else if (Strings.isNullOrEmpty(userPhone)) {
         Toast.makeText(this, getString(R.string.enter_phone), Toast.LENGTH_LONG).show();
      } else {
         // The request runs through this activity's SpiceManager. EnquiryCallback shows and
         // dismisses the progress dialog and handles the outcome.
         final RequestFactory requestFactory = RequestFactory.with(getSpiceManager());
         requestFactory.sendEnquiry(this.userMessage, userId, this.userName, this.userEmail, this.userPhone,
                                    representantId, companyName, companyEmail, companyLogo, propertyId, externalId, propertyTitle,
                                    new EnquiryCallback());
      }
   }

   /**
    * Plays no enter animation and swipe_back_left for the leaving screen. The toolbar home item
    * and a successful send both exit through here.
    */
   @Override
   public void onBackPressed() {
      super.onBackPressed();
      overridePendingTransition(0, R.anim.swipe_back_left);
   }

   /**
    * Logs the call with the account's first agency as the sender agency, then opens the dialer
    * with companyPhone filled in. ACTION_DIAL only fills in the number; the user still places the
    * call.
    */
   public void onCallButtonClick() {
      String userId = authTokenManager.getUserId();
      String agencyIdSender = authTokenManager.getAccount().getAgencies().get(0);
      Analytics.logEnquiryCall(
            userId,
            propertyId,
            representantId,
            agencyIdSender);
      final Intent intent = new Intent(Intent.ACTION_DIAL);
      intent.setData(Uri.parse("tel:" + companyPhone));
      startActivity(intent);
   }

   /**
    * Fetches the first agency of the signed-in account. AgencyRetrievalCallback then fills and
    * locks the contact fields from that agency's entry for the current user.
    */
   private void loadUserContact() {
      final RequestFactory requestFactory = RequestFactory.with(getSpiceManager());
      requestFactory.getAgency(authTokenManager.getAccount().getAgencies().get(0), new AgencyRetrievalCallback());
   }


   /**
    * apply writes in the background, so onStop does not wait on disk. Each call edits one key, and
    * onStop makes three such calls.
    */
   private void savePreferences(final String key, String value) {
      SharedPreferences sharedPreferences = getPreferences(MODE_PRIVATE);
      SharedPreferences.Editor editor = sharedPreferences.edit();
      editor.putString(key, value);
      editor.apply();
   }

   /**
    * Name and phone always come from the saved values, which are empty on first use. Email prefers
    * the account's own address and then disables the field; the saved email is used only when the
    * account has no address.
    */
   private void loadPreferences() {
      SharedPreferences sharedPreferences = getPreferences(MODE_PRIVATE);
      String savedName = sharedPreferences.getString(KEY_NAME, "");
      String savedPhone = sharedPreferences.getString(KEY_PHONE, "");
      String savedEmail = sharedPreferences.getString(KEY_EMAIL, "");
      nameEditText.setText(savedName);
      phoneEditText.setText(savedPhone);
      if ((authTokenManager.getAccount() != null) && !Strings.isNullOrEmpty(authTokenManager.getAccount().getEmail())) {
         emailEditText.setText(authTokenManager.getAccount().getEmail());
         emailEditText.setEnabled(false);
      } else {
         emailEditText.setText(savedEmail);
      }
   }

   /**
    * Saves whatever the fields hold at that moment, including values the agency lookup filled in,
    * before the superclass stop runs.
    */
   @Override
   protected void onStop() {
      savePreferences(KEY_NAME, nameEditText.getText().toString());
      savePreferences(KEY_PHONE, phoneEditText.getText().toString());
      savePreferences(KEY_EMAIL, emailEditText.getText().toString());
      super.onStop();
   }


   /**
    * Mirrors the checks in onSendButtonClick: the button turns accent when all four would pass and
    * translucent grey otherwise. The button stays clickable either way, and onSendButtonClick
    * repeats the checks on click.
    */
   public void updateEnquiryButton() {
      this.userName = nameEditText.getText().toString();
      this.userMessage = messageEditText.getText().toString();
      this.userEmail = emailEditText.getText().toString();
      this.userPhone = phoneEditText.getText().toString();
      if (ValidatorUtil.isEmailValid(this.userEmail) && !Strings.isNullOrEmpty(userName) &&
          !Strings.isNullOrEmpty(userMessage) && !Strings.isNullOrEmpty(userPhone)) {
         sendButton.setBackgroundResource(R.color.accent);
      } else {
         sendButton.setBackgroundResource(R.color.fys_default_gray_transparent);
      }
   }

   /**
    * onProgress(false) shows a loading dialog and onProgress(true) dismisses it. A response with
    * success set logs the enquiry against the account's first agency, shows a confirmation and
    * leaves through onBackPressed. A response with success false shows the server's error message.
    * A thrown error shows a generic message. In both failure cases the form keeps its contents.
    */
   private final class EnquiryCallback implements RequestCallback<EnquiryResponse> {
      @Override
      public void onProgress(boolean isCompleted) {
         if (isCompleted) {
            ProgressDialogFragment.dismissDialog(getSupportFragmentManager());
         } else {
            String msg = getString(R.string.loading);
            ProgressDialogFragment.showDialog(getSupportFragmentManager(), msg);
         }
      }

      @Override
      public void onSuccess(EnquiryResponse response) {
         if (response.getSuccess()) {
            String userId = authTokenManager.getUserId();
            String agencyIdSender = authTokenManager.getAccount().getAgencies().get(0);
            Analytics.logEnquirySent(
                  userId,
                  propertyId,
                  representantId,
                  userName,
                  propertyTitle,
                  propertyUrl,
                  companyName,
                  userEmail,
                  agencyIdSender
            );
            Toast.makeText(context, getString(R.string.message_sent), Toast.LENGTH_SHORT).show();
            onBackPressed();
         } else {
            Toast.makeText(context, response.getErrorMessage(), Toast.LENGTH_SHORT).show();
         }
      }

      @Override
      public void onError(Throwable throwable) {
         Toast.makeText(context, getString(R.string.error_has_occurred), Toast.LENGTH_SHORT).show();

      }
   }

   /**
    * Scans the agency's users and stops at the first one whose id equals the signed-in user's id.
    * The name is taken and locked only when it differs from that user's email, so an entry whose
    * name is just its email leaves the typed or saved name editable. The phone is locked only when
    * non-empty, while the email is always overwritten and locked. Progress and errors are ignored,
    * so the fields stay as loadPreferences set them.
    */
   private final class AgencyRetrievalCallback implements RequestCallback<Agency> {
      @Override
      public void onProgress(boolean isCompleted) {
      }

      @Override
      public void onSuccess(Agency response) {
         for (AgencyUser user : response.getUsers()) {
            if ((user.getUserId() != null) && user.getUserId().equals(getAuthTokenManager().getUserId())) {
               if (!user.getUserEmail().equals(user.getUserName())) {
                  nameEditText.setText(user.getUserName());
                  nameEditText.setEnabled(false);
               }
               if (!Strings.isNullOrEmpty(user.getUserPhone())) {
                  phoneEditText.setText(user.getUserPhone());
                  phoneEditText.setEnabled(false);
               }
               emailEditText.setText(user.getUserEmail());
               emailEditText.setEnabled(false);
               break;
            }
         }

      }

      @Override
      public void onError(Throwable throwable) {
      }

   }
}
