/*
 * Drop-down list of upgrade packages: a non-focusable PopupWindow of the caller's width holds a
 * RecyclerView whose UpgradeDaysAdapter draws each ComboEntity.RecordsBean as days and price,
 * highlighting the selected one. Tapping an unselected row moves the selection flag to it,
 * redraws, reports the bean through OnUpgradePackageSelectedListener and dismisses. The adapter
 * and the click handler share the caller's daysList, so the flags set here stay in that list for
 * any later popup built from it.
 */
package com.pelvitec.chuanhuxiong.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvitec.chuanhuxiong.R;
import com.pelvitec.chuanhuxiong.entity.ComboEntity;

import java.util.List;

public class SvipUpgradeDaysPopup extends PopupWindow {

    public SvipUpgradeDaysPopup(Context context, int width, List<ComboEntity.RecordsBean> daysList, OnUpgradePackageSelectedListener onUpgradePackageSelectedListener) {
        View view = View.inflate(context, R.layout.popup_svip_update_days, null);
        setContentView(view);
        setWidth(width);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);//设置高度
        setOutsideTouchable(true);//是否可以外部点击
        setFocusable(false);//是否获取焦点
        update();//刷新状态
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);//透明背景

        UpgradeDaysAdapter adapter = new UpgradeDaysAdapter(daysList);
        RecyclerView recyclerView = view.findViewById(R.id.rv_upgrade_days);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            ComboEntity.RecordsBean recordsBean = daysList.get(position);
            // Tapping the row that is already selected does nothing: there is no callback and the
            // popup stays open.
            if (recordsBean.isSelect()) {
                return;
            }

            // Clears every other flag so at most one row stays selected; for example flags
            // [true,false,false] and a tap on position 2 give [false,false,true].
            for (int i = 0; i < daysList.size(); i++) {
                daysList.get(i).setSelect(i == position);
            }
            adapter1.notifyDataSetChanged();
            onUpgradePackageSelectedListener.onSelectedListener(recordsBean);
            dismiss();

        });
    }


    public static class UpgradeDaysAdapter extends BaseQuickAdapter<ComboEntity.RecordsBean, BaseViewHolder> {

        public UpgradeDaysAdapter(List<ComboEntity.RecordsBean> data) {
            super(R.layout.item_upgrade_days, data);
        }


        @Override
        protected void convert(@NonNull BaseViewHolder helper, ComboEntity.RecordsBean item) {
            // The label is the duration, then 天, the price, then 元; a duration of 30 and a price
            // of 9.9 give "30天9.9元".
            helper.setText(R.id.tv_upgrade_days, item.getServiceDuration() + "天" + item.getSalePrice() + "元");
            TextView tvUpgradeDays = helper.getView(R.id.tv_upgrade_days);
            // Both branches set a colour because recycled holders would otherwise keep the
            // highlight of a row shown earlier.
            if (item.isSelect()) {
                tvUpgradeDays.setBackgroundColor(0xFFEAFFFD);
            } else {
                tvUpgradeDays.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            }
        }
    }

    public interface OnUpgradePackageSelectedListener {
        void onSelectedListener(ComboEntity.RecordsBean recordsBean);
    }
}
