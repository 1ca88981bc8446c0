/*
 * Loads the user's collected-info detail from the server and shows the album upload count, with a
 * button that expands or collapses the detail area.
 */
package com.pelvitec.chuanhuxiong.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.JsonObject;
import com.pelvitec.chuanhuxiong.BaseActivity;
import com.pelvitec.chuanhuxiong.R;
import com.pelvitec.chuanhuxiong.entity.UserInfoDetailBean;
import com.pelvitec.chuanhuxiong.http.BaseObserver;
import com.pelvitec.chuanhuxiong.http.BaseResponse;
import com.pelvitec.chuanhuxiong.http.NetWorkUtils;

public class AlbuminformationActivity extends BaseActivity {

    @Override
    protected void initView() {
        mTitleText.setText(getString(R.string.manifest));

        TextView biaoti = findViewById(R.id.textView8);
        TextView neirong = findViewById(R.id.textView9);
        ImageView shangxia= findViewById(R.id.shangxia);

        // Kept as a local so the toggle listener below can capture it.
        ConstraintLayout xinxi=findViewById(R.id.xinxi);
        
        // 创建请求参数
        JsonObject postJson = new JsonObject();
        // The time range is sent as the string "7"; this screen reads only the album count from
        // the response.
        postJson.addProperty("timeRange", "7");
        
        // 发起网络请求
        NetWorkUtils.UserInfoDetail(postJson, new BaseObserver<UserInfoDetailBean>(this) {
            // Text is set only on success; an error or failed response leaves both views as laid
            // out.
            @Override
            public void onSuccess(UserInfoDetailBean userInfoDetailBean) {
                biaoti.setText(getString(R.string.dddd));
                neirong.setText("图片上传次数：" + userInfoDetailBean.getAlbumCount());
            }

            @Override
            public void onError(String msg) {
                
            }

            @Override
            public void onFail(BaseResponse<UserInfoDetailBean> result) {
                
            }
        });
        // Toggles between VISIBLE and GONE. An INVISIBLE area counts as not visible, so the next
        // tap makes it VISIBLE.
        shangxia.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (xinxi.getVisibility() == View.VISIBLE) {
                    xinxi.setVisibility(View.GONE);

                } else {
                    xinxi.setVisibility(View.VISIBLE);

                }
            }
        });
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_albuminformation;
    }
}
