/*
 * Renders free-VIP task cards with BaseQuickAdapter. Each card has an icon loaded by Glide, the
 * task name, a subhead whose braced part is coloured red, and a status button. The button's text
 * and background are chosen from the task id, the activation-or-payment flag, the exchange and
 * today counts, and the gain-or-loss flag. Everything is computed in convert from the bound entity
 * alone, and the adapter keeps no state of its own.
 */
package com.pelvitec.chuanhuxiong.adapter;

import android.text.Html;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvitec.chuanhuxiong.R;
import com.pelvitec.chuanhuxiong.entity.FreeVipTaskEntity;

import java.util.List;

public class FreeVipAdapter extends BaseQuickAdapter<FreeVipTaskEntity, BaseViewHolder> {

    public FreeVipAdapter(List<FreeVipTaskEntity> data) {
        super(R.layout.item_free_vip, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FreeVipTaskEntity freeVipTaskEntity) {
        ImageView iv=baseViewHolder.getView(R.id.iv_type);
        Glide.with(getContext()).load(freeVipTaskEntity.getPicUrl()).into(iv);
        baseViewHolder.setText(R.id.tv_name,freeVipTaskEntity.getTaskName());

        // The subhead must contain a '{...}' segment. For "Earn {50} coins", str1 is "Earn ", gold
        // is "{50}" and str3 is " coins". The braces are then removed and 50 is wrapped in a red
        // font tag, which Html.fromHtml turns into coloured text.
        String str1 = freeVipTaskEntity.getSubhead().substring(0,freeVipTaskEntity.getSubhead().indexOf("{"));
        String str3 = freeVipTaskEntity.getSubhead().substring(freeVipTaskEntity.getSubhead().indexOf("}")+1);
        String gold = freeVipTaskEntity.getSubhead().substring(freeVipTaskEntity.getSubhead().indexOf("{"),freeVipTaskEntity.getSubhead().indexOf("}")+1);
        Log.e("info","str1="+str1+" goldNum="+gold+" str2="+str3);
        baseViewHolder.setText(R.id.tv_info, Html.fromHtml(str1+"<font color=\"#FF1E00\">"+gold.replace("{", "").replace("}", "")+"</font>"+str3));

        TextView processTv=baseViewHolder.getView(R.id.tv_process);
        // Tasks with id 9 or 10 have their own rule. If not activated or paid, the button shows
        // unfinished. Otherwise it shows to_collect while exchangeCount is above todayCount: for
        // example, 3 against 1 shows to_collect, while 1 against 1 shows completed with the
        // disabled background.
        if(freeVipTaskEntity.getId()==9||freeVipTaskEntity.getId()==10){
            if(freeVipTaskEntity.isActivateOrPay()){
                if(freeVipTaskEntity.getExchangeCount()>freeVipTaskEntity.getTodayCount()){
                    baseViewHolder.setText(R.id.tv_process,getContext().getString(R.string.to_collect));
                    processTv.setBackgroundResource(R.drawable.shape_free_vip_card_btn_bg);
                }else{
                    baseViewHolder.setText(R.id.tv_process,getContext().getString(R.string.completed));
                    processTv.setBackgroundResource(R.drawable.shape_free_vip_card_btn_bg_unenabled);
                }
            }else{
                baseViewHolder.setText(R.id.tv_process,getContext().getString(R.string.unfinished));
                processTv.setBackgroundResource(R.drawable.shape_free_vip_card_btn_bg_unenabled);
            }
        }else {
            // Other tasks are open when exchangeCount is 0 or still above todayCount. An open task
            // shows the entity's own button word, and only id 8 gets the card-style background.
            if (freeVipTaskEntity.getExchangeCount()==0||freeVipTaskEntity.getExchangeCount()>freeVipTaskEntity.getTodayCount()) {
                baseViewHolder.setText(R.id.tv_process, freeVipTaskEntity.getButtonWord());
                if(freeVipTaskEntity.getId()==8){
                    processTv.setBackgroundResource(R.drawable.shape_free_vip_card_btn_bg);
                }else{
                    processTv.setBackgroundResource(R.drawable.shape_free_vip_btn_bg);
                }
            } else {
                // Once the count is used up, the disabled background is set; gainOrLoss 1 shows
                // completed and 2 shows redeemed.
                processTv.setBackgroundResource(R.drawable.shape_free_vip_btn_bg_unenabled);
                if (freeVipTaskEntity.getGainOrLoss()==1) {
                    baseViewHolder.setText(R.id.tv_process, getContext().getString(R.string.completed));
                } else if (freeVipTaskEntity.getGainOrLoss()==2) {
                    baseViewHolder.setText(R.id.tv_process, getContext().getString(R.string.redeemed));
                }
            }
        }

    }
}
