/*
 * Builds the navigation drawer rows from LeftMenu items and routes each tap by the item's menu id
 * string. The highlight state lives in static fields (poss, the selected position, and val), so it
 * is shared by every instance and outlives any one adapter. A tap stores the tapped position and
 * calls notifyDataSetChanged, so every row rebinds and the highlight moves. Ids "1", "2" and "7"
 * close HomeActivity's static drawer and start an activity, "4" starts a plain-text send intent,
 * and "6" opens the app's store page. The other ids only change the highlight.
 */
package com.tech.groups.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.tech.groups.HomeActivity;
import com.tech.groups.R;
import com.tech.groups.activity.AddGroup;
import com.tech.groups.activity.Privacy_Policy;
import com.tech.groups.bean.LeftMenu;

import java.util.ArrayList;

public class AdapterLeftMenu extends RecyclerView.Adapter<AdapterLeftMenu.MyViewHolder> {

    /**
     * Static, so each constructor call replaces the list that any earlier instance was using.
     */
    public static ArrayList<LeftMenu> mList;
    private HomeActivity context;
    /**
     * -1 means no row has been bound yet; otherwise it is the position drawn highlighted.
     */
    public static int poss = -1;
    /**
     * Set true whenever a highlighted row is bound; nothing in this adapter sets it back to false.
     */
    public static boolean val;

    public AdapterLeftMenu(HomeActivity context, ArrayList<LeftMenu> mList) {
        this.context = context;
        AdapterLeftMenu.mList = mList;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a row's view is only ever reused for that same
        // position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // The position also serves as the item id.
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        LinearLayout ll;
        ImageView iv;

        public MyViewHolder(View view) {
            super(view);

            tvName = view.findViewById(R.id.name);
            ll = view.findViewById(R.id.ll);
            iv = view.findViewById(R.id.ivLeftMenu);

        }
    }

    @Override
    public AdapterLeftMenu.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.leftmenuadapter, parent, false);
        return new AdapterLeftMenu.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final AdapterLeftMenu.MyViewHolder holder, final int position) {

        final LeftMenu menu = mList.get(position);


        // the first bound row is highlighted until a selection has been made
        if (poss == -1) {
            // poss becomes 0 here, so position 0 is the highlighted row on later binds, while the
            // row bound in this call is highlighted whatever its position is.
            val = true;
            poss = 0;
            holder.tvName.setTypeface(Typeface.DEFAULT_BOLD);
            holder.tvName.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.iv.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);

        } else {
            if (position == poss) {
                val = true;
                holder.tvName.setTypeface(Typeface.DEFAULT_BOLD);
                holder.tvName.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder.iv.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
            } else {
                // A row that is not selected clears the bold, tint and colour left from an earlier
                // bind of the same view.
                holder.tvName.setTypeface(Typeface.DEFAULT);
                holder.iv.setColorFilter(null);
                holder.tvName.setTextColor(context.getResources().getColor(R.color.black));
        }
    }
        // Ids "1" to "9" each make the row visible and set its name; an item with any other id
        // keeps the layout's default visibility and text.
        if (menu.getLeft_menu_id().equalsIgnoreCase("1")) {
            holder.ll.setVisibility(View.VISIBLE);
            holder.tvName.setText(menu.getLeft_menu_name());
        }

        if (menu.getLeft_menu_id().equalsIgnoreCase("2")) {
            holder.ll.setVisibility(View.VISIBLE);
            holder.tvName.setText(menu.getLeft_menu_name());
        }

        if (menu.getLeft_menu_id().equalsIgnoreCase("3")) {
            holder.ll.setVisibility(View.VISIBLE);
            holder.tvName.setText(menu.getLeft_menu_name());
        }
        if (menu.getLeft_menu_id().equalsIgnoreCase("4")) {
            holder.ll.setVisibility(View.VISIBLE);
            holder.tvName.setText(menu.getLeft_menu_name());
        }
        if (menu.getLeft_menu_id().equalsIgnoreCase("5")) {
            holder.ll.setVisibility(View.VISIBLE);
            holder.tvName.setText(menu.getLeft_menu_name());
        }
        if (menu.getLeft_menu_id().equalsIgnoreCase("6")) {
            holder.ll.setVisibility(View.VISIBLE);
            holder.tvName.setText(menu.getLeft_menu_name());
        }
        if (menu.getLeft_menu_id().equalsIgnoreCase("7")) {
            holder.ll.setVisibility(View.VISIBLE);
            holder.tvName.setText(menu.getLeft_menu_name());
        }
        if (menu.getLeft_menu_id().equalsIgnoreCase("8")) {
            holder.ll.setVisibility(View.VISIBLE);
            holder.tvName.setText(menu.getLeft_menu_name());
        }
        if (menu.getLeft_menu_id().equalsIgnoreCase("9")) {
            holder.ll.setVisibility(View.VISIBLE);
            holder.tvName.setText(menu.getLeft_menu_name());
        }


        // The listener captures this bind's position and menu item, so a tap acts on the row as it
        // was bound.
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // the tapped row becomes the highlighted one
                poss = position;
                // Rebinding every row moves the highlight before the chosen action runs.
                notifyDataSetChanged();

                // The share path does not close the drawer; the message text is fixed in the extra
                // below.
                if (menu.getLeft_menu_id().equalsIgnoreCase("4")) {
                    notifyDataSetChanged();
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, "Hey Download out my app at: https://play.google.com/store/apps/details?id=com.tech.groups");
                    intent.setType("text/plain");
                    context.startActivity(intent);

                } else {

                    if (menu.getLeft_menu_id().equalsIgnoreCase("1")) {

                        closeDrawer();
                        context.startActivity(new Intent(context, HomeActivity.class));

                    } else {

                        if (menu.getLeft_menu_id().equalsIgnoreCase("2")) {
                            closeDrawer();
                            context.startActivity(new Intent(context, AddGroup.class));

                        } else {
                            // This path leaves the drawer open; if no app handles the market
                            // scheme, the same page opens through the https address.
                            if (menu.getLeft_menu_id().equalsIgnoreCase("6")) {
                                final String appPackageName = context.getPackageName();

                                // open the store app, falling back to the web page
                                try {
                                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                } catch (ActivityNotFoundException anfe) {
                                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                }
                            } else {
                                // Ids "3", "5", "8" and "9" fall through every branch, so a tap on
                                // them only moves the highlight.
                                if (menu.getLeft_menu_id().equalsIgnoreCase("7")) {
                                    closeDrawer();
                                    context.startActivity(new Intent(context, Privacy_Policy.class));
                                }
                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * Replaces whatever is in R.id.framedrawer and adds the change to the back stack.
     * commitAllowingStateLoss lets the commit run even after the activity has saved its state, and
     * then the change can be lost on restore.
     */
    private void loadFragment(Fragment fragment) {

        FragmentManager fragmentManager = context.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.framedrawer, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();

    }

    @Override
    public int getItemCount() {
        // Reads the static list, which is the one from the most recent constructor.
        return mList.size();
    }

    /**
     * Relies on HomeActivity's static drawer field, and only closes the drawer when it is open at
     * the start edge.
     */
    public void closeDrawer() {
        if (HomeActivity.drawer.isDrawerOpen(Gravity.START)) {
            HomeActivity.drawer.closeDrawer(Gravity.START);
        }
    }


}
