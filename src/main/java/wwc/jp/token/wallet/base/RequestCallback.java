package wwc.jp.token.wallet.base;

import java.util.List;

/**
 * Receives a single, position-tagged or list result, an error message with a code, or a cancel.
 */
public interface RequestCallback<R> {
    void onSuccess(R object);

    void onSuccess(R response, int position);

    void onSuccess(List<R> listObject);

    void onError(String mess, int mErrorCode);

    void cancel();
}
