/*
 * Runs the sign-in screen: it restores the last saved username, lets the user switch the display
 * language, and sends the typed credentials through LoginPresenter. The presenter answers through
 * the BaseView callbacks showSuccess or showError. On success the username is saved, MainActivity
 * opens with the returned session, and this screen closes. A language tap relabels the views and
 * builds the ApiClient config again, so the base URL string is read under the new locale.
 */
package wwc.jp.token.wallet.ui;

import android.content.SharedPreferences;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import bap.jp.token.wallet.R;
import wwc.jp.token.wallet.BaseActivity;
import wwc.jp.token.wallet.Utils.CheckTimeStamp;
import wwc.jp.token.wallet.Utils.LibsMutiLanguage;
import wwc.jp.token.wallet.Utils.LogLogin;
import wwc.jp.token.wallet.Utils.PFLoadingDialog;
import wwc.jp.token.wallet.base.BaseView;
import wwc.jp.token.wallet.constant.Constant;
import wwc.jp.token.wallet.dialog.CustomDialogConfirm;
import wwc.jp.token.wallet.function.login.LoginPresenter;
import wwc.jp.token.wallet.service.body.LoginBody;
import wwc.jp.token.wallet.service.core.ApiClient;
import wwc.jp.token.wallet.service.core.ApiConfig;
import wwc.jp.token.wallet.service.response.LoginResponse;

@EActivity(R.layout.login_activity)
public class LoginActivity extends BaseActivity implements BaseView<LoginResponse>, CustomDialogConfirm.OnSelectDialogListener {

    @ViewById
    EditText mEdtUsername, mEdtPassword;
    @ViewById
    Button mBtnLogin;
    @ViewById
    ImageView mImgEnglish, mImgChina, mImgJapan;

    private LoginPresenter mLoginPresenter;
    /**
     * Null until a flag is tapped and never cleared after that, so once a language is picked,
     * later login taps also run the relabel and re-init block in onClick.
     */
    private String lang = null;
    private String lang_api;
    private PFLoadingDialog mCustomLoading;

    private String strUsername;
    private String strPassword;
    private CustomDialogConfirm mDialog = new CustomDialogConfirm();

    @Override
    protected void afterView() {
        // The saved locale has to be loaded before the hints and button text are set, or they
        // would show in the default language.
        LibsMutiLanguage.loadLocale(this);
        mEdtUsername.setHint(getResources().getText(R.string.text_mlm_login_edt_id));
        mEdtPassword.setHint(getResources().getText(R.string.text_mlm_login_edt_password));
        mBtnLogin.setText(getResources().getText(R.string.text_mlm_login_btn_sign_in));

        ApiConfig apiConfig = ApiConfig.builder()
                .context(getApplicationContext())
                .baseUrl(getString(R.string.api_base_url))
                .build();

        // The ApiClient is set up before the presenter exists, so any request the presenter sends
        // already has a base URL.
        ApiClient.getInstance().init(apiConfig);

        mLoginPresenter = new LoginPresenter(this);
        mCustomLoading = new PFLoadingDialog(this);

        mDialog.setOnSelectDialogListener(this);

        // The field is filled after the views are bound, because the saved name is written
        // straight into mEdtUsername.
        loadLogin();

    }

    /**
     * Reads the name that LogLogin.saveLogin stores in showSuccess. The empty default leaves the
     * field blank on the first run.
     */
    private void loadLogin() {
        SharedPreferences mSharedPreferences = getSharedPreferences(LogLogin.LOGIN, MODE_PRIVATE);
        String User = mSharedPreferences.getString(LogLogin.USERNAME, "");
        mEdtUsername.setText(User);
    }


    @Override
    public void OnSelectDialogSubmitClick() {

    }

    @Click({R.id.mImgEnglish, R.id.mImgChina, R.id.mImgJapan, R.id.mBtnLogin})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.mImgEnglish:
                lang = (String) getResources().getText(R.string.text_mlm_lang_en);
                lang_api = (String) getResources().getText(R.string.text_mlm_lang_api_en);

                break;
            case R.id.mImgChina:
                lang = (String) getResources().getText(R.string.text_mlm_lang_cn);
                lang_api = (String) getResources().getText(R.string.text_mlm_lang_api_cn);

                break;
            case R.id.mImgJapan:
                lang = (String) getResources().getText(R.string.text_mlm_lang_ja);
                lang_api = (String) getResources().getText(R.string.text_mlm_lang_api_jp);

                break;
            case R.id.mBtnLogin:
                // Both values are kept in fields, not locals, because showSuccess later needs
                // strUsername to save it and pass it on.
                strUsername = mEdtUsername.getText().toString();
                strPassword = mEdtPassword.getText().toString();
                login(strUsername, strPassword);
                break;
        }
        // Runs after every handled click, not only the flag clicks, and reuses the last chosen
        // lang.
        if (lang != null) {
            LibsMutiLanguage.changeLang(lang, lang_api, this);
            mEdtUsername.setHint(getResources().getText(R.string.text_mlm_login_edt_id));
            mEdtPassword.setHint(getResources().getText(R.string.text_mlm_login_edt_password));
            mBtnLogin.setText(getResources().getText(R.string.text_mlm_login_btn_sign_in));

            ApiConfig apiConfig = ApiConfig.builder()
                    .context(getApplicationContext())
                    .baseUrl(getString(R.string.api_base_url))
                    .build();

            ApiClient.getInstance().init(apiConfig);
        }
    }

    private void login(String strUsername, String strPassword) {
        // Only exact empty strings are rejected; a value of spaces passes and goes to the server.
        if(!strUsername.equals("") && !strPassword.equals("")){
            LoginBody loginBody = new LoginBody();
            loginBody.setIsObject(Constant.IS_OBJECT);
            // The nonce is a fresh timestamp on each attempt, so a repeat login sends a different
            // body.
            loginBody.setNonce(CheckTimeStamp.GetTimeStamp());
            loginBody.setUsername(strUsername);
            loginBody.setPassword(strPassword);
            // The loading dialog stays up until showSuccess or showError dismisses it.
            mCustomLoading.show();
            mLoginPresenter.request(loginBody);
        }else{
            String Msg = (String) getResources().getText(R.string.text_mlm_please_input_data);
            mDialog.showSelectDialog(LoginActivity.this,Msg, false);
        }
    }

    @Override
    public void showError(String message, int errorCode) {
        // After a failure the password is cleared while the username is kept for the retry.
        mEdtPassword.setText("");
        mDialog.showSelectDialog(LoginActivity.this,message, false);
        mCustomLoading.dismiss();
    }

    @Override
    public void showSuccess(LoginResponse loginResponse) {
        mCustomLoading.dismiss();
        //save username Login
        LogLogin.saveLogin(strUsername, this);
        // The session from the response and the typed username go to MainActivity as extras; that
        // screen uses the session for every token request.
        MainActivity_.intent(this).mSession(loginResponse.getData().getSession()).mUsername(strUsername).start();
        // Closing this activity means Back on the main screen does not return to the login form.
        finish();
    }

    boolean doubleBackToExitPressedOnce = false;

    @Override
    public void onBackPressed() {
        // Only a second press within 2000 ms of the first one exits; the posted Runnable resets
        // the flag once that window has passed.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
        } else {
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, getResources().getText(R.string.text_mlm_back_again_to_exit), Toast.LENGTH_SHORT).show();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that no child view takes hides the keyboard; returning true marks the event as
        // consumed.
        LogLogin.hideSoftKeyboard(this);
        return true;
    }

}
