/*
 * Shows the same item_basicinfo rows as a plain RecyclerView adapter, with an extra textView10
 * that opens DataActivity for the tapped row. Rows come from the BasicInformationActivityBean list
 * given to the constructor. Binding fills three texts, wires the xinxi expand/collapse arrow and
 * sets up the textView10 launcher. The launch passes the row's position as the int extra "type",
 * so the order of the list decides what DataActivity receives.
 */
package com.pelvitec.chuanhuxiong.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvitec.chuanhuxiong.R;
import com.pelvitec.chuanhuxiong.activity.DataActivity;
import com.pelvitec.chuanhuxiong.entity.BasicInformationActivityBean;

import java.util.List;

public class DetailsAdapter extends RecyclerView.Adapter<DetailsAdapter.ViewHolder> {
    private List<BasicInformationActivityBean> dataList;
    public DetailsAdapter(List<BasicInformationActivityBean> dataList) {
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the shared item_basicinfo layout; textView10 is found in it and made visible on
        // bind.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_basicinfo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BasicInformationActivityBean data = dataList.get(position);
        holder.tv_phone.setText(data.getName());
        holder.textView8.setText(data.getName_1());
        holder.textView9.setText(data.getName_2());

        holder.shangxia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.xinxi.getVisibility() == View.VISIBLE)
                    holder.xinxi.setVisibility(View.GONE);
                else
                    holder.xinxi.setVisibility(View.VISIBLE);
            }
        });

        // position is captured when the row is bound, so tapping the first row puts 0 under "type"
        // and tapping the third row puts 2.
        holder.textView10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the activity from the row view's context, so no Context has to be passed
                // into the adapter.
                Intent intent = new Intent(holder.itemView.getContext(), DataActivity.class);
                intent.putExtra("type",position);
                holder.itemView.getContext().startActivity(intent);
            }
        });
        // Set visible on each bind; the other adapters that inflate item_basicinfo never touch
        // this view.
        holder.textView10.setVisibility(View.VISIBLE);
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_phone,textView8,textView9;
        ImageView shangxia;
        ConstraintLayout xinxi;
        TextView textView10;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_phone =itemView.findViewById(R.id.tv_phone);
            textView8 =itemView.findViewById(R.id.textView8);
            textView9 =itemView.findViewById(R.id.textView9);
            shangxia =itemView.findViewById(R.id.shangxia);
            xinxi =itemView.findViewById(R.id.xinxi);
            textView10 =itemView.findViewById(R.id.textView10);

        }
    }
}
