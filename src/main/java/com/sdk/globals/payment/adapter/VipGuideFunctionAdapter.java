/*
 * Binds VipFunctionDetailBean items into pay_item_vip_function rows, writing each item's title and
 * text. Layout and binding match VipFunctionAdapter, so a change to that row layout affects both
 * lists.
 */
package com.sdk.globals.payment.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sdk.globals.payment.bean.VipUserFunctionConfig.VipFunctionDetailBean;
import com.sdk.payment.R;

import java.util.List;

/** The VIP functions of the server config: title and text. */
public class VipGuideFunctionAdapter extends BaseQuickAdapter<VipFunctionDetailBean, BaseViewHolder> {

    public VipGuideFunctionAdapter(List<VipFunctionDetailBean> list) {
        super(R.layout.pay_item_vip_function, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, VipFunctionDetailBean item) {
        holder.setText(R.id.pay_item_function_title_tv, item.getTitle());
        holder.setText(R.id.pay_item_function_text_tv, item.getText());
    }
}
