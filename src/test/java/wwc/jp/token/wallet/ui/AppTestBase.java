package wwc.jp.token.wallet.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import bap.jp.token.wallet.R;
import tokenserver.TokenServer;

/**
 * Runs each test against a fresh stand-in token server on the port that the app's address names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    static final String USERNAME = "taro", PASSWORD = "taro1234";

    TokenServer mServer;

    @Before
    public void startServer() throws IOException {
        mServer = new TokenServer(TokenServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        mServer.stop();
    }

    /** Runs the main looper, where the server's answers are handled, until done holds. */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static LoginActivity_ startLogin() {
        return Robolectric.buildActivity(LoginActivity_.class).setup().get();
    }

    static void typeAndSignIn(LoginActivity_ login, String username, String password) {
        login.mEdtUsername.setText(username);
        login.mEdtPassword.setText(password);
        login.mBtnLogin.performClick();
    }

    /** Signs in on a new login screen, which closes, and gives the intent that it starts. */
    static Intent signIn() throws InterruptedException {
        LoginActivity_ login = startLogin();
        typeAndSignIn(login, USERNAME, PASSWORD);
        await(login::isFinishing);
        return shadowOf(login).getNextStartedActivity();
    }

    static String latestDialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage)).getText().toString();
    }
}
