/*
 * Shows either the user's device list or their last login IP, depending on the int extra "type" in
 * the launching intent. initView reads the type and then calls initData, which requests user
 * detail for a timeRange of 7. On success it stores the IP and binds the device list to the
 * RecyclerView. Every callback ends in updateUI, so the visible view always follows type, even
 * when the request fails. Types 0 and 1 show the list, type 2 shows the IP line, and any other
 * value hides both.
 */
package com.pelvitec.chuanhuxiong.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelvitec.chuanhuxiong.BaseActivity;
import com.pelvitec.chuanhuxiong.R;
import com.pelvitec.chuanhuxiong.adapter.DataAdapter;
import com.pelvitec.chuanhuxiong.entity.UserInfoDetailBean;
import com.pelvitec.chuanhuxiong.http.BaseObserver;
import com.pelvitec.chuanhuxiong.http.BaseResponse;
import com.pelvitec.chuanhuxiong.http.NetWorkUtils;

import java.util.List;

public class DataActivity extends BaseActivity {
    private TextView ip;
    /**
     * Starts empty, so if the request fails with type 2, the IP line shows only the label prefix.
     */
    private String lastIp = "";
    private RecyclerView recyclerView;
    private int type;
    private DataAdapter adapter;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_data;
    }

    @Override
    protected void initView() {
        mTitleText.setText(getString(R.string.manifest));
        ip=findViewById(R.id.ip);
        recyclerView=findViewById(R.id.recyclerView);
        // Falls back to -1 when the extra is absent, which reaches the default branch and hides
        // both views.
        type=getIntent().getIntExtra("type",-1);
        initData();
    }

    /**
     * The parameter shadows the field of the same name; every caller passes the field.
     */
    private void updateUI(int type){
        switch (type){
            case 1:
            case 0:
                ip.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                break;
            case 2:
                ip.setText(getString(R.string.last_login_ip)+lastIp);
                ip.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                break;
            default:
                ip.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                break;
        }
    }

    private void initData(){
        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty("timeRange",7);
        NetWorkUtils.UserInfoDetail(jsonObject, new BaseObserver<UserInfoDetailBean>(this) {
            @Override
            public void onSuccess(UserInfoDetailBean data) {
                // lastIp is assigned before updateUI runs below, so the type 2 label includes the
                // fetched address.
                lastIp=data.getLastLoginIp();
                List<String> list=data.getDeviceList();
                // The adapter is built only here, so on error or fail the list never gets an
                // adapter.
                adapter=new DataAdapter(list);
                recyclerView.setLayoutManager(new LinearLayoutManager(DataActivity.this));
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                updateUI(type);
            }

            @Override
            public void onError(String e) {
                Toast.makeText(DataActivity.this, "网络连接失败，请检查网络设置", Toast.LENGTH_SHORT).show();
                // Visibility is still applied on error, so the screen reflects type without data.
                updateUI(type);
            }

            @Override
            public void onFail(BaseResponse<UserInfoDetailBean> e) {
               Toast.makeText(DataActivity.this, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
               updateUI(type);
            }
        });
    }

}
