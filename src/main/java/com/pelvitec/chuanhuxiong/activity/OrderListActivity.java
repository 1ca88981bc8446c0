/*
 * Lists the user's orders in pages, with pull-to-refresh and load-more. getData sends page and
 * limit. A refresh resets page to 1 and clears mList once the reply arrives. Load-more advances
 * page and appends the new rows. mList is handed to the adapter at creation and on each refresh,
 * then filled in place and followed by notifyDataSetChanged. A reply shorter than
 * Constant.PAGESIZE closes load-more.
 */
package com.pelvitec.chuanhuxiong.activity;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.pelvitec.chuanhuxiong.BaseActivity;
import com.pelvitec.chuanhuxiong.R;
import com.pelvitec.chuanhuxiong.adapter.OrderAdapter;
import com.pelvitec.chuanhuxiong.entity.OrderEntity;
import com.pelvitec.chuanhuxiong.http.BaseListObserver;
import com.pelvitec.chuanhuxiong.http.BaseListResponse;
import com.pelvitec.chuanhuxiong.http.NetWorkUtils;
import com.pelvitec.chuanhuxiong.utils.Constant;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    private List<OrderEntity> mList = new ArrayList<>();
    private OrderAdapter mAdapter;
    /**
     * Starts at 0, but the first request from initView is a refresh that sets it to 1, so requests
     * are 1-based.
     */
    private int page = 0;

    @Override
    protected void initView() {
        mTitleText.setText(getString(R.string.subscription_record));

        mRecyclerView = findViewById(R.id.recyclerview);
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.main_color);

        initAdapter();

        getData(true);
    }

    /**
     * 初始化适配器和RecyclerView配置
     */
    private void initAdapter() {
        mAdapter = new OrderAdapter(mList);

        mAdapter.addChildClickViewIds(R.id.tv_title);

        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, null, false);
        mAdapter.setEmptyView(emptyView);

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Load-more does not fire while the first page is too short to fill the screen.
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() ->
                getData(false));
    }

    /**
     * 获取订单数据
     *
     * @param isRefresh 是否刷新数据（true: 刷新, false: 加载更多）
     */
    private void getData(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            // The page is advanced before the request and rolled back on error or failure, so a
            // failed page is asked for again next time.
            page++;
        }

        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("page", page);
        jsonObject.addProperty("limit", Constant.PAGESIZE);

        NetWorkUtils.getOrderList(jsonObject, new BaseListObserver<OrderEntity>(this) {

            @Override
            public void onSuccess(List<OrderEntity> listBaseListResponse) {
                mSwipeRefreshLayout.setRefreshing(false);

                // The old rows are cleared only when the reply arrives, so they stay visible
                // during a refresh. A failed refresh leaves them in place.
                if (isRefresh) {
                    mList.clear();
                    mAdapter.setNewInstance(mList);
                }

                // A null list stops the refresh spinner but leaves the load-more state unchanged.
                if (listBaseListResponse != null) {
                    mList.addAll(listBaseListResponse);

                    // For example, a reply with exactly PAGESIZE rows keeps load-more open. A
                    // shorter reply, including an empty one, marks the end.
                    if (listBaseListResponse.size() < Constant.PAGESIZE) {
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }

                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String e) {
                mSwipeRefreshLayout.setRefreshing(false);
                if (!isRefresh) {
                    // For example, after a refresh page is 1 and load-more requests 2. If that
                    // fails, page returns to 1, so the next scroll asks for 2 again. A failed
                    // refresh keeps page at 1.
                    page--;
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }

            @Override
            public void onFail(BaseListResponse<OrderEntity> response) {
                // Reuses the error path with the server's message, so a failure also stops the
                // spinner and rolls back page during load-more.
                onError(response.getMessage());
            }

        });
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_base_list;
    }

    @Override
    public void onRefresh() {
        getData(true);
    }
}
