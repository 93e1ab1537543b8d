/*
 * Shows the signed-in user's order history in a vertical list. start refuses to open the screen
 * without user info. Otherwise prepareWindow binds the views, initViews attaches the back-button
 * listener and initData asks the presenter to load the history. The presenter reports back through
 * onOrderHistory, which fills the list or shows a toast when there is nothing to show.
 */
package com.sdk.globals.payment.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sdk.globals.payment.adapter.HistoryOrderAdapter;
import com.sdk.globals.payment.bean.HistoryOrderListBean;
import com.sdk.payment.R;

import app.animation.shape.ToastUtil;
import app.animation.shape.OrderHistoryPresenter;
import app.animation.shape.OrderHistoryCallback;
import app.animation.shape.BaseActivity2;
import app.animation.shape.StringDecoder;
import app.animation.shape.PayManager;
import app.animation.shape.AppContext;

public class PayHistoryActivity extends BaseActivity2<OrderHistoryPresenter> implements OrderHistoryCallback, View.OnClickListener {
    public RecyclerView historyList;
    public View backButton;

    @Override
    public void initViews() {
        super.initViews();
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.pay_history_activity_back_iv) {
            finish();
        }
    }

    @Override
    public void initData() {
        super.initData();
        getPresenter().loadOrderHistory();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pay_layout_pay_history;
    }

    @Override
    public void prepareWindow() {
        super.prepareWindow();

        backButton = findViewById(R.id.pay_history_activity_back_iv);
        historyList = findViewById(R.id.pay_history_rlv);
    }

    /**
     * Without user info the screen is not opened: a toast is shown and the pay manager's state is
     * cleared. FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity context.
     */
    public static void start(Context context) {
        if (AppContext.getInstance().getUserInfo() == null) {
            ToastUtil.show(StringDecoder.decode(""));
            PayManager.clear();
            return;
        }
        Intent intent = new Intent(context, PayHistoryActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    @Override
    public OrderHistoryPresenter createPresenter() {
        return new OrderHistoryPresenter(this);
    }

    @Override
    public void onOrderHistory(HistoryOrderListBean historyOrderListBean) {
        // A null result, a null list and an empty list are handled the same way, with a long toast
        // and no adapter attached, so the list stays blank.
        if (historyOrderListBean == null || historyOrderListBean.getList() == null || historyOrderListBean.getList().size() == 0) {
            ToastUtil.showLong(StringDecoder.decode(""));
            return;
        }

        // A new adapter and layout manager are built on each callback, so a later result replaces
        // the earlier list instead of adding to it.
        HistoryOrderAdapter adapter = new HistoryOrderAdapter(historyOrderListBean.getList());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        historyList.setLayoutManager(layoutManager);
        historyList.setAdapter(adapter);
    }
}
