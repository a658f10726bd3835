/*
 * Tests the main screen, which shows the username, a six-digit token and a countdown ring out of
 * 1000. Most tests reach it through signIn, so the screen holds a session that the server really
 * opened. Two tests build its intent by hand, with a session the server does not know or with the
 * server stopped, to drive the error paths. The countdown runs on a thread of the activity. Tests
 * write its private field mProgressStatus by reflection to jump the countdown close to zero.
 */
package wwc.jp.token.wallet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import bap.jp.token.wallet.R;

public class MainActivityTest extends AppTestBase {

    private MainActivity_ mMain;

    /** Ends the countdown thread of the screen under test. */
    @After
    public void stopCountdown() {
        if (mMain != null) {
            ReflectionHelpers.setField(mMain, "mProgressStatus", -1);
        }
    }

    /**
     * setup takes the activity through create, start and resume with the extras of the given
     * intent.
     */
    private static MainActivity_ open(Intent intent) {
        return Robolectric.buildActivity(MainActivity_.class, intent).setup().get();
    }

    private String token() {
        return mMain.mTvToken.getText().toString();
    }

    private float ring() {
        return mMain.mCircleProgressBar.getProgress();
    }

    private void assertStarted(Class<?> activity) {
        Intent intent = shadowOf(mMain).getNextStartedActivity();
        assertEquals(activity.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void mainScreenShowsUsernameTokenAndCountdown() throws InterruptedException {
        mMain = open(signIn());
        assertEquals(USERNAME, mMain.mTvUserName.getText().toString());
        // The ring has started once its progress is above zero, and the first token has arrived
        // once the text is exactly six digits.
        await(() -> token().matches("\\d{6}") && ring() > 0);
        float first = ring();
        // Progress that falls below the first reading shows the countdown is running.
        await(() -> ring() < first);
    }

    @Test
    public void generatorTapShowsNewToken() throws InterruptedException {
        mMain = open(signIn());
        await(() -> token().matches("\\d{6}"));
        String old = token();
        mMain.mTvGenerator.performClick();
        await(() -> token().matches("\\d{6}") && !token().equals(old));
    }

    @Test
    public void countdownAtZeroRenewsTokenOrStopsWhenOffline() throws InterruptedException {
        mMain = open(signIn());
        await(() -> token().matches("\\d{6}"));
        String old = token();
        // A status of 1 puts the countdown one step from zero. Reaching zero fetches a new token
        // and refills the ring to above 900 of its 1000.
        ReflectionHelpers.setField(mMain, "mProgressStatus", 1);
        await(() -> !token().equals(old) && ring() > 900);

        ConnectivityManager connectivity = mMain.getSystemService(ConnectivityManager.class);
        // With no active network, CheckInternet.isConnecting reports offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ReflectionHelpers.setField(mMain, "mProgressStatus", 1);
        await(() -> ring() <= 0);
        String offline = token();
        // Half a second more on the looper shows the ring stays empty and the countdown does not
        // restart while offline.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ring() <= 0);

        // The network is never restored, yet a tap on the generator still renews the token and
        // refills the ring.
        mMain.mTvGenerator.performClick();
        await(() -> !token().equals(offline) && ring() > 900);
    }

    @Test
    public void doubleBackEndsCountdown() throws InterruptedException {
        // The controller is kept so the test can destroy the activity itself.
        ActivityController<MainActivity_> controller = Robolectric.buildActivity(MainActivity_.class, signIn()).setup();
        mMain = controller.get();
        await(() -> token().matches("\\d{6}") && ring() > 0);
        mMain.onBackPressed();
        mMain.onBackPressed();
        assertTrue(mMain.isFinishing());
        controller.destroy();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // Two readings taken 500 ms apart after destroy must match, which shows the countdown
        // thread no longer moves the ring.
        float last = ring();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(last, ring(), 0);
    }

    @Test
    public void sessionErrorLeadsBackToLogin() throws InterruptedException {
        LoginActivity_ login = startLogin();
        // "closed" is not a session the server opened, so the token request gets a session error.
        mMain = open(MainActivity_.intent(login).mSession("closed").mUsername(USERNAME).get());
        // The loading dialog for the request comes first, then the message dialog, so a count of
        // two means the answer has been handled.
        await(() -> ShadowDialog.getShownDialogs().size() == 2);
        assertEquals("セッションが終了しました。もう一度ログインしてください", latestDialogMessage());
        // Closing the session-error message opens the login screen and ends this one.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnClose).performClick();
        assertStarted(LoginActivity_.class);
        assertTrue(mMain.isFinishing());
    }

    @Test
    public void otherFailureClearsTokenAndRing() throws InterruptedException {
        LoginActivity_ login = startLogin();
        // With the server stopped the request cannot connect, so ApiCallBack passes an error with
        // code 0 rather than a server status.
        mServer.stop();
        mMain = open(MainActivity_.intent(login).mSession("any").mUsername(USERNAME).get());
        await(() -> token().equals("------"));
        assertEquals(0, ring(), 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnClose).performClick();
        // Closing the message after this kind of failure neither navigates nor finishes the
        // screen.
        assertNull(shadowOf(mMain).getNextStartedActivity());
        assertFalse(mMain.isFinishing());
    }

    @Test
    public void logoutOnOkOnly() throws InterruptedException {
        mMain = open(signIn());
        await(() -> token().matches("\\d{6}"));
        mMain.mBtnLogout.performClick();
        // Cancel only closes the confirmation; the session stays open, as the new token below
        // shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The session is still open: a new token comes.
        String old = token();
        mMain.mTvGenerator.performClick();
        await(() -> !token().equals(old));

        mMain.mBtnLogout.performClick();
        // OK logs out, and the screen finishes once the answer is handled, then opens the login
        // screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
        await(mMain::isFinishing);
        assertStarted(LoginActivity_.class);
    }
}
