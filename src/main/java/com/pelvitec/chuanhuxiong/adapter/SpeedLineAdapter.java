/*
 * Binds speed-line entries to item_speed_line rows. Each row shows a flag image from its address
 * or a default drawable, the country name, a selected or unselected tick, and a delay read-out.
 * When a delay is present, the row first shows a spinner and replaces it with the millisecond
 * value one second later.
 */
package com.pelvitec.chuanhuxiong.adapter;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvitec.chuanhuxiong.R;
import com.pelvitec.chuanhuxiong.entity.SpeedLineEntity;

import java.util.List;

public class SpeedLineAdapter extends BaseQuickAdapter<SpeedLineEntity, BaseViewHolder> {

    public SpeedLineAdapter(List<SpeedLineEntity> data) {
        super(R.layout.item_speed_line, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SpeedLineEntity speedLineEntity) {
       ImageView iv=baseViewHolder.getView(R.id.iv_speed_line);
       // A null address falls back to the bundled auto icon instead of leaving the image empty.
       if(speedLineEntity.getPicAddr()!=null){
           Glide.with(getContext()).load(speedLineEntity.getPicAddr()).into(iv);
       }else{
           iv.setImageResource(R.drawable.ic_speed_line_auto);
       }
        baseViewHolder.setText(R.id.tv_speed_line,speedLineEntity.getCountry());
        ImageView ivLineSelected=baseViewHolder.getView(R.id.iv_line_selected);
        if(speedLineEntity.isSelected()){
            ivLineSelected.setImageResource(R.drawable.ic_selected);
        }else{
            ivLineSelected.setImageResource(R.drawable.ic_unselected);
        }
        TextView delayTimeTv=baseViewHolder.getView(R.id.tv_delay_time);
        ProgressBar lineProgressBar=baseViewHolder.getView(R.id.line_pro);
        Log.e("line","speedLineEntity.getDelayTime()="+speedLineEntity.getDelayTime());
        // A delay of 0 or less hides both the spinner and the text. A delay of 85 shows the
        // spinner, then after 1000 ms shows the text "85ms".
        if(speedLineEntity.getDelayTime()>0){
            lineProgressBar.setVisibility(View.VISIBLE);
            delayTimeTv.setVisibility(View.GONE);
            // new Handler() ties the callback to the current thread's looper, which is the main
            // thread during binding, so the views are updated on the UI thread.
            new Handler().postDelayed(() -> {
                lineProgressBar.setVisibility(View.GONE);
                delayTimeTv.setVisibility(View.VISIBLE);
                delayTimeTv.setText(speedLineEntity.getDelayTime()+"ms");
            },1000);
        }else{
            delayTimeTv.setVisibility(View.GONE);
            lineProgressBar.setVisibility(View.GONE);
        }

    }
}
