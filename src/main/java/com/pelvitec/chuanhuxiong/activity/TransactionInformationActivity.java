/*
 * Shows the user's payment records for a chosen time range. Four buttons select 7, 30, 90 or 365,
 * sent as "timeRange". The first is selected and loaded on open. Each successful response replaces
 * the list with a new adapter, and an empty, missing or failed result hides the list.
 */
package com.pelvitec.chuanhuxiong.activity;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelvitec.chuanhuxiong.BaseActivity;
import com.pelvitec.chuanhuxiong.R;
import com.pelvitec.chuanhuxiong.adapter.TransactionInfoAdapter;
import com.pelvitec.chuanhuxiong.entity.UserInfoDetailBean;
import com.pelvitec.chuanhuxiong.http.BaseObserver;
import com.pelvitec.chuanhuxiong.http.BaseResponse;
import com.pelvitec.chuanhuxiong.http.NetWorkUtils;

import java.util.List;

public class TransactionInformationActivity extends BaseActivity {
    private RecyclerView recyclerview;
    private Button btn1, btn2, btn3, btn4;
    private Button selectedButton;
    private TransactionInfoAdapter adapter;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_transactioninformation;
    }

    @Override
    protected void initView() {
        mTitleText.setText(getString(R.string.manifest));

        btn1 = findViewById(R.id.btn1);
        btn2 = findViewById(R.id.btn2);
        btn3 = findViewById(R.id.btn3);
        btn4 = findViewById(R.id.btn4);

        recyclerview = findViewById(R.id.recyclerview);

        setButtonSelected(btn1);
        initData(7);

        // One listener serves all four buttons; the clicked button is marked first, then its range
        // is requested.
        View.OnClickListener clickListener = v -> {
            setButtonSelected((Button) v);
            if (v == btn1) {
                initData(7);
            } else if (v == btn2) {
                initData(30);
            } else if (v == btn3) {
                initData(90);
            } else if (v == btn4) {
                initData(365);
            }
        };

        btn1.setOnClickListener(clickListener);
        btn2.setOnClickListener(clickListener);
        btn3.setOnClickListener(clickListener);
        btn4.setOnClickListener(clickListener);
    }

    // 设置按钮选中状态
    private void setButtonSelected(Button button) {
        // Clears the previous button so exactly one stays selected; this relies on the first call
        // passing a non-null button.
        if (selectedButton != null) {
            selectedButton.setSelected(false);
        }
        selectedButton = button;
        selectedButton.setSelected(true);
    }

    private void initData(int timeRange) {
        JsonObject object = new JsonObject();
        object.addProperty("timeRange", timeRange);
        NetWorkUtils.UserInfoDetail(object, new BaseObserver<UserInfoDetailBean>(this) {
            @Override
            public void onSuccess(UserInfoDetailBean result) {
                List<UserInfoDetailBean.PayRecordListDTO> payRecordList = result.getPayRecordList();
                // A null or empty list hides the RecyclerView instead of showing an empty one.
                if (payRecordList != null && !payRecordList.isEmpty()) {
                    recyclerview.setVisibility(View.VISIBLE);
                    // A new adapter and layout manager are set on each success, replacing the
                    // earlier range's data entirely.
                    adapter = new TransactionInfoAdapter(payRecordList);
                    recyclerview.setLayoutManager(new LinearLayoutManager(TransactionInformationActivity.this));
                    recyclerview.setAdapter(adapter);
                } else {
                    recyclerview.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String error) {
                // Shows the error text returned by the observer after the "request failed" prefix.
                Toast.makeText(TransactionInformationActivity.this, "请求失败：" + error, Toast.LENGTH_SHORT).show();
                recyclerview.setVisibility(View.GONE); // 请求失败时隐藏 RecyclerView
            }

            @Override
            public void onFail(BaseResponse<UserInfoDetailBean> response) {
                recyclerview.setVisibility(View.GONE); // 请求失败时隐藏 RecyclerView
            }
        });
    }
}
