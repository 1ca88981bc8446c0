/*
 * Fills item_vip_equity rows with a perk icon, name and description. The entity's picture value is
 * used as a drawable resource id, so it must refer to a bundled image rather than a URL.
 */
package com.pelvitec.chuanhuxiong.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvitec.chuanhuxiong.R;
import com.pelvitec.chuanhuxiong.entity.VipEquityEntity;

import java.util.List;

public class VipEquityAdapter extends BaseQuickAdapter<VipEquityEntity, BaseViewHolder> {

    public VipEquityAdapter(List<VipEquityEntity> data) {
        super(R.layout.item_vip_equity, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, VipEquityEntity vipEquityEntity) {
        baseViewHolder.setImageResource(R.id.iv_equity,vipEquityEntity.getPicture());
        baseViewHolder.setText(R.id.tv_equity_name,vipEquityEntity.getName());
        baseViewHolder.setText(R.id.tv_equity_desc,vipEquityEntity.getDesc());
    }
}
