package wwc.jp.token.wallet.service;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import wwc.jp.token.wallet.service.body.LoginBody;
import wwc.jp.token.wallet.service.response.LoginResponse;

/**
 * これはApiService class is an interface class.
 * This class uses to define APIs with Retrofit.
 * When getting instance of ApiService with Retrofit,
 * We will get implementation of this interface. */
public interface ApiService {

    /**
     * "api/token/login" : this API is used to Login.
     * @param loginBody request body
     * @return response from Server-side. */
    @POST("api/token/login")
    Call<LoginResponse> postLogin(@Body LoginBody loginBody);

    /**
     * "api/token/logout" : this API is used to Logout.
     * @param loginBody request body
     * @return response from Server-side. */
    @POST("api/token/logout")
    Call<LoginResponse> postLogout(@Body LoginBody loginBody);

    /**
     * "api/token/get_token" : this API is used to get a token.
     * @param loginBody request body
     * @return response from Server-side. */
    @POST("api/token/get_token")
    Call<LoginResponse> postGetToken(@Body LoginBody loginBody);
}
