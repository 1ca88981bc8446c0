/*
 * Binds VIP plan cards in a load-more list. Each bind sets the card background from the selection
 * flag and the item margins from whether the card is last. It fills in the sale tag, the monthly
 * and struck-through original prices formatted by PriceUtils, and the total and discount texts.
 * Finally it chooses by product type between the monthly-price block and the days-and-price block.
 */
package com.pelvitec.chuanhuxiong.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvitec.chuanhuxiong.R;
import com.pelvitec.chuanhuxiong.entity.ComboEntity;
import com.pelvitec.chuanhuxiong.utils.PriceUtils;
import com.pelvitec.chuanhuxiong.utils.ScreenUtils;

import java.util.List;

public class VipAdapter extends BaseQuickAdapter<ComboEntity.RecordsBean, BaseViewHolder> implements LoadMoreModule {

    public VipAdapter(List<ComboEntity.RecordsBean> data) {
        super(R.layout.item_vip, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ComboEntity.RecordsBean recordsBean) {
        LinearLayout layItem=baseViewHolder.getView(R.id.item_layout);
        if(recordsBean.isSelect()){
            layItem.setBackgroundResource(R.drawable.shape_bg_vip_combo_selected);
        }else{
            layItem.setBackgroundResource(R.drawable.shape_bg_vip_combo_unselected);
        }

        // Every card gets a 15 dp left margin, and only the last card also gets 15 dp on the
        // right; ScreenUtils converts dp to pixels.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) baseViewHolder.getView(R.id.layout_item).getLayoutParams(); //取layout_item当前的布局参数
        if(recordsBean.isLastItem()){
            linearParams.setMargins(ScreenUtils.getInstance().dip2px(15), 0, ScreenUtils.getInstance().dip2px(15), 0);
        }else{
            linearParams.setMargins(ScreenUtils.getInstance().dip2px(15),0, 0, 0);
        }

        baseViewHolder.setText(R.id.tv_type, recordsBean.getSaleTag());
        baseViewHolder.setText(R.id.tv_sale_month, PriceUtils.formatPrice(recordsBean.getSaleMonthPrice()));
        baseViewHolder.setText(R.id.tv_original_month, PriceUtils.formatPrice(recordsBean.getOriginalSaleMonthPrice()) +getContext().getString(R.string.amount_month));
        baseViewHolder.setText(R.id.tv_total_sale_price, recordsBean.getTotalSaleContent());
        baseViewHolder.setText(R.id.tv_discount, recordsBean.getDiscountContent());
        TextView tv=baseViewHolder.getView(R.id.tv_original_month);
        // setFlags replaces the paint's flags with strike-through plus anti-aliasing, which draws
        // a line through the original price.
        tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        LinearLayout layout_sale_month=baseViewHolder.getView(R.id.lay_sale_month);
        LinearLayout layout_svip_days=baseViewHolder.getView(R.id.lay_svip_days);
        TextView tv_svip_days=baseViewHolder.getView(R.id.tv_svip_days);
        // Types 1 and 2 both show the monthly-price block and hide the days block.
        if(recordsBean.getProductType()==1){
            layout_sale_month.setVisibility(View.VISIBLE);
            layout_svip_days.setVisibility(View.GONE);
        }else if(recordsBean.getProductType()==2){
            layout_sale_month.setVisibility(View.VISIBLE);
            layout_svip_days.setVisibility(View.GONE);
        }else if(recordsBean.getProductType()==3){//日卡
            if(recordsBean.isSelect()){//选中才显示
                layout_sale_month.setVisibility(View.GONE);
                layout_svip_days.setVisibility(View.VISIBLE);
                // The text is the duration, then 天 (days), then the sale price, then 元 (yuan); for
                // example, 7 and 10 give "7天10元".
                tv_svip_days.setText(recordsBean.getServiceDuration()+"天"+recordsBean.getSalePrice()+"元");
            }
        }
    }
}
