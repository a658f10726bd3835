package wwc.jp.token.wallet.service.core;

import android.content.Context;

import lombok.Builder;
import lombok.Data;

/**
 * これはApiConfigクラスである。
 * This class uses to declare request parameters and configuration
 * of retrofit. */
@Data
@Builder
public final class ApiConfig {

	/** context of android project */
	private final Context context;

	/** base url uses to define endpoint for RestClient */
	private final String baseUrl;
}
