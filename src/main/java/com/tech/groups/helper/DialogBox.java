/*
 * Opens alert dialogs with a single OK button, and keeps at most one progress dialog in a static
 * field.
 */
package com.tech.groups.helper;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * Message dialogs, and the one progress dialog that showLoader opens and hide closes.
 */
public class DialogBox {

    private static ProgressDialog progressDialog;

    public static void showDialog(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }

    public static void showLoader(Context context, boolean cancelable) {
        // Closes any earlier loader first, so a second call never leaves one on screen with no
        // reference left to close it.
        hide();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    public static void hide() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog is not showing, so calling hide twice is harmless.
        progressDialog = null;
    }
}
