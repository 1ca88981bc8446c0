/*
 * Binds a list of BasicInformationActivityBean rows into the item_basicinfo layout for a
 * RecyclerView. onCreateViewHolder inflates a row and the ViewHolder caches its views once.
 * onBindViewHolder copies three text values from the bean at that position and wires the arrow
 * image to show or hide the xinxi section. getItemCount reads the same list, so the list passed in
 * is the only source of rows.
 */
package com.pelvitec.chuanhuxiong.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvitec.chuanhuxiong.R;
import com.pelvitec.chuanhuxiong.entity.BasicInformationActivityBean;

import java.util.List;

public class BasicInfoAdapter extends RecyclerView.Adapter<BasicInfoAdapter.ViewHolder> {
    /**
     * Kept as the reference passed in, so changes to it appear only after the adapter is notified.
     */
    private List<BasicInformationActivityBean> dataList;
    public BasicInfoAdapter(List<BasicInformationActivityBean> dataList) {
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_basicinfo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BasicInformationActivityBean data = dataList.get(position);
        holder.tv_phone.setText(data.getName());
        holder.textView8.setText(data.getName_1());
        holder.textView9.setText(data.getName_2());

        // The listener is replaced on each bind, so a recycled holder does not keep a toggle meant
        // for an older row. It flips xinxi between VISIBLE and GONE, and GONE takes it out of
        // layout so the row shrinks.
        holder.shangxia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.xinxi.getVisibility() == View.VISIBLE)
                    holder.xinxi.setVisibility(View.GONE);
                else
                    holder.xinxi.setVisibility(View.VISIBLE);
            }
        });
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }


    /**
     * Looks up each child view once per inflated row, so binding avoids repeated findViewById
     * calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_phone,textView8,textView9;
        ImageView shangxia;
        ConstraintLayout xinxi;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_phone =itemView.findViewById(R.id.tv_phone);
            textView8 =itemView.findViewById(R.id.textView8);
            textView9 =itemView.findViewById(R.id.textView9);
            shangxia =itemView.findViewById(R.id.shangxia);
            xinxi =itemView.findViewById(R.id.xinxi);

        }
    }
}
