/*
 * Shows a token for the session passed in from LoginActivity and fetches a new one on a timed
 * countdown. sendRequest posts the session with a timestamp nonce through TokenPresenter, which
 * answers in showSuccessToken or showErrorToken. Success sets mProgressStatus to 1000 and starts a
 * background thread that lowers it every 120 ms, pushes each value to the progress bar through
 * mHandler, and asks for a new token when it reaches 0. mProgressStatus is shared by the UI and
 * that thread, and any negative value stops the loop. Logout is confirmed in CustomDialogExit,
 * sent through LogoutPresenter, and showSuccess returns to LoginActivity.
 */
package wwc.jp.token.wallet.ui;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import bap.jp.token.wallet.R;
import wwc.jp.token.wallet.BaseActivity;
import wwc.jp.token.wallet.Utils.CheckInternet;
import wwc.jp.token.wallet.Utils.CheckTimeStamp;
import wwc.jp.token.wallet.Utils.CircleProgressBar;
import wwc.jp.token.wallet.Utils.PFLoadingDialog;
import wwc.jp.token.wallet.constant.Constant;
import wwc.jp.token.wallet.dialog.CustomDialogConfirm;
import wwc.jp.token.wallet.dialog.CustomDialogExit;
import wwc.jp.token.wallet.function.get_token.TokenPresenter;
import wwc.jp.token.wallet.function.get_token.TokenView;
import wwc.jp.token.wallet.function.logout.LogoutPresenter;
import wwc.jp.token.wallet.service.body.LoginBody;
import wwc.jp.token.wallet.service.response.LoginResponse;

@EActivity(R.layout.main_activity)
public class MainActivity extends BaseActivity implements TokenView, CustomDialogConfirm.OnSelectDialogListener, CustomDialogExit.OnSelectDialogListener {

    @ViewById
    TextView mTvToken, mTvGenerator, mTvUserName;
    @ViewById
    Button mBtnLogout;
    @ViewById
    CircleProgressBar mCircleProgressBar;
    @Extra
    String mUsername, mSession;

    /**
     * Marked volatile because the countdown thread and the main thread both read and write it;
     * 1000 means a full cycle and a negative value means stopped.
     */
    private volatile int mProgressStatus;
    private TokenPresenter mTokenPresenter;
    private LogoutPresenter mLogoutPresenter;
    /**
     * Only read and written on the main thread.
     */
    private boolean countdownStarted = false;
    /**
     * Created during field setup on the main thread, so the Runnables posted from the countdown
     * thread run on the main thread, where views may be touched.
     */
    private Handler mHandler = new Handler();
    private PFLoadingDialog mCustomLoading;
    private CustomDialogConfirm mDialog = new CustomDialogConfirm();
    private CustomDialogExit mDialogExit = new CustomDialogExit();

    @Override
    protected void afterView() {
        mDialog.setOnSelectDialogListener(this);
        mDialogExit.setOnSelectDialogListener(this);
        mCustomLoading = new PFLoadingDialog(this);
        mTokenPresenter = new TokenPresenter(this);
        mLogoutPresenter = new LogoutPresenter(this);
        mTvUserName.setText(mUsername);
        // The first token request shows the loading dialog; the countdown starts only once that
        // token arrives.
        sendRequest(true);
    }

