/*
 * Shows a full-screen splash layout, then after a fixed delay checks connectivity and either opens
 * HomeActivity and finishes, or shows an indefinite "No Internet" snackbar whose action opens the
 * device settings. The delayed check is posted in onResume and all pending callbacks are cleared
 * in onPause. Leaving the screen therefore cancels the check, and coming back schedules a fresh
 * one after the full delay.
 */
package com.tech.groups;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.tech.groups.helper.IsNetworkAvailable;

public class SplashActivity extends AppCompatActivity {

    Handler handler;
    View parentLayout;

    Snackbar bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.splash);

        // Portrait is locked only below API 26; on API 26 and above no orientation is requested
        // here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // A Handler created on the main thread, so the delayed check runs on the UI thread and may
        // touch views directly.
        handler = new Handler();

        parentLayout = findViewById(android.R.id.content);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs after SPLASH_TIME_OUT (3000 ms). onResume fires again after returning from
        // Settings, so the check repeats and can move on to HomeActivity once the network is back.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (!IsNetworkAvailable.isNetworkAvailable(SplashActivity.this)) {
                    bar = Snackbar.make(parentLayout, "No Internet", Snackbar.LENGTH_INDEFINITE)
                            .setActionTextColor(ContextCompat.getColor(SplashActivity.this, R.color.colorPrimary))
                            .setAction("Settings", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    bar.dismiss();
                                    Intent settingsIntent = new Intent(Settings.ACTION_SETTINGS);
                                    settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(settingsIntent);


                                }
                            });
                    bar.show();
                }else {

                    Intent h_intent = new Intent(SplashActivity.this, HomeActivity.class);
                    startActivity(h_intent);

                    // Finishing removes the splash from the back stack, so Back from HomeActivity
                    // does not return here.
                    finish();

                }

            }
        }, SPLASH_TIME_OUT);


    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passing null removes every pending callback and message on this handler, so the delayed
        // check cannot start HomeActivity or show the snackbar while paused.
        handler.removeCallbacksAndMessages(null);
    }
















    private static int SPLASH_TIME_OUT = 3000;









}
