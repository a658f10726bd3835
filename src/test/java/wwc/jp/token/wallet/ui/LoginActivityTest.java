/*
 * Tests the login screen under Robolectric, with each test building a new LoginActivity_ through
 * AppTestBase. A test acts on the screen's fields, flags and button, then checks texts, dialogs,
 * toasts, the saved username and the intent it starts. Sign-in requests go to the local
 * TokenServer that AppTestBase starts before each test. Answers are handled on the main looper, so
 * a test calls await, with a visible change as its sign, before it checks anything.
 */
package wwc.jp.token.wallet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class LoginActivityTest extends AppTestBase {

    @Test
    public void startShowsJapaneseLoginScreenWithLastUsername() {
        // commit writes the "Login" preferences at once, so the username is stored before the
        // screen is built and reads it at start-up.
        RuntimeEnvironment.getApplication().getSharedPreferences("Login", Context.MODE_PRIVATE)
                .edit().putString("Username", "hanako").commit();
        LoginActivity_ login = startLogin();
        assertEquals("ユーザー名", login.mEdtUsername.getHint().toString());
        assertEquals("パスワード", login.mEdtPassword.getHint().toString());
        assertEquals("ログイン", login.mBtnLogin.getText().toString());
        assertEquals("hanako", login.mEdtUsername.getText().toString());
        // All three language flags must be visible and carry an image.
        for (ImageView flag : new ImageView[]{login.mImgEnglish, login.mImgChina, login.mImgJapan}) {
            assertTrue(flag.isShown());
            assertNotNull(flag.getDrawable());
        }
    }

    @Test
    public void flagSwitchesTextsAndServerLanguageAndIsKept() throws InterruptedException {
        LoginActivity_ login = startLogin();
        login.mImgEnglish.performClick();
        assertEquals("Username", login.mEdtUsername.getHint().toString());
        assertEquals("Password", login.mEdtPassword.getHint().toString());
        assertEquals("Sign in", login.mBtnLogin.getText().toString());

        // The server picks its message from the "lang" header, so the English text checked below
        // shows that the flag also changed the language sent with requests.
        typeAndSignIn(login, USERNAME, "wrong");
        // The password field is emptied once the refusal is handled, so the test waits on that
        // change.
        await(() -> login.mEdtPassword.length() == 0);
        assertEquals("Wrong username or password", latestDialogMessage());

        // A second, new login screen still shows English, so the chosen language outlives the
        // screen where it was picked.
        assertEquals("Sign in", startLogin().mBtnLogin.getText().toString());
    }

    @Test
    public void signInOpensMainScreenAndKeepsUsername() throws InterruptedException {
        Intent intent = signIn();
        assertEquals(MainActivity_.class.getName(), intent.getComponent().getClassName());
        assertEquals(USERNAME, intent.getStringExtra("mUsername"));
        // The session comes from the server, which makes a random UUID for each sign-in that
        // succeeds.
        assertFalse(intent.getStringExtra("mSession").isEmpty());

        // A new login screen fills in the username of the last sign-in that succeeded.
        assertEquals(USERNAME, startLogin().mEdtUsername.getText().toString());
    }

    @Test
    public void refusedSignInShowsMessage() throws InterruptedException {
        LoginActivity_ login = startLogin();
        typeAndSignIn(login, USERNAME, "wrong");
        await(() -> login.mEdtPassword.length() == 0);
        assertEquals("ユーザー名またはパスワードが違います", latestDialogMessage());
        assertFalse(login.isFinishing());

        // Clearing the list of shown dialogs makes the count below cover only the empty-password
        // attempt.
        ShadowDialog.reset();
        typeAndSignIn(login, USERNAME, "");
        // Only the notice is shown: a request would have shown the loading dialog first.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals("ユーザー名とパスワードを入力してください", latestDialogMessage());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        LoginActivity_ login = startLogin();
        login.onBackPressed();
        assertEquals("もう一度押すと終了します", ShadowToast.getTextOfLatestToast());
        // The main looper's clock moves ahead a full 2000 ms, so the next press counts as a first
        // press again and only the press after it leaves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        login.onBackPressed();
        assertFalse(login.isFinishing());
        login.onBackPressed();
        assertTrue(login.isFinishing());
    }

    @Test
    public void touchOutsideFieldsHidesKeyboard() {
        LoginActivity_ login = startLogin();
        InputMethodManager keyboard = login.getSystemService(InputMethodManager.class);
        // Robolectric's activity reports only the focus that a test sets.
        shadowOf(login).setCurrentFocus(login.mEdtPassword);
        keyboard.showSoftInput(login.mEdtPassword, 0);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        // A point below the sign-in button, on no view that takes touches.
        int bottom = login.getWindow().getDecorView().getHeight() - 5;
        long now = SystemClock.uptimeMillis();
        // An ACTION_DOWN at that point with no meta state reaches the activity's own touch
        // handling.
        login.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, bottom, 0));
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }
}
