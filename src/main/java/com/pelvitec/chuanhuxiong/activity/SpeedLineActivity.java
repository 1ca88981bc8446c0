/*
 * Lets the user choose a network line and returns it to the caller as the "line" extra. Lines come
 * from the server, with a local "auto" entry always put first. The line passed in as "line" is
 * marked by matching its country. Lines with vipType 2 require a login and a VIP record whose
 * vipStatusSup is non-zero; onResume refreshes that record into mVIPEntity. Otherwise the tap
 * saves the line's config under "config_new", returns the line and closes. The top-right button
 * clears all delays, fetches new ones and shows them one row per second through a Handler.
 */
package com.pelvitec.chuanhuxiong.activity;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.JsonObject;
import com.pelvitec.chuanhuxiong.BaseActivity;
import com.pelvitec.chuanhuxiong.R;
import com.pelvitec.chuanhuxiong.adapter.SpeedLineAdapter;
import com.pelvitec.chuanhuxiong.entity.LoginEntity;
import com.pelvitec.chuanhuxiong.entity.SpeedDelayEntity;
import com.pelvitec.chuanhuxiong.entity.SpeedLineEntity;
import com.pelvitec.chuanhuxiong.entity.VIPEntity;
import com.pelvitec.chuanhuxiong.http.BaseListObserver;
import com.pelvitec.chuanhuxiong.http.BaseListResponse;
import com.pelvitec.chuanhuxiong.http.BaseObserver;
import com.pelvitec.chuanhuxiong.http.BaseResponse;
import com.pelvitec.chuanhuxiong.http.NetWorkUtils;
import com.pelvitec.chuanhuxiong.popup.SvipRechargeDialog;
import com.pelvitec.chuanhuxiong.utils.LoginTypeUtils;
import com.pelvitec.chuanhuxiong.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class SpeedLineActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private SpeedLineAdapter mAdapter;
    /**
     * Backs the adapter directly, so it is only ever changed in place followed by a notify call.
     */
    private List<SpeedLineEntity> mSpeedLineEntities = new ArrayList<>();
    /**
     * Starts as the caller's current line from the "line" extra and becomes the tapped line, which
     * is sent back as the result.
     */
    private SpeedLineEntity mSelectedEntity;
    /**
     * Null until getVipInfo succeeds, so a tap on a restricted line before then is treated as
     * having no VIP.
     */
    private VIPEntity mVIPEntity;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_speed_line;
    }

    @Override
    protected void initView() {
        mSelectedEntity = (SpeedLineEntity) getIntent().getSerializableExtra("line");
        mRecyclerView = findViewById(R.id.recycler_view);
        mTitleText.setText("选择线路");
        mAdapter = new SpeedLineAdapter(mSpeedLineEntities);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        getSpeedLine();

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // Only vipType 2 lines are gated; the local auto entry has vipType 1 and always
                // passes.
                if (mSpeedLineEntities.get(position).getVipType() == 2) {
                    LoginEntity loginEntity = (LoginEntity) SPUtil.getObject(SpeedLineActivity.this, "login");
                    if (loginEntity == null) {
                        LoginTypeUtils.getInstance().login(SpeedLineActivity.this);
                        return;
                    }

                    // A null record counts as no VIP. Confirming the dialog opens VipActivity with
                    // packageType 1 and closes this screen without setting a result.
                    if (mVIPEntity == null || mVIPEntity.getVipStatusSup() == 0) {
                        //跳转充值页面
                        new SvipRechargeDialog(SpeedLineActivity.this, () -> {
                            Intent intent = new Intent(SpeedLineActivity.this, VipActivity.class);
                            intent.putExtra("packageType", 1);
                            startActivity(intent);
                            finish();
                        }).show();
                        return;
                    }
                }


                // Walks every row so that only the tapped one stays selected; the result is set
                // and finish() requested at the tapped index, while the rest of the loop still
                // clears the other rows.
                for (int i = 0; i < mSpeedLineEntities.size(); i++) {
                    if (i == position) {
                        // Saves the chosen line's config string before returning, so readers of
                        // "config_new" see the new line even if the caller ignores the result.
                        SPUtil.putString(SpeedLineActivity.this, "config_new", mSpeedLineEntities.get(position).getConfig());
                        mSpeedLineEntities.get(i).getConfig();
                        mSpeedLineEntities.get(position).setSelected(true);
                        mSelectedEntity = mSpeedLineEntities.get(position);
                        Log.e("链路配置", mSpeedLineEntities.get(i).getConfig());

                        Intent intent = new Intent();
                        intent.putExtra("line", mSelectedEntity);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        mSpeedLineEntities.get(i).setSelected(false);
                    }
                }

                mAdapter.notifyDataSetChanged();
            }
        });

        // Resets each row's delay to 0 and redraws it before the request, so old readings are
        // cleared while new ones load.
        mRightImage.setVisibility(View.VISIBLE);
        mRightImage.setOnClickListener(v -> {
            for (int i = 0; i < mSpeedLineEntities.size(); i++) {
                mSpeedLineEntities.get(i).setDelayTime(0L);
                mAdapter.notifyItemChanged(i);
            }

            getLineDelay();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        LoginEntity entity = (LoginEntity) SPUtil.getObject(this, "login");
        // Fetched on each resume, so a VIP bought in VipActivity is seen on return; logged-out
        // users keep mVIPEntity null.
        if (entity != null) {
            getVipInfo();
        }
    }

    //获取速度线路
    private void getSpeedLine() {
        NetWorkUtils.getSpeedLine(new BaseListObserver<SpeedLineEntity>(this) {
            @Override
            public void onSuccess(List<SpeedLineEntity> result) {
                // Builds the local "auto" entry with id "19" and config "config_HK_out", inserted
                // at index 0 so it heads the list.
                SpeedLineEntity item = new SpeedLineEntity();
                item.setCountry("自动选择最优路线");
                item.setConfig("config_HK_out");
                item.setId("19");
                item.setVipType(1);
                result.add(0, item);
                mSpeedLineEntities.addAll(result);

                // With no line passed in, the first row (the auto entry) becomes selected.
                if (mSelectedEntity == null) {
                    mSpeedLineEntities.get(0).setSelected(true);
                    mSelectedEntity = mSpeedLineEntities.get(0);
                } else {
                    for (SpeedLineEntity entity : mSpeedLineEntities) {
                        // Matches by country name, so every row sharing the passed-in line's
                        // country is marked selected.
                        if (entity.getCountry().equals(mSelectedEntity.getCountry())) {
                            entity.setSelected(true);
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onFail(BaseListResponse<SpeedLineEntity> response) {

            }
        });
    }

    private void getVipInfo() {
        NetWorkUtils.getVipInfo(new JsonObject(), new BaseObserver<VIPEntity>(this) {
            @Override
            public void onSuccess(VIPEntity entity) {
                mVIPEntity = entity;
            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onFail(BaseResponse<VIPEntity> response) {

            }
        });
    }

    //获取测速延时
    private void getLineDelay() {
        NetWorkUtils.getLineDelay(new BaseObserver<SpeedDelayEntity>(this) {
            @Override
            public void onSuccess(SpeedDelayEntity result) {
                setDelayTime(result.getSpeed());
            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onFail(BaseResponse<SpeedDelayEntity> response) {

            }
        });
    }

    /**
     * Index of the next row to redraw, shared between setDelayTime and the runnable it posts.
     */
    int one;
    Handler mHandler = new Handler();

    /**
     * Delays are assigned by index, so the array is expected to follow the list order; delays past
     * the list's last row are skipped. Each row is then refreshed one second apart.
     */
    private void setDelayTime(int[] array) {
        // Resets the counter and removes any pending runnable, so a new batch of delays restarts
        // from row 0 instead of mixing with an earlier run.
        one = 0;
        if (mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
        }

        for (int i = 0; i < array.length && i < mSpeedLineEntities.size(); i++) {
            mSpeedLineEntities.get(i).setDelayTime(array[i]);
        }

        // True only when the array is not empty. For 3 delays: row 0 redraws at once; row 1 one
        // second later; row 2 one second after that. At that point one + 1 < 3 fails and no
        // further post is made.
        if (one < array.length) {
            mRunnable = () -> {
                mAdapter.notifyItemChanged(one);
                if (one + 1 < array.length) {
                    // Reposts through the field, so mRunnable must be assigned before the first
                    // post; it is set just above.
                    mHandler.postDelayed(mRunnable, 1000); //每隔1s执行
                }
                one++;
            };
            mHandler.postDelayed(mRunnable, 0);//延时0秒执行
        }
    }


    Runnable mRunnable;

    @Override
    protected void onStop() {
        super.onStop();
        Log.e(TAG, "onStop");
    }

    @Override
    protected void onDestroy() {
        // Drops every pending redraw so the runnable never touches the adapter after the activity
        // is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
