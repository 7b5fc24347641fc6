/*
 * Shows the privacy_policy layout with a back icon that closes the screen, and sets the status bar
 * colour each time the screen resumes.
 */
package com.tech.groups.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.tech.groups.R;
import com.tech.groups.helper.StatusBarcolor;

/**
 * Shows the privacy policy text; back closes the screen.
 */
public class Privacy_Policy extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_policy);

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        // Runs on every return to the front, not just on first creation.
        super.onResume();
        StatusBarcolor.setStatusbarColor(this);
    }
}
