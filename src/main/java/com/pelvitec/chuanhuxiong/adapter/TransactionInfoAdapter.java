/*
 * Lists payment records from UserInfoDetailBean in the shared item_basicinfo row layout. Each row
 * shows the product name, pay amount and order time, each behind a fixed Chinese label. The arrow
 * toggles the xinxi section in the same way as the other expandable adapters. The list reference
 * is kept as given and read by both getItemCount and binding.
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
import com.pelvitec.chuanhuxiong.entity.UserInfoDetailBean;

import java.util.List;

public class TransactionInfoAdapter extends RecyclerView.Adapter<TransactionInfoAdapter.ViewHolder> {
    private List<UserInfoDetailBean.PayRecordListDTO> dataList;
    public TransactionInfoAdapter(List<UserInfoDetailBean.PayRecordListDTO> dataList) {
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_basicinfo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UserInfoDetailBean.PayRecordListDTO data = dataList.get(position);
        // The labels are hard-coded: 套餐名字 means package name, 套餐价格 means package price and 订购时间
        // means order time. Values are joined by string concatenation, so a null field prints as
        // "null".
        holder.tv_phone.setText("套餐名字："+data.getProductName());
        holder.textView8.setText("套餐价格："+data.getPayAmount());
        holder.textView9.setText("订购时间："+data.getOrderTime());


        // Each rebind replaces the listener, so the toggle always acts on the holder's current
        // xinxi view.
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
     * Caches the row's three text views, the arrow image and the collapsible xinxi container once
     * per inflated row.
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
