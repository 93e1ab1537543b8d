/*
 * Binds one UserCommentListBean per pay_item_vip_comment row, setting the commenter's name, job
 * and comment text. BaseQuickAdapter keeps the list passed to the constructor and calls convert
 * for each row it binds.
 */
package com.sdk.globals.payment.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sdk.globals.payment.bean.UserCommentConfig.UserCommentListBean;
import com.sdk.payment.R;

import java.util.List;

/** Users' comments of the server config: name, job and comment. */
public class VipUserCommentAdapter extends BaseQuickAdapter<UserCommentListBean, BaseViewHolder> {

    public VipUserCommentAdapter(List<UserCommentListBean> list) {
        super(R.layout.pay_item_vip_comment, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserCommentListBean item) {
        holder.setText(R.id.pay_item_comment_name_tv, item.getName());
        holder.setText(R.id.pay_item_comment_job_tv, item.getJob());
        holder.setText(R.id.pay_item_comment_tv, item.getComment());
    }
}
