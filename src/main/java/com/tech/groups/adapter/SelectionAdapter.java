/*
 * Lists SearchBean entries, each row showing a name plus a code view; tapping a name passes that
 * entry's id and name to SelectionActivity.getAllResult. The caller supplies the row layout, which
 * must contain the rt_state_tv_name and rt_state_tv_code views looked up by the holder.
 */
package com.tech.groups.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tech.groups.R;
import com.tech.groups.activity.SelectionActivity;
import com.tech.groups.bean.SearchBean;

import java.util.List;

public class SelectionAdapter extends RecyclerView.Adapter<SelectionAdapter.SelectionViewHolder> {

    private List<SearchBean> categoryList;
    private int rowLayout;
    private SelectionActivity mActivity;

    private StateAdapterInterface mListener;

    public SelectionAdapter(List<SearchBean> categoryList, int rowLayout, SelectionActivity mActivity) {
        this.categoryList = categoryList;
        this.rowLayout = rowLayout;
        this.mActivity = mActivity;
    }

    @Override
    public SelectionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(rowLayout, viewGroup, false);
        return new SelectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectionViewHolder holder, final int position) {
        // In both branches the code view ends up GONE, but a non-empty id is still written into
        // it.
        if (categoryList.get(position).getId().equalsIgnoreCase("")) {
            holder.tv_code.setVisibility(View.GONE);
        } else {
            holder.tv_code.setVisibility(View.VISIBLE);

            holder.tv_code.setVisibility(View.GONE);


            holder.tv_code.setText(categoryList.get(position).getId());

        }
        holder.tv_name.setText(categoryList.get(position).getName());

        // The listener sits on the name view only, so taps elsewhere on the row do nothing.
        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The id and name are read from the list at tap time, using the position captured
                // at bind time.
                mActivity.getAllResult(categoryList.get(position).getId(), categoryList.get(position).getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than throwing.
        return categoryList == null ? 0 : categoryList.size();
    }

    /**
     * Static holder that finds the name and code views once per inflated row.
     */
    public static class SelectionViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_code;

        public SelectionViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.rt_state_tv_name);
            tv_code = itemView.findViewById(R.id.rt_state_tv_code);
        }
    }


    public interface StateAdapterInterface {
        /**
         * adapter click event for list view
         *
         * @param id_1 1st param
         * @param id_2 2nd param
         * @param id_3 3rd param
         */
        public void onAdapterClick(String id_1, String id_2, String id_3);

    }

}
