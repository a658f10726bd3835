package wwc.jp.token.wallet.Utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import bap.jp.token.wallet.R;

/**
 * Loading dialog shown while a request runs; it cannot be cancelled by the user.
 */
public class PFLoadingDialog extends Dialog {

    public PFLoadingDialog(Context context) {
        super(context, R.style.custom_dialog_theme);
        setCancelable(false);
        setContentView(new ProgressBar(context));
    }
}
