package wwc.jp.token.wallet.service.core;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import wwc.jp.token.wallet.constant.Constant;
import wwc.jp.token.wallet.service.response.BaseResponse;

/**
 * これはApiCallBackクラスである。
 * An answer whose status is RESPONSE_SUCCESS goes to onSuccess;
 * any other status, an HTTP error or a failed connection goes to onFailed. */
public abstract class ApiCallBack<T extends BaseResponse> implements Callback<T> {

	public abstract void onSuccess(T response);

	public abstract void onFailed(ApiError apiError);

	@Override
	public void onResponse(Call<T> call, Response<T> response) {
		T body = response.body();
		if (body == null) {
			onFailed(new ApiError(response.message(), response.code()));
		} else if (body.getStatus() == Constant.RESPONSE_SUCCESS) {
			onSuccess(body);
		} else {
			onFailed(new ApiError(body.getMessage(), body.getStatus()));
		}
	}

	@Override
	public void onFailure(Call<T> call, Throwable t) {
		onFailed(new ApiError(t.getMessage(), 0));
	}
}
