/*
 * Posts a logout LoginBody asynchronously through Retrofit's postLogout call and relays the result
 * to the given RequestCallback: the LoginResponse goes to onSuccess, or the ApiError message and
 * code go to onError.
 */
package wwc.jp.token.wallet.function.logout;

import retrofit2.Call;

import wwc.jp.token.wallet.base.BaseInteractive;
import wwc.jp.token.wallet.base.RequestCallback;
import wwc.jp.token.wallet.service.body.LoginBody;
import wwc.jp.token.wallet.service.core.ApiCallBack;
import wwc.jp.token.wallet.service.core.ApiClient;
import wwc.jp.token.wallet.service.core.ApiError;
import wwc.jp.token.wallet.service.response.LoginResponse;

public class LogoutInteractive implements BaseInteractive<LoginBody> {

    private Call<LoginResponse> mRequest;

    @Override
    public void request(LoginBody object, final RequestCallback callback) {
        mRequest = ApiClient.getService().postLogout(object);

        mRequest.enqueue(new ApiCallBack<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse responses) {
                callback.onSuccess(responses);
            }

            @Override
            public void onFailed(ApiError apiError) {
                // When the error is null, neither callback method runs.
                if (apiError == null) {
                    return;
                }
                callback.onError(apiError.getMessage(), apiError.getCode());

            }
        });
    }

    @Override
    public void cancel() {
        // mRequest is set only in request, so cancel must come after it; a repeated request leaves
        // only the newest call cancellable.
        mRequest.cancel();
    }
}
