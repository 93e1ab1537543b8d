/*
 * Registers the voice list row layout for item type 1. Its convert writes nothing into the row, so
 * rows show only what the layout itself defines, and the Activity argument is not stored.
 */
package com.mk.uu.voice.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mk.uu.voice.change.R;
import com.sdk.globals.payment.bean.BaseItemBean;

import java.util.List;

public class VoiceHotAdapter extends BaseMultiItemQuickAdapter<BaseItemBean, BaseViewHolder> {

    public VoiceHotAdapter(Activity activity, List<BaseItemBean> data) {
        super(data);
        addItemType(1, R.layout.voice_item_layout_voice_list);
    }


    @Override
    public void convert(BaseViewHolder holder, BaseItemBean baseItemBean) {
    }
}
