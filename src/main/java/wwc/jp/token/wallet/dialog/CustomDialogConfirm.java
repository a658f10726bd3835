/*
 * Shows a one-button notification dialog with a message, which back presses and outside taps do
 * not close. showSelectDialog uses the custom theme. When check is true, it calls the registered
 * listener after the dialog is dismissed. showSelectDialogCheckInternet uses the default theme and
 * only dismisses. The click handler reads the listener field when the button is pressed, so
 * setting it after showing still works.
 */
package wwc.jp.token.wallet.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import bap.jp.token.wallet.R;

public class CustomDialogConfirm {

    OnSelectDialogListener mOnSelectDialogListener;

    public void setOnSelectDialogListener(OnSelectDialogListener _listener) {
        this.mOnSelectDialogListener = _listener;
    }

    /**
     * Each call builds a new Dialog and keeps no reference to it, so the button is the only way it
     * gets dismissed here.
     */
    public void showSelectDialog(Context context, String message, final boolean check) {
        final Dialog mSelectDialog = new Dialog(context, R.style.custom_dialog_theme);
        mSelectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mSelectDialog.setContentView(R.layout.dialog_notification);
        mSelectDialog.setCancelable(false);
        TextView tvMessage = mSelectDialog.findViewById(R.id.tvMessage);
        TextView btnSubmit = mSelectDialog.findViewById(R.id.btnClose);
        tvMessage.setText(message);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectDialog.dismiss();
                // When check is false the button only closes the dialog. A null listener is
                // skipped, so showing the dialog without setting one is allowed.
                if (check) {
                    if (mOnSelectDialogListener != null) {
                        mOnSelectDialogListener.OnSelectDialogSubmitClick();
                    }
                }

            }
        });
        mSelectDialog.show();
    }

    /**
     * Same layout and close behaviour as showSelectDialog, but with the default dialog theme and
     * no listener callback.
     */
    public void showSelectDialogCheckInternet(Context context, String message) {
        final Dialog mSelectDialog = new Dialog(context);
        mSelectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mSelectDialog.setContentView(R.layout.dialog_notification);
        mSelectDialog.setCancelable(false);
        TextView tvMessage = mSelectDialog.findViewById(R.id.tvMessage);
        TextView btnSubmit = mSelectDialog.findViewById(R.id.btnClose);
        tvMessage.setText(message);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectDialog.dismiss();
            }
        });
        mSelectDialog.show();
    }

    public interface OnSelectDialogListener {
        void OnSelectDialogSubmitClick();
    }

}
