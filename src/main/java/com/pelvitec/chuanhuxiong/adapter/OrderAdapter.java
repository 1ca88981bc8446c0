/*
 * Binds purchased orders to item_order rows in a paged list (LoadMoreModule). Each row shows the
 * service name, pay time, validity period and amount, each prefixed or formatted with a string
 * resource.
 */
package com.pelvitec.chuanhuxiong.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvitec.chuanhuxiong.R;
import com.pelvitec.chuanhuxiong.entity.OrderEntity;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<OrderEntity, BaseViewHolder> implements LoadMoreModule {

    public OrderAdapter(List<OrderEntity> data) {
        super(R.layout.item_order, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderEntity orderEntity) {
        baseViewHolder.setText(R.id.tv_name, orderEntity.getServiceName());
        baseViewHolder.setText(R.id.tv_buy_time, getContext().getString(R.string.purchase_time)+orderEntity.getPayTime());
        // validity_period is used as a format string, so its placeholder must accept the type
        // returned by getServiceDuration, or String.format throws.
        baseViewHolder.setText(R.id.tv_time_length, String.format(getContext().getString(R.string.validity_period),orderEntity.getServiceDuration()));
        baseViewHolder.setText(R.id.tv_amount, getContext().getString(R.string.amount)+orderEntity.getPayAmount());
    }
}
