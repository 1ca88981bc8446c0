/*
 * Lists the user's coin history page by page, under the balance passed in as the gold_num extra.
 * getData builds each page request, and its callback either replaces the list on refresh or
 * appends to it on load more. The page size tells it when the last page is reached.
 */
package com.pelvitec.chuanhuxiong.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.pelvitec.chuanhuxiong.BaseActivity;
import com.pelvitec.chuanhuxiong.R;
import com.pelvitec.chuanhuxiong.adapter.GoldDetailAdapter;
import com.pelvitec.chuanhuxiong.entity.GoldDetailEntity;
import com.pelvitec.chuanhuxiong.http.BaseListObserver;
import com.pelvitec.chuanhuxiong.http.BaseListResponse;
import com.pelvitec.chuanhuxiong.http.NetWorkUtils;
import com.pelvitec.chuanhuxiong.utils.Constant;

import java.util.ArrayList;
import java.util.List;

public class GoldDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private TextView mTvGoldNum;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private GoldDetailAdapter mAdapter;
    private List<GoldDetailEntity> mList = new ArrayList<>();
    /**
     * Current page number. It is 0 until the first request sets it to 1.
     */
    private int page = 0;

    @Override
    protected void initView() {
        mTitleText.setText(getString(R.string.gold_coins_detail));
        mTvGoldNum = findViewById(R.id.tv_gold_num);
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh);
        mRecyclerView = findViewById(R.id.rv_gold_record);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.main_color);
        // Balance text passed in by FreeVipActivity, shown as is.
        String goldNum = getIntent().getStringExtra("gold_num");
        mTvGoldNum.setText(goldNum);
        initAdapter();
        getData(true);
    }

    private void initAdapter() {
        mAdapter = new GoldDetailAdapter(mList);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, null, false);
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Load more is not triggered when the first page does not fill the screen.
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getData(false));
    }

    /**
     * Pages start at 1 and hold 10 rows; a refresh resets to page 1. A failed load-more takes the
     * page number back, so that page is asked for again next time.
     */
    private void getData(boolean isRefresh) {
        // Refresh restarts at page 1; load more asks for the next page, e.g. after pages 1 and 2
        // it asks for 3.
        if (isRefresh) page = 1;
        else page++;
        JsonObject object = new JsonObject();
        object.addProperty("limit", Constant.PAGESIZE);
        object.addProperty("page", page);
        NetWorkUtils.getGoldDetail(object, new BaseListObserver<GoldDetailEntity>(this) {
            @Override
            public void onSuccess(List<GoldDetailEntity> response) {
                mSwipeRefreshLayout.setRefreshing(false);
                // On refresh the old rows are cleared and the list scrolls to the top before the
                // new page is added.
                if (isRefresh) {
                    mList.clear();
                    mAdapter.setList(mList);
                    mRecyclerView.scrollToPosition(0);
                }
                if (response != null) {
                    mAdapter.addData(response);
                    // A page shorter than the page size is taken as the last one, so load more is
                    // turned off.
                    if (response.size() < Constant.PAGESIZE) mAdapter.getLoadMoreModule().loadMoreEnd();
                    else mAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onFail(BaseListResponse<GoldDetailEntity> baseResponse) {
                // A server-side failure is handled the same way as a network error.
                onError(baseResponse.getMessage());
            }

            @Override
            public void onError(String message) {
                mSwipeRefreshLayout.setRefreshing(false);
                // A failed refresh leaves page at 1 and only stops the spinner.
                if (!isRefresh) {
                    page--;
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        getData(true);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_gold_detail;
    }
}
