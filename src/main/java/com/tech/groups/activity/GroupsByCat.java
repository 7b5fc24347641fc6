/*
 * Shows the groups of one category as a paged list that grows as the user scrolls. getIntentData
 * reads the title and category id from the launching intent, shows a loader and fetches page 0.
 * Each further page comes through the adapter's load-more callback: a placeholder row is shown for
 * two seconds, then removed, and the next page is requested. Each successful response appends its
 * entries to mList, which the adapter reads directly. An interstitial ad starts loading in
 * onCreate and is shown as soon as it arrives; both back paths open AllCatorgories and close this
 * screen.
 */
package com.tech.groups.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.tech.groups.R;
import com.tech.groups.adapter.AdapterLatestGroupsList;
import com.tech.groups.bean.AllGroupsList;
import com.tech.groups.helper.DialogBox;
import com.tech.groups.helper.IsNetworkAvailable;
import com.tech.groups.helper.StatusBarcolor;
import com.tech.groups.interfaces.OnLoadMoreListener;
import com.tech.groups.interfaces.VolleyResponseListener;
import com.tech.groups.volleymultipart.VolleyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupsByCat extends AppCompatActivity {

    Context context;
    RecyclerView rv;
    LinearLayoutManager linearLayoutManager;
    ImageView ivBack;
    TextView tvTitle;
    /**
     * The adapter is built over this same list object, so every add or remove here must be
     * followed by a notify call for the rows to update.
     */
    ArrayList<AllGroupsList> mList = new ArrayList<>();
    AdapterLatestGroupsList adap;
    Handler handler;
    /**
     * Zero-based page index sent as the "page" parameter. It is reset to 0 for the first load and
     * raised by one before each load-more request.
     */
    int page=0;
    /**
     * Stays empty unless the intent carries extras; without extras no request is ever made.
     */
    String catId="";
    InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.allgroups);
        context = this;
        handler = new Handler();
        init();

        // Ad setup is wrapped so that an exception from it is only logged and the list is still
        // set up below.
        try {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // The ad is shown the moment it loads, so it can appear over the list while
                    // the first page is still arriving.
                    showInterstitial();
                    Log.e("Loaded","Loaded");
                }

                @Override
                public void onAdFailedToLoad(int errorcode) {
                    super.onAdFailedToLoad(errorcode);
                    Log.e("Failed",""+errorcode);
                }
            });
        } catch (Exception e) {
            Log.e("Exxxx",e.toString());
        }

        mList.clear();
        linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        rv.setHasFixedSize(false);
        rv.setLayoutManager(linearLayoutManager);
        adap = new AdapterLatestGroupsList(this, mList, rv);
        rv.setAdapter(adap);
        adap.notifyDataSetChanged();


        // Registered on the adapter, which decides when another page is needed.
        adap.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // null entry acts as the loading row while the next page is fetched
                mList.add(null);
                adap.notifyItemInserted(mList.size() - 1);
                // The two-second delay keeps the loading row on screen. The row is removed before
                // the fetch so new items are appended after the real ones. Continuing the example,
                // index 10 is removed and notifyItemRemoved(10) uses the new size of 10.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mList.remove(mList.size() - 1);
                        adap.notifyItemRemoved(mList.size());
                        // Page advances before the request, so the first scroll asks for page 1.
                        page++;
                        getList(page);


                    }
                }, 2000);
            }
        });


        getIntentData();

    }

    private void getIntentData() {

        Bundle extra = getIntent().getExtras();
        if(extra!=null){

            tvTitle.setText(extra.getString("name"));
            catId=extra.getString("catId");

            // With no network only a dialog is shown and no loader, so the list stays empty.
            if (!IsNetworkAvailable.isNetworkAvailable(context)) {
                DialogBox.showDialog(context, "No internet");
            } else {
                DialogBox.showLoader(GroupsByCat.this,false);
                page=0;
                getList(page);
            }

        }
    }

    public void init() {
        ivBack = findViewById(R.id.ivBack);
        tvTitle = findViewById(R.id.tvTitle);
        rv = findViewById(R.id.rv);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens a new AllCatorgories screen instead of relying on the back stack, then
                // closes this one.
                startActivity(new Intent(GroupsByCat.this,AllCatorgories.class));
                finish();
            }
        });

    }

    private void getList(int page) {
        String url = "http://api.example/projects/group_app1/api/v1/group/group_list";
        Log.e("Grousp", url);

        VolleyUtils.POST_METHOD(context, url, getParams(page), new VolleyResponseListener() {
            @Override
            public void onError(String message) {

                DialogBox.hide();
                DialogBox.showDialog(context, message);


            }

            @Override
            public void onResponse(Object response) {

                // Load-more pages show no loader from this class, so hiding is guarded so that an
                // exception there cannot stop parsing.
                try {
                    DialogBox.hide();
                } catch (Exception e) {

                }
                try {
                    JSONObject object = new JSONObject(response.toString());

                    // Status is compared as the text "1", ignoring case. Other statuses add
                    // nothing. Malformed JSON, or a missing "data" array (null here), throws into
                    // the empty catch, so the list is left as it was.
                    if (object.optString("status").equalsIgnoreCase("1")) {

                        JSONArray array=object.optJSONArray("data");
                        for(int i=0;i<array.length();i++){
                            JSONObject object1=array.optJSONObject(i);
                            String id=object1.optString("id");
                            String group_name=object1.optString("group_name");
                            String group_link=object1.optString("group_link");
                            String category_id=object1.optString("category_id");
                            String category_name=object1.optString("category_name");
                            AllGroupsList bean=new AllGroupsList(id,group_name,group_link,category_id,category_name);
                            mList.add(bean);
                            // Each item is announced at its own index. setLoaded is reached only
                            // when the response holds at least one item.
                            adap.notifyItemInserted(mList.size() - 1);
                            adap.setLoaded();
                        }
                    }
                } catch (Exception e) {

                }

            }
        });

    }

    /**
     * Builds the POST body from the page and the current catId. Example: page 2 with catId "5"
     * gives page="2" and category_id="5".
     */
    public Map<String, String> getParams(int page) {

        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("category_id", catId);

        Log.e("Search grouplist", params.toString());

        return params;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The status bar colour is applied again each time the screen resumes.
        StatusBarcolor.setStatusbarColor(this);
    }
    @Override
    public void onBackPressed() {
        // The default back handling runs first and finishes the activity; AllCatorgories is then
        // started, matching the toolbar back button.
        super.onBackPressed();
        startActivity(new Intent(GroupsByCat.this,AllCatorgories.class));
        finish();
    }
    /**
     * Guards show() so it runs only once the ad reports it is loaded.
     */
    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
