package wwc.jp.token.wallet.service.response;

import lombok.Data;

/**
 * これはLoginResponseクラスである。
 * This class uses to manage properties
 * returned by API. */
@Data
public class LoginResponse extends BaseResponse {

	/** data returned by successful api */
	private DataLogin data;

	/**
	 *DataLogin class is a inner class.
	 * This class will contain responses from API.*/
	@Data
	public class DataLogin {

		/**
		 * DataLogin is a non-static inner class, so each instance needs an enclosing
		 * LoginResponse.
		 */
		private String token;
		private String session;
		private String ios_version;
		private String android_version;
	}
}
