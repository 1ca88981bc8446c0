/*
 * Binds each string of the list into item_data's textView. BaseQuickAdapter holds the list and the
 * view holders, and convert only sets the text.
 */
package com.pelvitec.chuanhuxiong.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvitec.chuanhuxiong.R;

import java.util.List;

/**
 * Lists plain strings, one item_data row each.
 */
public class DataAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DataAdapter(List<String> data) {
        super(R.layout.item_data, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String item) {
        baseViewHolder.setText(R.id.textView, item);
    }
}
