/*
 * Holds page, perPage and total counts plus an error string, with Lombok-generated accessors.
 */
package wwc.jp.token.wallet.service.response;

import lombok.Data;

@Data
public class Meta {

	/** page */
	private int page;

	/** per_page */
	private int perPage;

	/** total */
	private int total;

	/** error */
	private String error;
}
