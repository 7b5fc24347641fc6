/*
 * Lets the user pick a category from a list fetched with a GET request and returns the choice to
 * the caller as an activity result. The full list is kept in mList. Each keystroke builds a
 * filtered copy by case-insensitive substring match and binds a new adapter to it. getAllResult
 * packs the chosen id and name into a RESULT_OK intent, hides the keyboard and finishes. Without
 * network the list is never loaded and filtering finds nothing.
 */
package com.tech.groups.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tech.groups.R;
import com.tech.groups.adapter.SelectionAdapter;
import com.tech.groups.bean.SearchBean;
import com.tech.groups.helper.DialogBox;
import com.tech.groups.helper.Hide_ShowKeyboard;
import com.tech.groups.helper.IsNetworkAvailable;
import com.tech.groups.helper.SimpleDividerItemDecoration;
import com.tech.groups.helper.StatusBarcolor;
import com.tech.groups.interfaces.VolleyResponseListener;
import com.tech.groups.volleymultipart.VolleyUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectionActivity extends AppCompatActivity {
    Context context;
    private SelectionAdapter mAdapter;
    RecyclerView rv;
    EditText exSearch;
    ImageView ivBack;
    TextView tvNoData;
    TextView tVtitle;

    public static final int OccupationList = 12;
    public static final int State = 13;
    public static final int City = 14;
    /**
     * Holds the full, unfiltered categories. It is assigned once here, so filtering always reads
     * from the complete loaded set.
     */
    List<SearchBean> mList = new ArrayList<>();
    String cityId, stateId, id;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selectionactivity);
        context = this;

        ivBack = findViewById(R.id.ivBack);

        exSearch = findViewById(R.id.act_select_state_et_search);
        rv = findViewById(R.id.act_select_state_rv);
        tvNoData = findViewById(R.id.act_select_state_tv_no_data);
        tVtitle = findViewById(R.id.title);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                finish();

            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        rv.setLayoutManager(linearLayoutManager);

        // Nested scrolling is turned off, so a parent scrolling container does not pass its scroll
        // gestures through this list.
        rv.setNestedScrollingEnabled(false);
        rv.addItemDecoration(new SimpleDividerItemDecoration(this));

        exSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (mList != null) {

                    // Both the query and each name are lowercased and trimmed. "Ed " becomes "ed"
                    // and matches "Education". Empty text matches every name and restores the full
                    // list.
                    String text = charSequence.toString().toLowerCase().trim();

                    List<SearchBean> filterdNames = new ArrayList<>();

                    for (int j = 0; j < mList.size(); j++) {
                        if (mList.get(j).getName().toLowerCase().trim().contains(text)) {
                            filterdNames.add(mList.get(j));
                        }
                    }
                    // A new adapter over the filtered copy replaces the old one, leaving mList
                    // itself untouched. Typing before the response arrives yields an empty
                    // adapter.
                    mAdapter = new SelectionAdapter(filterdNames, R.layout.rt_state, SelectionActivity.this);
                    rv.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The loader is shown only when a request is actually made, so the hide calls in the
        // callback have something to dismiss.
        if (!IsNetworkAvailable.isNetworkAvailable(this)) {
            DialogBox.showDialog(this, "No Internet");
        } else {
            DialogBox.showLoader(this, false);
            getCategoryList();
        }


    }
    /**
     * Fetches all categories in one GET with no parameters. Each entry becomes a SearchBean of id,
     * name and group_count.
     */
    private void getCategoryList() {
        String url = "http://api.example/projects/group_app1/api/v1/group/category_list";


        VolleyUtils.GET_METHOD(this, url, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                DialogBox.hide();
                DialogBox.showDialog(context, message);
            }

            @Override
            public void onResponse(Object response) {

                Log.e("ResposneState", response.toString());


                DialogBox.hide();
                try {

                    JSONObject object = new JSONObject(response.toString());
                    // Status "1" hides the no-data message. Any other status shows it. Parsing
                    // errors are swallowed and leave the message unchanged, and onError does not
                    // touch it.
                    if (object.optString("status").equalsIgnoreCase("1")) {

                        tvNoData.setVisibility(View.GONE);
                        JSONArray array = object.optJSONArray("data");

                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object1 = array.getJSONObject(i);
                            String id = object1.optString("id");
                            String name = object1.optString("name");
                            String group_count = object1.optString("group_count");
                            SearchBean category=new SearchBean(id,name,group_count);
                            mList.add(category);
                            // The adapter is rebuilt after each item over the same list, so after
                            // the loop it shows every loaded category. If a filter was already
                            // applied, it is replaced by the full list.
                            mAdapter = new SelectionAdapter(mList, R.layout.rt_state, SelectionActivity.this);
                            rv.setAdapter(mAdapter);

                        }


                    } else {
                        tvNoData.setVisibility(View.VISIBLE);

                    }

                } catch (Exception e) {

                }

            }
        });


    }

    /**
     * Builds the result for the caller. The id and name are always included, then the keyboard is
     * hidden and the screen closes.
     */
    public void getAllResult(String id, String name) {
        Hide_ShowKeyboard.hideSoftKeyboard(this);
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        // "code" is added only for a non-empty id and is trimmed. An id of " 7" gives code "7",
        // while "id" keeps " 7".
        if (!id.equalsIgnoreCase("")) {
            intent.putExtra("code", id.trim());
        }
        SelectionActivity.this.setResult(RESULT_OK, intent);
        Log.e("id", id);
        Log.e("name", name);
        finish();

    }

    @Override
        protected void onResume() {
            super.onResume();
            // Reapplies the status bar colour on each resume, using the stored context of this
            // activity.
            StatusBarcolor.setStatusbarColor(context);
        }
    }
