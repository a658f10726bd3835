/*
 * Connects a TokenView to a TokenInteractive. request forwards the body with this presenter as the
 * callback, and single-object success or error results go to the view's token-specific methods.
 * The position and list variants of request and onSuccess have empty bodies, so calls to them do
 * nothing.
 */
package wwc.jp.token.wallet.function.get_token;

import java.util.List;

import wwc.jp.token.wallet.base.BasePresenter;
import wwc.jp.token.wallet.base.RequestCallback;
import wwc.jp.token.wallet.service.body.LoginBody;
import wwc.jp.token.wallet.service.response.LoginResponse;

public class TokenPresenter implements BasePresenter<LoginBody>, RequestCallback<LoginResponse> {

    /**
     * Each presenter owns its own interactive, so cancel affects only requests started through
     * this presenter.
     */
    private TokenInteractive mTokenInteractive = new TokenInteractive();
    private TokenView mTokenView;

    public TokenPresenter(TokenView tokenView) {
        this.mTokenView = tokenView;
    }


    @Override
    public void request(LoginBody object) {
        mTokenInteractive.request(object, this);
    }

    @Override
    public void request(LoginBody object, int position) {

    }

    @Override
    public void onSuccess(LoginResponse object) {
        mTokenView.showSuccessToken(object);
    }

    @Override
    public void onSuccess(LoginResponse response, int position) {

    }

    @Override
    public void onSuccess(List<LoginResponse> listObject) {

    }

    @Override
    public void onError(String mess, int mErrorCode) {
        mTokenView.showErrorToken(mess,mErrorCode);
    }

    @Override
    public void cancel() {
        mTokenInteractive.cancel();
    }
}
