package wwc.jp.token.wallet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tokenserver.TokenServer;
import wwc.jp.token.wallet.ui.LoginActivity_;

/**
 * Starts the app in its host, Robolectric: with the stand-in token server of stubs/ running, the
 * launcher activity LoginActivity_ opens and what its screen holds is printed. Not a test; it runs
 * only when named: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        TokenServer server = new TokenServer(TokenServer.DEFAULT_PORT);
        try {
            LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
            print(login.findViewById(android.R.id.content), "");
        } finally {
            server.stop();
        }
    }

    private static void print(View view, String indent) {
        String line = indent + view.getClass().getSimpleName();
        if (view.getId() != View.NO_ID) {
            line += " " + view.getResources().getResourceEntryName(view.getId());
        }
        if (view instanceof TextView) {
            line += " text=\"" + ((TextView) view).getText() + "\" hint=\"" + ((TextView) view).getHint() + "\"";
        }
        if (view instanceof ImageView) {
            line += " image=" + (((ImageView) view).getDrawable() != null);
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
