/*
 * Shows an OK/Cancel dialog from the logout layout, which back presses and outside taps do not
 * close. OK dismisses the dialog and then notifies the registered listener, if one is set. Cancel
 * only dismisses. The listener is read at click time, so it can be set after the dialog is shown.
 */
package wwc.jp.token.wallet.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import bap.jp.token.wallet.R;

public class CustomDialogExit {

    private CustomDialogExit mCustomDialogMessage;
    /**
     * Holds the most recent dialog. Both button handlers dismiss whichever dialog this field holds
     * at the moment of the click.
     */
    Dialog mSelectDialog;
    OnSelectDialogListener mOnSelectDialogListener;

    public void setOnSelectDialogListener(OnSelectDialogListener _listener) {
        this.mOnSelectDialogListener = _listener;
    }

    public void showSelectDialog(Context context) {
        mCustomDialogMessage = new CustomDialogExit();
        mSelectDialog = new Dialog(context, R.style.custom_dialog_theme);
        mSelectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mSelectDialog.setContentView(R.layout.dialog_notification_logout);
        mSelectDialog.setCancelable(false);
        TextView btnSubmit = mSelectDialog.findViewById(R.id.btnOK);
        TextView btnCancel = mSelectDialog.findViewById(R.id.btnCancel);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectDialog.dismiss();
                // Dismissal happens before the callback, so the listener runs with the dialog
                // already closing.
                if (mOnSelectDialogListener != null) {
                    mOnSelectDialogListener.OnSelectOk();
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectDialog.dismiss();
            }
        });
        mSelectDialog.show();
    }

    public interface OnSelectDialogListener {
        void OnSelectOk();
    }

}
