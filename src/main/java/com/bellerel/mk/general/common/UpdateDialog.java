/*
 * Builds and shows an update prompt from a layout. It hands the dialog's progress bar, divider
 * line and confirm button to the application object, so that other code can reach them while the
 * dialog is open. Each new dialog is stored in a static field.
 */
package com.bellerel.mk.general.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bellerel.mk.MyApplication;
import com.bellerel.mk.R;
import com.bellerel.mk.general.view.ContentDialog;

public class UpdateDialog {


    /**
     * Replaced on every call without dismissing the previous dialog; it stays null until the first
     * dialog is shown.
     */
    private static ContentDialog dialog = null;

    /**
     * show dialog
     **/
    public static ContentDialog showUpdateDialog(Context context, String content, String dialogCancel, String dialogConfirm,
                                                 View.OnClickListener listenerCancel, View.OnClickListener listenerConfirm, boolean cancelable) {

        // without a context, return the last created dialog
        if (context == null) {
            return dialog;
        }
        // get root layout
        View contentView = LayoutInflater.from(context).inflate(R.layout.customdialog_update, null);

        TextView txtContent = contentView.findViewById(R.id.tv_content);
        ProgressBar pb = contentView.findViewById(R.id.progress);
        //设置进度条
        MyApplication.getInstance().setProgressBar(pb);
        // The content is shown as the hint, not the text, and an empty content hides the view
        // entirely.
        txtContent.setHint(content);
        if (StringUtils.isEmpty(content)) {
            txtContent.setVisibility(View.GONE);
        }

        //get button view
        View line = contentView.findViewById(R.id.line);
        Button btnConfirm = contentView.findViewById(R.id.btn_confirm);
        Button btnCancel = contentView.findViewById(R.id.btn_cancel);
        MyApplication.getInstance().setLoadingView(line);
        MyApplication.getInstance().setButton(btnConfirm);
        // The layout's default labels stay when the given strings are empty.
        if (!StringUtils.isEmpty(dialogConfirm)) {
            btnConfirm.setText(dialogConfirm);
        }
        if (!StringUtils.isEmpty(dialogCancel)) {
            btnCancel.setText(dialogCancel);
        }
        // set the listener of button
        btnConfirm.setOnClickListener(listenerConfirm);
        btnCancel.setOnClickListener(listenerCancel);

        dialog = new ContentDialog(context, R.style.MyDialog, contentView);
        dialog.setContentView(contentView);

        // cancelable governs both taps outside the dialog and the back key.
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setCancelable(cancelable);

        dialog.show();
        return dialog;
    }
}
