package wwc.jp.token.wallet;

import android.app.Activity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

/**
 * Base of both screens. Each screen does its set-up in afterView(), which runs once its views are
 * bound.
 */
@EActivity
public abstract class BaseActivity extends Activity {

    @AfterViews
    protected abstract void afterView();
}
