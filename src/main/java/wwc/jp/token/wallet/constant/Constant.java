/*
 * Shared integer constants that give names to response status codes and an IS_OBJECT value, so
 * callers can compare against names instead of bare numbers.
 */
package wwc.jp.token.wallet.constant;

public class Constant {
    public static final int RESPONSE_SUCCESS = 1;
    public static final int RESPONSE_BLOCK = -1;
    public static final int RESPONSE_MAINTAIN = -32;
    public static final int RESPONSE_NO_NONCE = -33;
    public static final int RESPONSE_SESSION_ERROR = 3;

    public static final int IS_OBJECT = 1;
}