    /**
     * Starts the countdown thread at most once per reset of countdownStarted. The thread ends only
     * when mProgressStatus goes negative.
     */
    public void startCountdown() {
        if (!countdownStarted) {
            new Thread(new Runnable() {
                public void run() {
                    while (mProgressStatus >= 0) {
                        if (mProgressStatus == 0) {
                            //check internet and get token
                            boolean checkInternet = CheckInternet.isConnecting(getApplicationContext());
                            if (!checkInternet) {
                                // With no connection the loop ends; tapping mTvGenerator sees the
                                // negative value and allows a new thread.
                                mProgressStatus = -1;
                            } else {
                                // Reset to 1000 before the request so the next pass counts down
                                // instead of sending another request at once.
                                mProgressStatus = 1000;
                                sendRequest(false);
                            }
                        } else {
                            // 1000 steps at 120 ms each, about 120 s, plus the request time, so
                            // that is one refresh cycle.
                            mProgressStatus = mProgressStatus - 1;
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The posted Runnable reads mProgressStatus when it runs,
                                    // which may already be lower than the value just set.
                                    mCircleProgressBar.setProgress(mProgressStatus);//set the progress to circleProgressbar
                                    mCircleProgressBar.setProgressWithAnimation(mProgressStatus);
                                }
                            });
                            try {
                                // Just to display the progress slowly
                                Thread.sleep(120);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }).start();
            countdownStarted = true;
        }

    }

    /**
     * showLoading decides whether the loading dialog is shown. Only the user-facing calls pass true.
     */
    private void sendRequest(boolean showLoading) {
        // Timed refreshes from the countdown thread pass false, so they run without a dialog over
        // the screen.
        if (showLoading) {
            mCustomLoading.show();
        }
        LoginBody loginBody = new LoginBody();
        loginBody.setIsObject(Constant.IS_OBJECT);
        loginBody.setNonce(CheckTimeStamp.GetTimeStamp());
        loginBody.setSession(mSession);
        mTokenPresenter.request(loginBody);
    }

    /**
     * Sends the same session and nonce body as a token request, but through the logout presenter;
     * the loading dialog closes in showSuccess or showError.
     */
    private void logout() {
        mCustomLoading.show();
        LoginBody loginBody = new LoginBody();
        loginBody.setIsObject(Constant.IS_OBJECT);
        loginBody.setNonce(CheckTimeStamp.GetTimeStamp());
        loginBody.setSession(mSession);
        mLogoutPresenter.request(loginBody);
    }

    @Click({R.id.mTvGenerator, R.id.mBtnLogout})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.mTvGenerator:
                // A negative value means the thread has ended. Clearing countdownStarted lets the
                // next showSuccessToken start a new one.
                if (mProgressStatus < 0) {
                    countdownStarted = false;
                    mProgressStatus = 1000;
                }
                // If the thread is still running, this only fetches a new token early;
                // showSuccessToken then sets 1000 again and startCountdown does nothing because
                // countdownStarted is still true.
                sendRequest(true);
                break;
            case R.id.mBtnLogout:
                mDialogExit.showSelectDialog(this);
                break;
        }

    }

    @Override
    public void OnSelectDialogSubmitClick() {
        // Leaves this screen for a new LoginActivity and closes this one, so Back does not return
        // to the expired view.
        LoginActivity_.intent(this).start();
        finish();
    }

    @Override
    public void OnSelectOk() {
        // Called when the exit dialog is confirmed; the logout request is sent only at that point.
        logout();
    }

    @Override
    public void showSuccessToken(LoginResponse tokenResponse) {
        mTvToken.setText(String.valueOf(tokenResponse.getData().getToken()));
        // Every new token restarts the countdown from full, including on a thread that is already
        // running. It is set first, so that a new thread doesn't see 0 and request again at once.
        mProgressStatus = 1000;
        startCountdown();
        mCustomLoading.dismiss();
    }

    @Override
    public void showErrorToken(String message, int errorCode) {
        mCustomLoading.dismiss();
        // For session, block, maintenance and nonce errors the countdown stops and the dialog
        // opens with true. Every other error also stops it, shows dashes in place of the token and
        // empties the progress bar.
        if (errorCode == Constant.RESPONSE_SESSION_ERROR || errorCode == Constant.RESPONSE_BLOCK || errorCode == Constant.RESPONSE_MAINTAIN || errorCode == Constant.RESPONSE_NO_NONCE) {
            mProgressStatus = -1;
            mDialog.showSelectDialog(this, message, true);
        } else {
            mProgressStatus = -1;
            mTvToken.setText("------");
            mCircleProgressBar.setProgress(0);
            mDialog.showSelectDialog(this, message, false);
        }
    }

    @Override
    public void showError(String message, int errorCode) {
        mCustomLoading.dismiss();
    }

    @Override
    public void showSuccess(Object o) {
        mCustomLoading.dismiss();
        // The countdown stops before leaving, so no token request goes out with the logged-out
        // session.
        mProgressStatus = -1;
        LoginActivity_.intent(this).start();
        finish();
    }

    boolean doubleBackToExitPressedOnce = false;

    @Override
    public void onBackPressed() {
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
    protected void onDestroy() {
        // Ends the countdown thread, which would otherwise keep requesting tokens after the screen
        // closes.
        mProgressStatus = -1;
        super.onDestroy();
    }

}
