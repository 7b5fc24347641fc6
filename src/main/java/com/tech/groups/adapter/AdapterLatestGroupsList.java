/*
 * Shows a list of groups, each row with a name and a join button, and supports paging by treating
 * null list entries as loading-spinner rows. The constructor adds a scroll listener, only when the
 * layout manager is a LinearLayoutManager. That listener calls the load-more listener once the
 * last visible row comes within visibleThreshold of the end, then sets the loading flag. The owner
 * must call setLoaded after handling a page, or no further requests fire. Tapping join opens the
 * group's link in one hard-coded app package, or shows a dialog when that package is not
 * installed.
 */
package com.tech.groups.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tech.groups.R;
import com.tech.groups.bean.AllGroupsList;
import com.tech.groups.helper.DialogBox;
import com.tech.groups.interfaces.OnLoadMoreListener;

import java.util.ArrayList;

public class AdapterLatestGroupsList extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied; a null entry is drawn as a progress row instead of a group.
     */
    private ArrayList<? extends AllGroupsList> mList;
    private Context context;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * True from the moment a load-more request fires until setLoaded is called, which blocks
     * repeat requests while a page is pending.
     */
    private boolean loading;
    /**
     * How many rows before the end the next page is requested.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;

    public AdapterLatestGroupsList(Context context, ArrayList<? extends AllGroupsList> mList, RecyclerView mRecyclerView) {
        this.context = context;
        this.mList = mList;

        // With any other layout manager no scroll listener is added, so this adapter never
        // triggers onLoadMore.
        if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView
                    .getLayoutManager();
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    Log.e("saas", String.valueOf(dy));
                    // Example: with 20 items and the last visible position at 15, 20 <= 15 + 5
                    // holds and the request fires; at position 14 it does not, since 20 > 19.
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager
                            .findLastVisibleItemPosition();
                    // request the next page once the end is within the threshold
                    if (!loading
                            && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                        // Set even when no listener is registered, so no later scroll fires
                        // anything until setLoaded is called.
                        loading = true;
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is the only way to get a progress row.
        return mList.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == VIEW_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapgroups, parent, false);

            vh = new MyViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar, parent, false);

            vh = new ProgressViewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {

            // Only reached for non-null entries, because MyViewHolder is created only for
            // VIEW_ITEM.
            final AllGroupsList alm = mList.get(position);
            try {
                ((MyViewHolder) holder).tvName.setText(alm.getGroup_name());
            } catch (Exception e) {
            }


            ((MyViewHolder) holder).btnJoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The link is read from the entry captured at bind time when the button is
                    // tapped.
                    if (appInstalledOrNot("com.whatsapp")) {
                        try {
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(alm.getGroup_link()));

                            // Limiting the intent to this package means the link opens only there;
                            // if startActivity throws, the catch logs it and shows a toast.
                            i.setPackage("com.whatsapp");
                            context.startActivity(i);
                        } catch (Exception e) {
                            Log.e("e", e.toString());
                            Toast.makeText(context, "Sorry Member size exceeedd", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        DialogBox.showDialog(context, "No Whatsapp found Please intall Whatsapp");
                    }


                }
            });


        } else {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    /**
     * Clears the loading flag so the next scroll near the end can request another page.
     */
    public void setLoaded() {
        loading = false;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * The scroll listener reads this field on every scroll, so a listener set after construction
     * takes effect on the next scroll.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.onLoadMoreListener = mOnLoadMoreListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        Button btnJoin;

        public MyViewHolder(View view) {
            super(view);

            tvName = view.findViewById(R.id.tvGrpName);
            btnJoin = view.findViewById(R.id.btnJoin);

        }
    }

    /**
     * Wraps the spinner from R.layout.progressbar; onBindViewHolder sets it indeterminate.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progressBar1);
        }
    }

    /**
     * Returns true when PackageManager returns info for the package; NameNotFoundException is
     * taken to mean it is not installed.
     */
    private boolean appInstalledOrNot(String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }


}
