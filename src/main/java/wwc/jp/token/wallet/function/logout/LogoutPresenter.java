/*
 * Connects a BaseView to LogoutInteractive: request starts the logout with this presenter as the
 * callback, and the result comes back to the view as showSuccess or showError. Only the
 * single-item request and onSuccess overloads do work; the position and list variants are empty.
 */
package wwc.jp.token.wallet.function.logout;

import java.util.List;

import wwc.jp.token.wallet.base.BasePresenter;
import wwc.jp.token.wallet.base.BaseView;
import wwc.jp.token.wallet.base.RequestCallback;
import wwc.jp.token.wallet.service.body.LoginBody;
import wwc.jp.token.wallet.service.response.LoginResponse;

public class LogoutPresenter implements BasePresenter<LoginBody>, RequestCallback<LoginResponse> {

    private LogoutInteractive mLogoutInteractive;
    private BaseView mLogoutView;

    public LogoutPresenter(BaseView mLogoutView) {
        mLogoutInteractive = new LogoutInteractive();
        this.mLogoutView = mLogoutView;
    }

    @Override
    public void request(LoginBody object, int position) {
        // not use in this function
    }

    @Override
    public void request(LoginBody object) {
        // Passing this routes the outcome to onSuccess or onError below.
        mLogoutInteractive.request(object, this);
    }

    @Override
    public void onSuccess(LoginResponse result) {
        mLogoutView.showSuccess(result);
    }

    @Override
    public void onSuccess(LoginResponse result, int position) {
        // not use in this function
    }

    @Override
    public void onSuccess(List<LoginResponse> results) {
        // not use in this function
    }

    @Override
    public void onError(String message, int errorCode) {
        mLogoutView.showError(message, errorCode);
    }

    @Override
    public void cancel() {
        // Delegates to the interactive, so it must follow a request call.
        mLogoutInteractive.cancel();
    }
}
