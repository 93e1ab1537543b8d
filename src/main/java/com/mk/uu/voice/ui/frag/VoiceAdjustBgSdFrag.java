/*
 * Shows background sound options in a three-column grid and gives the host access to the current
 * selection. The selection listener may arrive before or after the list loads. showList hands the
 * stored listener to each new adapter, and setListener also pushes it into an existing adapter
 * that has none.
 */
package com.mk.uu.voice.ui.frag;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mk.uu.voice.adapter.VoiceAdjustBgSoundAdapter;
import com.mk.uu.voice.bean.VoiceAdjustPersonSoundListBean;
import com.mk.uu.voice.change.R;
import com.mk.uu.voice.common.base.BaseFragment;
import com.sdk.globals.payment.bean.BaseItemBean;

import java.util.List;

import app.animation.shape.OnAdjustSoundSelectedListener;
import app.animation.shape.SoundEffectView;
import app.animation.shape.SoundEffectListPresenter;

public class VoiceAdjustBgSdFrag extends BaseFragment<SoundEffectListPresenter> implements SoundEffectView {

    public RecyclerView recyclerView;
    public VoiceAdjustBgSoundAdapter adapter;
    public OnAdjustSoundSelectedListener listener;

    @Override
    public void initViews(View root) {
        super.initViews(root);
        recyclerView = root.findViewById(R.id.voice_activity_voice_bg_sound_rl);
    }

    @Override
    public void initData() {
        // Starts the load. Until showList runs, adapter is null and getSelectedItem returns null.
        presenter.loadData();
    }

    public VoiceAdjustPersonSoundListBean.AdjustPersonSoundInfoBean getSelectedItem() {
        if (adapter == null) {
            return null;
        }
        return adapter.getSelectedItem();
    }

    @Override
    public int getLayoutId() {
        return R.layout.voice_fragment_layout_voice_adjust_bg_sound;
    }

    @Override
    public SoundEffectListPresenter createPresenter() {
        return new SoundEffectListPresenter(this);
    }

    @Override
    public void showList(List<BaseItemBean> list) {
        // The adapter gets recyclerView itself in addition to the activity and list.
        adapter = new VoiceAdjustBgSoundAdapter(getActivity(), list, recyclerView);
        adapter.setListener(listener);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        // Turning fading off and using a zero fade duration keeps the scrollbar shown at all
        // times.
        recyclerView.setScrollbarFadingEnabled(false);
        recyclerView.setScrollBarFadeDuration(0);
    }

    public void setListener(OnAdjustSoundSelectedListener listener) {
        this.listener = listener;
        // Fills only an adapter that has no listener. If setListener runs twice after loading, the
        // adapter keeps the first listener while the field holds the second.
        if (adapter != null && adapter.getListener() == null) {
            adapter.setListener(this.listener);
        }
    }
}
