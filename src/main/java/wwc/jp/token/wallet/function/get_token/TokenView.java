/*
 * View for the token flow: adds token-specific success and error methods to the raw BaseView
 * contract.
 */
package wwc.jp.token.wallet.function.get_token;

import wwc.jp.token.wallet.base.BaseView;
import wwc.jp.token.wallet.service.response.LoginResponse;

public interface TokenView extends BaseView {
    void showSuccessToken(LoginResponse result);

    void showErrorToken(String mess, int mError);
}
