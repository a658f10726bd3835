/*
 * View contract that receives a list result, or an error message with a code.
 */
package wwc.jp.token.wallet.base;

import java.util.List;

public interface BaseListView<R> {
    void showSuccess(List<R> result);

    void showError(String mess, int mErrorCode);
}
