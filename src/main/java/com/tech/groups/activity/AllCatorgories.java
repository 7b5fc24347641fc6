/*
 * Fetches the category list once at creation and shows it in a vertical list through
 * AdapterHomeCat, which is given the raw JSON array from the response. A loader covers the request
 * and is hidden in both callbacks. Without connectivity, only a "No Internet" dialog is shown and
 * no request is made. Back leads to HomeActivity. An interstitial ad is requested on creation and
 * shown when it loads.
 */
package com.tech.groups.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.tech.groups.HomeActivity;
import com.tech.groups.R;
import com.tech.groups.adapter.AdapterHomeCat;
import com.tech.groups.bean.SearchBean;
import com.tech.groups.helper.DialogBox;
import com.tech.groups.helper.IsNetworkAvailable;
import com.tech.groups.helper.StatusBarcolor;
import com.tech.groups.interfaces.VolleyResponseListener;
import com.tech.groups.volleymultipart.VolleyUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AllCatorgories extends AppCompatActivity {

    RecyclerView rv;
    AdapterHomeCat adap;
    /**
     * Cleared in onCreate, but the adapter is built from the response's JSON array, not from this
     * list.
     */
    ArrayList<SearchBean> mList = new ArrayList<>();
    Context context;
    ImageView iv;
    TextView tvTitle;

    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.allgroups);

        mList.clear();
        // Must be set before the network check and getCategoryList, which both use it, including
        // inside the request callbacks.
        context = this;
        initView();

        // Ad setup errors are caught and ignored so the category request still runs.
        try{
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("YOUR_ALL_CATEGORIES_INTERSTITIAL_AD_UNIT_ID");
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    showInterstitial();
                }
            });}catch (Exception e){

        }

        if (!IsNetworkAvailable.isNetworkAvailable(context)) {
            DialogBox.showDialog(context,"No Internet");
        } else {
            DialogBox.showLoader(this,false);
            getCategoryList();
        }

    }

    private void getCategoryList() {

        // Plain GET with no parameters; the response is expected to be JSON with "status" and a
        // "data" array.
        VolleyUtils.GET_METHOD(context, "http://api.example/projects/group_app1/api/v1/group/category_list", new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                DialogBox.hide();
                DialogBox.showDialog(context,message);
            }

            @Override
            public void onResponse(Object response) {

                Log.e("ResposneState",response.toString());

                DialogBox.hide();

                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // The adapter and layout manager are attached only on status "1". On any other
                    // status, or a parse error caught below, the list stays empty and no message
                    // is shown.
                    if (jsonObject.optString("status").equalsIgnoreCase("1")) {
                        JSONArray jsonArray = jsonObject.optJSONArray("data");

                        adap = new AdapterHomeCat(AllCatorgories.this, jsonArray);
                        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                        rv.setAdapter(adap);
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    public void gotoGroups(String name) {

    }

    public void initView() {
        rv = findViewById(R.id.rv);
        iv = findViewById(R.id.ivBack);
        tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("All Cateogories");
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });



    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reapplied on every resume so the status bar color holds after returning from other
        // screens.
        StatusBarcolor.setStatusbarColor(this);

    }

    @Override
    public void onBackPressed() {
        // The default handling finishes this activity; HomeActivity is then started explicitly, so
        // Back leads to a new home screen instead of whatever was below.
        super.onBackPressed();

        startActivity(new Intent(AllCatorgories.this, HomeActivity.class));
        finish();

    }

    /**
     * Called from onAdLoaded; shows the ad only if it reports as loaded.
     */
    private void showInterstitial() {
        // Show the ad if it's ready.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }


}
