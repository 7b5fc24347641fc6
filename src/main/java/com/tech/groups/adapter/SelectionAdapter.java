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

/**
 * Shows SearchBean rows. A click on a name hands that row's id and name to the activity.
 */
public class SelectionAdapter extends RecyclerView.Adapter<SelectionAdapter.RestaurantViewHolder> {

    private List<SearchBean> stateList;
    private int rowLayout;
    private SelectionActivity mActivity;

    private StateAdapterInterface mListener;

    public SelectionAdapter(List<SearchBean> stateList, int rowLayout, SelectionActivity mActivity) {
        this.stateList = stateList;
        this.rowLayout = rowLayout;
        this.mActivity = mActivity;
    }

    @Override
    public RestaurantViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(rowLayout, viewGroup, false);
        return new RestaurantViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RestaurantViewHolder restaurantViewHolder, final int position) {
        // getId() must not be null. An empty id hides the code view. In the other branch the view
        // also ends up GONE, while the id text is still set on it.
        if (stateList.get(position).getId().equalsIgnoreCase("")) {
            restaurantViewHolder.tv_code.setVisibility(View.GONE);
        } else {
            restaurantViewHolder.tv_code.setVisibility(View.VISIBLE);

            restaurantViewHolder.tv_code.setVisibility(View.GONE);


            restaurantViewHolder.tv_code.setText(stateList.get(position).getId());

        }
        restaurantViewHolder.tv_name.setText(stateList.get(position).getName());

        restaurantViewHolder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads the list at click time using the position captured when the row was bound.
                mActivity.getAllResult(stateList.get(position).getId(), stateList.get(position).getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound.
        return stateList == null ? 0 : stateList.size();
    }

    public static class RestaurantViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_code;

        public RestaurantViewHolder(View itemView) {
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
