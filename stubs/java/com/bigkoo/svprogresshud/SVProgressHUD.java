/*
 * Stand-in for the SVProgressHUD library: a small dialog with a spinning ProgressBar and a status
 * line, built in code, shown by showWithStatus and closed by dismiss.
 */
package com.bigkoo.svprogresshud;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SVProgressHUD {

    private final Context context;
    private final Dialog dialog;
    private final TextView status;

    public SVProgressHUD(Context context) {
        this.context = context;
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(padding, padding, padding, padding);
        box.setBackgroundColor(0xCC000000);
        box.addView(new ProgressBar(context));
        status = new TextView(context);
        status.setTextColor(Color.WHITE);
        status.setPadding(0, padding / 2, 0, 0);
        box.addView(status);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        dialog.setCancelable(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void showWithStatus(String text) {
        status.setText(text);
        // A dialog cannot be shown over an activity that is closing.
        boolean closing = context instanceof Activity && ((Activity) context).isFinishing();
        if (!dialog.isShowing() && !closing) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
