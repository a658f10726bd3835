/*
 * Sends a LoginBody through ApiClient's postGetToken call and passes the asynchronous outcome to a
 * RequestCallback. The Call is kept in mRequest so cancel can stop the most recent request.
 * Calling cancel before any request dereferences a null field.
 */
package wwc.jp.token.wallet.function.get_token;

import retrofit2.Call;

import wwc.jp.token.wallet.base.BaseInteractive;
import wwc.jp.token.wallet.base.RequestCallback;
import wwc.jp.token.wallet.service.body.LoginBody;
import wwc.jp.token.wallet.service.core.ApiCallBack;
import wwc.jp.token.wallet.service.core.ApiClient;
import wwc.jp.token.wallet.service.core.ApiError;
import wwc.jp.token.wallet.service.response.LoginResponse;

public class TokenInteractive implements BaseInteractive<LoginBody> {

    private Call<LoginResponse> mRequest;
    @Override
    public void request(LoginBody body, final RequestCallback callback) {
        mRequest = ApiClient.getService().postGetToken(body);
        mRequest.enqueue(new ApiCallBack<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse response) {
                callback.onSuccess(response);
            }

            @Override
            public void onFailed(ApiError apiError) {
                // A null error is dropped, so the callback receives nothing at all for that
                // failure.
                if (apiError != null) {
                    callback.onError(apiError.getMessage(), apiError.getCode());
                }
            }
        });
    }

    @Override
    public void cancel() {
        // Only the latest Call is held, so an earlier request that is still running cannot be
        // cancelled from here.
        mRequest.cancel();
    }
}
