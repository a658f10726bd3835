package wwc.jp.token.wallet.service.core;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * これはApiErrorクラスである。
 * This class holds the message and the code of a failed request:
 * the server's status, the HTTP code, or 0 when no answer came. */
@Data
@AllArgsConstructor
public class ApiError {

	/** message */
	private String message;

	/** code */
	private int code;
}
