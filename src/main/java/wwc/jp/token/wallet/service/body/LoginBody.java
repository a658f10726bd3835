package wwc.jp.token.wallet.service.body;

import lombok.Data;

/**
 * これはLoginBodyクラスである。
 * This class uses to create body parameter
 * including an username and a password */
@Data
public class LoginBody {

	private int isObject;

	private long nonce;

	/** a username */
	private String username;

	/** a password */
	private String password;

	private String session;

}
