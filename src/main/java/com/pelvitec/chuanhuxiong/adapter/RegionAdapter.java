/*
 * Shows region names in item_region rows and marks the chosen one through the TextView's selected
 * state.
 */
package com.pelvitec.chuanhuxiong.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvitec.chuanhuxiong.R;
import com.pelvitec.chuanhuxiong.entity.RegionEntity;

import java.util.List;

public class RegionAdapter extends BaseQuickAdapter<RegionEntity, BaseViewHolder> {


    public RegionAdapter(List<RegionEntity> data) {
        super(R.layout.item_region, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RegionEntity regionEntity) {
      TextView tvRegion= baseViewHolder.getView(R.id.tv_region);
      tvRegion.setText(regionEntity.getRegionName());
        // Both branches set the state because rows are recycled; without the else branch, a view
        // reused from a selected row would stay selected.
        if(regionEntity.isSelect()){
            tvRegion.setSelected(true);
        }else{
            tvRegion.setSelected(false);
        }
    }
}
