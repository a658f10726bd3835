package wwc.jp.token.wallet.service.core;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import wwc.jp.token.wallet.service.ApiService;

/**
 * これはApiClientクラスである。
 * This class builds the ApiService with Retrofit for the base url of an ApiConfig.
 * Every request carries the API language in the header "lang",
 * and answers are handled on the main thread. */
public class ApiClient {

	private static final ApiClient INSTANCE = new ApiClient();

	private static ApiService sService;

	/** API language: en, cn or jp */
	private static String sLangApis;

	public static ApiClient getInstance() {
		return INSTANCE;
	}

	public void init(ApiConfig apiConfig) {
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		OkHttpClient client = new OkHttpClient.Builder()
				.addInterceptor(new Interceptor() {
					@Override
					public okhttp3.Response intercept(Chain chain) throws IOException {
						return chain.proceed(chain.request().newBuilder().header("lang", sLangApis).build());
					}
				})
				.build();
		sService = new Retrofit.Builder()
				.baseUrl(apiConfig.getBaseUrl())
				.client(client)
				.addConverterFactory(GsonConverterFactory.create())
				.callbackExecutor(new Executor() {
					@Override
					public void execute(Runnable runnable) {
						mainHandler.post(runnable);
					}
				})
				.build()
				.create(ApiService.class);
	}

	public static ApiService getService() {
		return sService;
	}

	public static void setLang_apis(String lang_apis) {
		sLangApis = lang_apis;
	}
}
