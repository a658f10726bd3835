/*
 * Sends one request built from a body, reports the result through a callback, and can cancel it.
 */
package wwc.jp.token.wallet.base;

public interface BaseInteractive<Body> {
    void request(Body body, RequestCallback callback);

    void cancel();
}
