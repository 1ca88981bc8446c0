/*
 * Lists the phone number, user ID and nickname that the server reports as collected, one row each
 * in a RecyclerView. The data comes from the same detail request, with the same time range, as the
 * album screen.
 */
package com.pelvitec.chuanhuxiong.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelvitec.chuanhuxiong.BaseActivity;
import com.pelvitec.chuanhuxiong.R;
import com.pelvitec.chuanhuxiong.adapter.BasicInfoAdapter;
import com.pelvitec.chuanhuxiong.entity.BasicInformationActivityBean;
import com.pelvitec.chuanhuxiong.entity.UserInfoDetailBean;
import com.pelvitec.chuanhuxiong.http.BaseObserver;
import com.pelvitec.chuanhuxiong.http.BaseResponse;
import com.pelvitec.chuanhuxiong.http.NetWorkUtils;

import java.util.ArrayList;

public class BasicInformationActivity extends BaseActivity {

    private RecyclerView recyclerview;
    /**
     * The adapter shares this list by reference, so rows are changed here and then announced with
     * notifyDataSetChanged.
     */
    private ArrayList<BasicInformationActivityBean> list;
    private  BasicInfoAdapter adapter;

    @Override
    protected void initView() {
        mTitleText.setText(getString(R.string.manifest));

        recyclerview=findViewById(R.id.recyclerview);
        list = new ArrayList<>();
        adapter = new BasicInfoAdapter(list);

        recyclerview.setLayoutManager(new LinearLayoutManager( this));
        recyclerview.setAdapter(adapter);

        // 创建请求参数
        JsonObject postJson = new JsonObject();
        // Sends the same time range, the string "7", as the album screen.
        postJson.addProperty("timeRange", "7");
        
        // 发起网络请求
        NetWorkUtils.UserInfoDetail(postJson, new BaseObserver<UserInfoDetailBean>(this) {
            @Override
            public void onSuccess(UserInfoDetailBean userInfoDetailBean) {
                // Clearing first keeps a repeated success from duplicating the three rows. Each
                // row pairs a label, a string resource and the collected value from the response.
                list.clear();
                list.add(new BasicInformationActivityBean("手机号码", getString(R.string.bbbb), "收集情况：" + userInfoDetailBean.getPhone()));
                list.add(new BasicInformationActivityBean("用户ID", getString(R.string.aaaa), "收集情况：" + userInfoDetailBean.getUserId()));
                list.add(new BasicInformationActivityBean("昵称", getString(R.string.cccc), "收集情况：" + userInfoDetailBean.getUsername()));
                adapter.notifyDataSetChanged();
            }

            // On error or failure the list stays empty, so the RecyclerView shows no rows.
            @Override
            public void onError(String msg) {
                
            }

            @Override
            public void onFail(BaseResponse<UserInfoDetailBean> result) {
                
            }
        });

    }


    @Override
    protected int getLayoutView() {
        return R.layout.activity_basicinformation;
    }
}
