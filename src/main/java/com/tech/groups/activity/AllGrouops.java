/*
 * Shows a paged list of all groups and, separately, paged search results, each in its own
 * RecyclerView with AdapterLatestGroupsList. Page 0 of the full list is requested at creation.
 * When an adapter signals load-more, a null placeholder row is appended; two seconds later it is
 * removed and the next page is requested, and the results are appended and the adapter marked
 * loaded. The keyboard search action resets the search list, hides the full list and starts the
 * same paging cycle for the typed text, and emptying the text box shows the full list again. Both
 * lists post to the same endpoint: the full list with device fields, the search with search_text.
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
import com.tech.groups.helper.SharedPreferenceVariable;
import com.tech.groups.helper.StatusBarcolor;
import com.tech.groups.interfaces.OnLoadMoreListener;
import com.tech.groups.interfaces.VolleyResponseListener;
import com.tech.groups.volleymultipart.VolleyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AllGrouops extends AppCompatActivity {


    ImageView ivBack;
    TextView tvTitle;

    Context context;
    InterstitialAd mInterstitialAd;

    RecyclerView rv;
    AdapterLatestGroupsList adap;
    ArrayList<AllGroupsList> mList = new ArrayList<>();
    /**
     * Shared by both load-more listeners to delay each next-page request by 2000 ms.
     */
    Handler handler;

    /**
     * Reassigned for each RecyclerView and on every search; each view keeps the manager it was
     * given, and the field only holds the last one.
     */
    LinearLayoutManager linearLayoutManager;

    ArrayList<AllGroupsListByName> mSearchList = new ArrayList<>();
    EditText exName;
    RecyclerView rv1;
    AdapterLatestGroupsList adapsearch;

    /**
     * Index of the last page requested for each list; both start at 0 and grow by one per
     * load-more cycle.
     */
    int page = 0;
    int searchPage = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.allgroups);

        context = this;
        handler = new Handler();

        init();

        try {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("YOUR_ALL_GROUPS_INTERSTITIAL_AD_UNIT_ID");
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    showInterstitial();
                    Log.e("Laoded", "Loaded");
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);

                    Log.e("Failed", i + "");
                }
            });
        } catch (Exception e) {
            Log.e("Loaddinhg", e.toString());
        }

        mList.clear();

        linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        rv.setHasFixedSize(false);
        rv.setLayoutManager(linearLayoutManager);
        // The adapter is given mList and rv; getList later appends to mList and notifies this
        // adapter per row.
        adap = new AdapterLatestGroupsList(this, mList, rv);
        rv.setAdapter(adap);
        adap.notifyDataSetChanged();

        linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        rv1.setHasFixedSize(false);
        rv1.setLayoutManager(linearLayoutManager);
        // A search action builds a new adapter for rv1, replacing this one together with its
        // load-more listener.
        adapsearch = new AdapterLatestGroupsList(this, mSearchList, rv1);
        rv1.setAdapter(adapsearch);
        adapsearch.notifyDataSetChanged();


        adap.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // add a null item as the loading placeholder
                mList.add(null);
                // Right after adding, size - 1 is the index of the null placeholder, e.g. 10 rows
                // plus the null at index 10.
                adap.notifyItemInserted(mList.size() - 1);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //remove last position null value
                        mList.remove(mList.size() - 1);
                        // After removal, size equals the placeholder's former index: 11 entries
                        // become 10, and index 10 is reported removed.
                        adap.notifyItemRemoved(mList.size());

                        // The counter is bumped before the request, so the first load-more asks
                        // for page 1 after the initial page 0.
                        page++;
                        getList(page);

                    }
                }, 2000);

            }
        });
        // Title is set from the optional "name" extra before loading starts.
        getIntentData();
        if (!IsNetworkAvailable.isNetworkAvailable(context)) {
            DialogBox.showDialog(context, "No internet");
        } else {
            DialogBox.showLoader(this, false);
            // Resets page to 0 so the first request fetches page 0; load-more then asks for 1, 2
            // and onward.
            page = 0;
            getList(page);

        }
    }

    private void getList(int page) {

        Log.e("Grousp", "http://api.example/projects/group_app1/api/v1/group/group_list");
        VolleyUtils.POST_METHOD(context, "http://api.example/projects/group_app1/api/v1/group/group_list", getParams(page), new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                DialogBox.hide();
                DialogBox.showDialog(context, message);
            }

            @Override
            public void onResponse(Object response) {
                // Hiding is wrapped in its own try so an exception there cannot stop the response
                // from being parsed.
                try {
                    DialogBox.hide();

                } catch (Exception ex) {

                }

                try {
                    JSONObject jsonObject = new JSONObject(response.toString());

                    String status = jsonObject.optString("status");
                    // Only status "1" adds rows; any other status, or a parse error, is ignored
                    // silently and the list keeps its current rows.
                    if (status.equalsIgnoreCase("1")) {

                        JSONArray jsonArray = jsonObject.optJSONArray("data");

                        // Rows are appended and announced one at a time, and setLoaded is called
                        // inside the loop after each appended row.
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject job = jsonArray.optJSONObject(i);

                            String id = job.optString("id");
                            String group_name = job.optString("group_name");
                            String group_link = job.optString("group_link");
                            String categoryID = job.optString("category_id");
                            String categoryName = job.optString("category_name");

                            AllGroupsList allGroupsList = new AllGroupsList(id, group_name, group_link, categoryID, categoryName);
                            mList.add(allGroupsList);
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
     * Full-list parameters. The page number is sent as decimal text, e.g. "2" for the third page,
     * and device_id carries the saved "fcm_token" preference.
     */
    public Map<String, String> getParams(int page) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("page", "" + page);
        params.put("device_type", "Android");
        params.put("device_id", SharedPreferenceVariable.loadSavedPreferences(this, "fcm_token"));

        Log.e("Search grouplist", params.toString());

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

                // Only an empty box switches back to the full list; typing alone never runs a
                // search, which starts only from the keyboard action below.
                if (editable.length() == 0) {
                    rv.setVisibility(View.VISIBLE);
                    rv1.setVisibility(View.GONE);
                }
            }
        });

        exName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the search action is handled and consumed by returning true; other actions
                // return false and get default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    // A new search clears the old results, resets searchPage to 0, and builds a
                    // fresh adapter and listener, so paging starts over for the new text.
                    mSearchList.clear();
                    rv.setVisibility(View.GONE);
                    rv1.setVisibility(View.VISIBLE);
                    searchPage = 0;
                    linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
                    rv1.setHasFixedSize(false);
                    rv1.setLayoutManager(linearLayoutManager);
                    adapsearch = new AdapterLatestGroupsList(AllGrouops.this, mSearchList, rv1);
                    rv1.setAdapter(adapsearch);
                    adapsearch.notifyDataSetChanged();

                    adapsearch.setOnLoadMoreListener(new OnLoadMoreListener() {

                        @Override
                        public void onLoadMore() {
                            // add a null item as the loading placeholder
                            mSearchList.add(null);
                            adapsearch.notifyItemInserted(mSearchList.size() - 1);

                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    //remove last position null value
                                    mSearchList.remove(mSearchList.size() - 1);
                                    adapsearch.notifyItemRemoved(mSearchList.size());

                                    searchPage++;
                                    // The text is read again when each page is requested, so later
                                    // pages use whatever the box holds at that moment.
                                    getListSearch(searchPage, exName.getText().toString().trim());

                                }
                            }, 2000);

                        }
                    });

                    // First page of the search; no loader is shown here, although the callbacks
                    // still call DialogBox.hide.
                    getListSearch(searchPage, exName.getText().toString().trim());

                    return true;
                }


                return false;
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void getIntentData() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The "name" extra is read only when extras exist; without them the title keeps its
            // layout text.
            tvTitle.setText(bundle.getString("name"));
        }

    }

    /**
     * Same endpoint and response handling as getList, but rows are built as AllGroupsListByName,
     * added to mSearchList and announced to the search adapter.
     */
    private void getListSearch(int page, String search_text) {

        Log.e("GrousSep", "http://api.example/projects/group_app1/api/v1/group/group_list");
        VolleyUtils.POST_METHOD(context, "http://api.example/projects/group_app1/api/v1/group/group_list", getSearchParams(page, search_text), new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                DialogBox.hide();
                DialogBox.showDialog(context, message);
            }

            @Override
            public void onResponse(Object response) {
                try {
                    DialogBox.hide();

                } catch (Exception ex) {

                }

                try {
                    JSONObject jsonObject = new JSONObject(response.toString());


                    String status = jsonObject.optString("status");
                    if (status.equalsIgnoreCase("1")) {

                        JSONArray jsonArray = jsonObject.optJSONArray("data");

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject job = jsonArray.optJSONObject(i);

                            String id = job.optString("id");
                            String group_name = job.optString("group_name");
                            String group_link = job.optString("group_link");
                            String categoryID = job.optString("category_id");
                            String categoryName = job.optString("category_name");

                            AllGroupsListByName allGroupsList = new AllGroupsListByName(id, group_name, group_link, categoryID, categoryName);
                            mSearchList.add(allGroupsList);
                            adapsearch.notifyItemInserted(mSearchList.size() - 1);
                            adapsearch.setLoaded();
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Search parameters carry only page and search_text, without the device fields that getParams
     * sends.
     */
    public Map<String, String> getSearchParams(int page, String search_text) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("page", "" + page);
        params.put("search_text", search_text);
        Log.e("Search ", params.toString());

        return params;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reapplied on each resume so the status bar color holds after returning from other
        // screens.
        StatusBarcolor.setStatusbarColor(this);

    }

    /**
     * Called from onAdLoaded; the isLoaded check keeps show from being called on an ad that is not
     * ready.
     */
    private void showInterstitial() {
        // Show the ad if it's ready.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
