/*
 * Lists gold-coin history rows with BaseQuickAdapter and load-more support, showing each entry's
 * task name and its signed coin change.
 */
package com.pelvitec.chuanhuxiong.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvitec.chuanhuxiong.R;
import com.pelvitec.chuanhuxiong.entity.GoldDetailEntity;

import java.util.List;

public class GoldDetailAdapter extends BaseQuickAdapter<GoldDetailEntity,BaseViewHolder> implements LoadMoreModule {

    public GoldDetailAdapter(List<GoldDetailEntity> data) {
        super(R.layout.item_gold_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GoldDetailEntity entity) {
        baseViewHolder.setText(R.id.tv_name,entity.getTaskName());
        // Only positive amounts get a '+' prefix: 30 shows "+30", while -20 and 0 print as "-20"
        // and "0".
        baseViewHolder.setText(R.id.tv_gold_change_num,entity.getGoldCoin()>0?"+"+entity.getGoldCoin():entity.getGoldCoin()+"");
    }
}
