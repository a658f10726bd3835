/*
 * Connects any BaseView to a LoginInteractive. request forwards the body with this presenter as
 * the callback, and single-object success or error results go to the view's generic showSuccess
 * and showError. The position and list variants of request and onSuccess have empty bodies, so
 * calls to them do nothing.
 */
package wwc.jp.token.wallet.function.login;

import java.util.List;

import wwc.jp.token.wallet.base.BasePresenter;
import wwc.jp.token.wallet.base.BaseView;
import wwc.jp.token.wallet.base.RequestCallback;
import wwc.jp.token.wallet.service.body.LoginBody;
import wwc.jp.token.wallet.service.response.LoginResponse;

public class LoginPresenter implements BasePresenter<LoginBody>, RequestCallback<LoginResponse> {

    private LoginInteractive mLoginInteractive = new LoginInteractive();
    /**
     * Held as a raw BaseView, so showSuccess receives the LoginResponse typed only as Object.
     */
    private BaseView mLoginView;

    public LoginPresenter(BaseView loginView) {
        this.mLoginView = loginView;
    }


    @Override
    public void request(LoginBody object) {
        mLoginInteractive.request(object, this);
    }

    @Override
    public void request(LoginBody object, int position) {

    }

    @Override
    public void onSuccess(LoginResponse object) {
        mLoginView.showSuccess(object);
    }

    @Override
    public void onSuccess(LoginResponse response, int position) {

    }

    @Override
    public void onSuccess(List<LoginResponse> listObject) {

    }

    @Override
    public void onError(String mess, int mErrorCode) {
        mLoginView.showError(mess,mErrorCode);
    }

    @Override
    public void cancel() {
        mLoginInteractive.cancel();
    }
}
