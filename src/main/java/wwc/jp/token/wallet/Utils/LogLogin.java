/*
 * Two separate activity helpers. saveLogin writes a username into the private "Login" preferences,
 * and hideSoftKeyboard closes the on-screen keyboard for whichever view has focus.
 */
package wwc.jp.token.wallet.Utils;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class LogLogin {

    public static final String LOGIN = "Login";
    public static final String USERNAME = "Username";

    public static void saveLogin(String username, Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences(LOGIN, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // An empty username writes nothing, so any name stored earlier stays in place; commit
        // still runs with no changes. A null username throws here.
        if (!username.equals("")) {
            editor.putString(USERNAME, username);
        }
        editor.commit();
    }

    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        // Nothing focused means no keyboard to hide
        if (focus == null) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(
                focus.getWindowToken(), 0);
    }
}
