/*
 * Shows the latest groups in one list and keyword search results in a second list on the same
 * layout, one visible at a time. onCreate starts an interstitial ad, binds an adapter to each
 * list, sets the title from the intent and fetches the latest groups once. Pressing the keyboard's
 * search action clears the result list, switches to it, rebuilds its adapter and posts the trimmed
 * text. Emptying the field switches back to the latest list. Both requests go to the
 * latest_group_list endpoint and append entries to their own list only when the response status is
 * "1".
 */
package com.tech.groups.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.tech.groups.bean.AllGroupsListByName;
import com.tech.groups.helper.DialogBox;
import com.tech.groups.helper.IsNetworkAvailable;
import com.tech.groups.helper.StatusBarcolor;
import com.tech.groups.interfaces.VolleyResponseListener;
import com.tech.groups.volleymultipart.VolleyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LatestGrouops extends AppCompatActivity {

    Context context;
    /**
     * rv holds the latest groups and rv1 the search results. The text watcher and the search
     * action toggle which one is visible.
     */
    RecyclerView rv, rv1;
    LinearLayoutManager linearLayoutManager;
    ImageView ivBack;
    EditText exName;
    TextView tvTitle;
    ArrayList<AllGroupsList> mList = new ArrayList<>();
    /**
     * Filled only by getListSearch and cleared at the start of every search.
     */
    ArrayList<AllGroupsListByName> mSearchList = new ArrayList<>();
    AdapterLatestGroupsList adap;
    AdapterLatestGroupsList adapsearch;
    Handler handler;
    /**
     * Only passed to getParams. It is set to 0 before the single load and never raised.
     */
    int page = 0;
    /**
     * Reset to 0 on each search and only passed to getSearchParams.
     */
    int searchPage = 0;
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.allgroups);
        context = this;
        handler = new Handler();
        init();

        // Any exception while setting up the ad is swallowed, so the lists are still built.
        try {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY");

            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Shown as soon as it loads. A failed load is not handled here, so nothing is
                    // shown or logged.
                    showInterstitial();

                }
            });
        } catch (Exception e) {
        }
        mList.clear();
        linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        rv.setHasFixedSize(false);
        rv.setLayoutManager(linearLayoutManager);
        adap = new AdapterLatestGroupsList(this, mList, rv);
        rv.setAdapter(adap);
        adap.notifyDataSetChanged();


        // The field gets a fresh manager because a RecyclerView needs its own LayoutManager
        // instance; rv keeps the one it was given above.
        linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        rv1.setHasFixedSize(false);
        rv1.setLayoutManager(linearLayoutManager);
        adapsearch = new AdapterLatestGroupsList(this, mSearchList, rv);
        rv1.setAdapter(adapsearch);
        adapsearch.notifyDataSetChanged();

        // Only sets the title. Unlike the category screen, the fetch below runs whether or not
        // extras exist.
        getIntentData();


        // The latest list is fetched only here, once, from page 0. Without network only a dialog
        // appears.
        if (!IsNetworkAvailable.isNetworkAvailable(context)) {
            DialogBox.showDialog(context, "No internet");
        } else {
            DialogBox.showLoader(LatestGrouops.this, false);
            page = 0;
            getList(page);
        }
    }

    private void getList(int page) {
        String url = "http://api.example/projects/group_app1/api/v1/group/group_list";
        Log.e("Grousp", url);

        // The request goes to latest_group_list; the url variable above is only logged.
        VolleyUtils.POST_METHOD(context, "http://api.example/projects/group_app1/api/v1/group/latest_group_list", getParams(page), new VolleyResponseListener() {
            @Override
            public void onError(String message) {

                DialogBox.hide();
                DialogBox.showDialog(context, message);


            }

            @Override
            public void onResponse(Object response) {

                // Guarded so that a failure while hiding the loader cannot skip parsing.
                try {
                    DialogBox.hide();
                } catch (Exception e) {

                }
                try {
                    JSONObject object = new JSONObject(response.toString());

                    // Only the text status "1" adds items. A missing "data" array or malformed
                    // JSON ends in the empty catch and the list is unchanged.
                    if (object.optString("status").equalsIgnoreCase("1")) {

                        JSONArray array = object.optJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object1 = array.optJSONObject(i);
                            String id = object1.optString("id");
                            String group_name = object1.optString("group_name");
                            String group_link = object1.optString("group_link");
                            String category_id = object1.optString("category_id");
                            String category_name = object1.optString("category_name");
                            AllGroupsList bean = new AllGroupsList(id, group_name, group_link, category_id, category_name);
                            mList.add(bean);
                            // The whole list is refreshed once per item, so a page of n entries
                            // causes n full refreshes.
                            adap.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {

                }

            }
        });

    }

    /**
     * Returns an empty map, so the page argument is not sent and the request carries no
     * parameters.
     */
    public Map<String, String> getParams(int page) {

        Map<String, String> params = new HashMap<>();


        return params;
    }

    private void init() {

        ivBack = findViewById(R.id.ivBack);
        exName = findViewById(R.id.exName);
        tvTitle = findViewById(R.id.tvTitle);
        rv = findViewById(R.id.rv);
        rv1 = findViewById(R.id.rv1);

        exName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Clearing the field restores the latest list and hides the results. Non-empty
                // text changes nothing until the search action is pressed.
                if (editable.length() == 0) {
                    rv.setVisibility(View.VISIBLE);
                    rv1.setVisibility(View.GONE);
                } else {

                }
            }
        });

        exName.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            // Only the IME search action is handled and reports true to consume the key. Any other
            // action returns false and keeps its default behaviour.
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    // Old results are cleared first so a new search never shows rows from the
                    // previous one.
                    mSearchList.clear();
                    rv.setVisibility(View.GONE);
                    rv1.setVisibility(View.VISIBLE);

                    searchPage = 0;
                    linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
                    rv1.setHasFixedSize(false);
                    rv1.setLayoutManager(linearLayoutManager);
                    // A new adapter is built over the same cleared list on every search, so rv1
                    // starts from an empty view before the response arrives.
                    adapsearch = new AdapterLatestGroupsList(LatestGrouops.this, mSearchList, rv);
                    rv1.setAdapter(adapsearch);
                    adapsearch.notifyDataSetChanged();

                    // The text is trimmed, so "  music " is sent as "music". An empty field still
                    // sends a request with "".
                    getListSearch(searchPage, exName.getText().toString().trim());

                    handled = true;
                }
                return handled;
            }
        });


        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Simply closes the screen, returning to whatever opened it.
                finish();
            }
        });

    }

    private void getIntentData() {

        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            tvTitle.setText(extra.getString("name"));

        }
    }

    /**
     * Runs a search against the same endpoint as the latest list and appends to mSearchList. No
     * loader is shown for searches, so the hide calls below only dismiss one that is already open.
     */
    private void getListSearch(int page, String search_text) {
        String url = "http://api.example/projects/group_app1/api/v1/group/group_list";
        Log.e("GrousSep", url);

        VolleyUtils.POST_METHOD(context, "http://api.example/projects/group_app1/api/v1/group/latest_group_list", getSearchParams(page, search_text), new VolleyResponseListener() {
            @Override
            public void onError(String message) {

                DialogBox.hide();
                DialogBox.showDialog(context, message);


            }

            @Override
            public void onResponse(Object response) {

                try {
                    DialogBox.hide();
                } catch (Exception e) {

                }
                try {
                    JSONObject object = new JSONObject(response.toString());

                    // Same status and parsing rules as getList; failures leave the previous,
                    // already cleared, result list empty.
                    if (object.optString("status").equalsIgnoreCase("1")) {

                        JSONArray array = object.optJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object1 = array.optJSONObject(i);
                            String id = object1.optString("id");
                            String group_name = object1.optString("group_name");
                            String group_link = object1.optString("group_link");
                            String category_id = object1.optString("category_id");
                            String category_name = object1.optString("category_name");
                            AllGroupsListByName bean = new AllGroupsListByName(id, group_name, group_link, category_id, category_name);
                            mSearchList.add(bean);
                            // Refreshes the whole search adapter after each appended item.
                            adapsearch.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {

                }

            }
        });

    }

    /**
     * Only search_text is put in the map; the page argument is not sent.
     */
    public Map<String, String> getSearchParams(int page, String search_text) {


        Map<String, String> params = new HashMap<>();
        params.put("search_text", search_text);
        Log.e("Search ", params.toString());
        return params;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The status bar colour is reapplied on every resume.
        StatusBarcolor.setStatusbarColor(this);
    }

    /**
     * Shows the ad only if it reports itself loaded.
     */
    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
