/*
 * Shows a fixed, local three-entry list; no request is made. Each entry is a
 * BasicInformationActivityBean built from a title, a string resource and a label, and
 * DetailsAdapter renders the entries in a vertical RecyclerView.
 */
package com.pelvitec.chuanhuxiong.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvitec.chuanhuxiong.BaseActivity;
import com.pelvitec.chuanhuxiong.R;
import com.pelvitec.chuanhuxiong.adapter.DetailsAdapter;
import com.pelvitec.chuanhuxiong.entity.BasicInformationActivityBean;

import java.util.ArrayList;

public class DeviceinformationActivity extends BaseActivity {
    private RecyclerView recyclerview;
    private ArrayList<BasicInformationActivityBean> list;
    private DetailsAdapter adapter;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_deviceinformation;
    }

    @Override
    protected void initView() {
        mTitleText.setText(getString(R.string.manifest));
        list=new ArrayList<>();
        recyclerview=findViewById(R.id.recyclerview);

        // The list was just created, so it is already empty here; the entries appear in the order
        // they are added.
        list.clear();
        list.add(new BasicInformationActivityBean("设备信息",getString(R.string.eeee),"收集情况："));
        list.add(new BasicInformationActivityBean("登录记录",getString(R.string.ffff),"收集情况："));
        list.add(new BasicInformationActivityBean("最后IP",getString(R.string.gggg),"收集情况："));
        adapter=new DetailsAdapter(list);
        // A RecyclerView lays out no items without a layout manager, so this is set alongside the
        // adapter.
        recyclerview.setLayoutManager(new LinearLayoutManager(DeviceinformationActivity.this));
        recyclerview.setAdapter(adapter);
    }
}
