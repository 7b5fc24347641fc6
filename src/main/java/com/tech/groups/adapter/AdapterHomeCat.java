/*
 * Binds a JSON array of category objects to rows of the rt_state layout. Each row shows the
 * object's name and group_count, and a tap starts GroupsByCat with that object's name and id as
 * the "name" and "catId" extras. The adapter keeps the array reference it is given and reads it on
 * every bind and count.
 */
package com.tech.groups.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tech.groups.R;
import com.tech.groups.activity.AllCatorgories;
import com.tech.groups.activity.GroupsByCat;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One row per category of category_list: its name and group count. A tap opens its groups.
 */
public class AdapterHomeCat extends RecyclerView.Adapter<AdapterHomeCat.MyViewHolder> {

    /**
     * Typed as AllCatorgories, so only that screen can host this adapter; it is also the context
     * that starts GroupsByCat.
     */
    private AllCatorgories context;
    private JSONArray jsonArray;

    public AdapterHomeCat(AllCatorgories context, JSONArray jsonArray) {
        this.context = context;
        this.jsonArray = jsonArray;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rt_state, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final JSONObject job = jsonArray.optJSONObject(position);
        holder.tvName.setText(job.optString("name"));
        holder.tvCount.setText(job.optString("group_count"));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GroupsByCat.class);
                intent.putExtra("name", job.optString("name"));
                // For example, the object with name Technology and id 3 sends catId "3", which
                // ListScreensTest checks.
                intent.putExtra("catId", job.optString("id"));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return jsonArray.length();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvName, tvCount;

        public MyViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.rt_state_tv_name);
            tvCount = view.findViewById(R.id.rt_state_tv_code);
        }
    }
}
