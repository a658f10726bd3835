package wwc.jp.token.wallet.base;

/**
 * Presenter contract: start a request, with or without a position, or cancel it.
 */
public interface BasePresenter<Body> {
    void request(Body body);

    void request(Body body, int position);

    void cancel();
}
