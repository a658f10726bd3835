/*
 * View contract that receives a single result, or an error message with a code.
 */
package wwc.jp.token.wallet.base;

public interface BaseView<R> {
    void showSuccess(R result);

    void showError(String mess, int mErrorCode);
}
