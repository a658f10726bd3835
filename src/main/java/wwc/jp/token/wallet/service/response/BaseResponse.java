/*
 * Shared fields (status, message, error and a Meta block) that LoginResponse extends.
 */
package wwc.jp.token.wallet.service.response;

import lombok.Data;

@Data
public class BaseResponse {

	/** status */
	private int status;

	/** message */
	private String message;

	/** meta */
	private Meta meta;

	/** error */
	private int error;
}
