/*
 * Lets the user submit a new group. The user picks a category through SelectionActivity and enters
 * a name and an invite link; these are validated in order and posted to the server. A successful
 * reply is shown in a full-screen dialog whose OK button closes the activity. The category id and
 * name come back through onActivityResult and are held in catId and catName until submit, and
 * getGroupParams reads them together with the trimmed text fields. An interstitial ad is requested
 * at creation and shown as soon as it loads.
 */
package com.tech.groups.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.tech.groups.R;
import com.tech.groups.helper.DialogBox;
import com.tech.groups.helper.IsNetworkAvailable;
import com.tech.groups.helper.StatusBarcolor;
import com.tech.groups.interfaces.VolleyResponseListener;
import com.tech.groups.volleymultipart.VolleyUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AddGroup extends AppCompatActivity {

    EditText exCat, exLink, exGrpName;
    Button btn;
    ImageView ivBack;

    /**
     * Both start empty; an empty catId is what checkValidations treats as "no category chosen".
     */
    String catName="",catId="";
    private final int SELECT_CATEGORY = 1;

    InterstitialAd mInterstitialAd;
    RewardedVideoAd rewardedVideoAd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addgroup);

        exCat = findViewById(R.id.exCat);
        exLink = findViewById(R.id.exLink);
        exGrpName = findViewById(R.id.exGroupName);
        btn = findViewById(R.id.btn);
        ivBack = findViewById(R.id.ivBack);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        exCat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SELECT_CATEGORY ties the picker's result to this request in onActivityResult.
                startActivityForResult(new Intent(AddGroup.this, SelectionActivity.class), SELECT_CATEGORY);
            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkValidations();
            }
        });

        // Any exception from creating or loading the ad is caught and ignored, so the form still
        // opens and works.
        try{
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("YOUR_ADD_GROUP_INTERSTITIAL_AD_UNIT_ID");
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    showInterstitial();
                }
            });}catch (Exception e){

        }

    }

    private void checkValidations() {

        // Checks run in a fixed order and stop at the first failure, so one message appears at a
        // time: category, name, link, link prefix, then connectivity. Emptiness is tested on the
        // raw text, while getGroupParams sends the trimmed text.
        if (catId.equalsIgnoreCase("")){
            DialogBox.showDialog(this,"Select Categories");
        } else if (TextUtils.isEmpty(exGrpName.getText().toString())){
            DialogBox.showDialog(this,"Enter Name");
        } else if (TextUtils.isEmpty(exLink.getText().toString())){
            DialogBox.showDialog(this,"Enter Group Link");
        } else if (!exLink.getText().toString().contains("https://chat.whatsapp.com/")){
            DialogBox.showDialog(this, "Enter Group correct invite Link");
        } else if(!IsNetworkAvailable.isNetworkAvailable(this))
        {
            DialogBox.showDialog(this,"No Internet");
        } else
        {
            // The loader is shown before the request; both response callbacks call DialogBox.hide
            // first to remove it.
            DialogBox.showLoader(this,false);
            submitGroup();
        }
    }

    private void submitGroup() {

        VolleyUtils.POST_METHOD(this, "http://api.example/projects/group_app1/api/v1/group/create_group", getGroupParams(), new VolleyResponseListener() {
            @Override
            public void onError(String message) {

                DialogBox.hide();
                DialogBox.showDialog(AddGroup.this,message);

            }

            @Override
            public void onResponse(Object response) {

                DialogBox.hide();

                try {

                    JSONObject jsonObject = new JSONObject(response.toString());
                    // Success is status "1", compared ignoring case. Any other status shows the
                    // server message in the standard dialog and keeps the form open for
                    // correction.
                    if(jsonObject.optString("status").equalsIgnoreCase("1"))
                    {
                        // Success uses a cancelable, transparent, full-screen dialog; the activity
                        // closes only when OK is tapped, not when the dialog is cancelled.
                        final Dialog dialog = new Dialog(AddGroup.this, R.style.full_screen_dialog);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCancelable(true);
                        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.setContentView(R.layout.errordialog);
                        // Copying the current window attributes before overriding width and height
                        // keeps the dialog's other attributes intact.
                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        Window window = dialog.getWindow();
                        lp.copyFrom(window.getAttributes());
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                        window.setAttributes(lp);
                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
                        tvTitle.setText(jsonObject.optString("message"));

                        dialog.findViewById(R.id.tvOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view){
                                dialog.dismiss();
                                finish();
                            }
                        });

                        dialog.show();
                    }else{
                        DialogBox.showDialog(AddGroup.this,jsonObject.optString("message"));
                    }

                } catch (Exception e) {

                }

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to SELECT_CATEGORY is used; a cancelled picker leaves the
        // previous category in place.
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_CATEGORY){
            // The picker returns the category under the extras "id" and "name".
            catId = data.getStringExtra("id");
            catName=data.getStringExtra("name");
            exCat.setText(catName);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Called on every resume, so the status bar color is reapplied after returning from
        // another screen.
        StatusBarcolor.setStatusbarColor(this);

    }

    /**
     * Shows the interstitial only once it has finished loading; it is called from onAdLoaded.
     */
    private void showInterstitial() {
        // Show the ad if it's ready.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Builds the create_group form fields: catId as returned by the picker, and the name and link
     * trimmed of surrounding whitespace.
     */
    public Map<String, String> getGroupParams() {
        Map<String, String> params = new HashMap<>();
        params.put("category_id", catId);
        params.put("group_name", exGrpName.getText().toString().trim());
        params.put("group_link", exLink.getText().toString().trim());
        Log.e("Add",params.toString());
        return params;
    }
}
