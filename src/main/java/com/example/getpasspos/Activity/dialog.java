/*
 * Wraps a non-cancelable AlertDialog built from the custom_dialog layout over the given activity.
 * startLoadingDialog builds and shows a new dialog. dismissDialog closes the most recent one, and
 * does nothing if start was never called.
 */
package com.example.getpasspos.Activity;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.example.getpasspos.R;

/**
 * The loading dialog shown while a request is on its way.
 */
public class dialog {
    private final Activity activity;
    private AlertDialog alertDialog;

    public dialog(Activity activity) {
        this.activity = activity;
    }

    public void startLoadingDialog() {
        alertDialog = new AlertDialog.Builder(activity)
                .setView(activity.getLayoutInflater().inflate(R.layout.custom_dialog, null))
                .setCancelable(false)
                .create();
        alertDialog.show();
    }

    public void dismissDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }
}
