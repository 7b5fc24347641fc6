/*
 * Paints an activity's status bar in colorPrimary; the context passed must be an Activity for the
 * cast to succeed.
 */
package com.tech.groups.helper;

import android.app.Activity;
import android.content.Context;

import androidx.core.content.ContextCompat;

import com.tech.groups.R;

public class StatusBarcolor {

    public static void setStatusbarColor(Context context) {
        ((Activity) context).getWindow().setStatusBarColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }
}
