/*
 * Shows a single-column list of items in a RecyclerView once its presenter delivers them. The base
 * fragment lifecycle binds the list view in initViews and creates a presenter that receives this
 * fragment as its view. showList later builds a fresh adapter and a vertical layout manager over
 * the items it is given. initData reads the label, type and position arguments when arguments are
 * present.
 */
package com.mk.uu.voice.ui.frag;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mk.uu.voice.adapter.VoiceHotAdapter;
import com.mk.uu.voice.change.R;
import com.mk.uu.voice.common.base.BaseFragment;
import com.mk.uu.voice.utils.VoiceMainItemDecoration;
import com.sdk.globals.payment.bean.BaseItemBean;

import java.util.List;

import app.animation.shape.Presenter;
import app.animation.shape.StringLookup;
import app.animation.shape.VoicePageView;

public class VoicePageHotFragment extends BaseFragment<Presenter> implements VoicePageView {

    /**
     * Argument keys under which a caller's Bundle supplies the label, type and position that
     * initData reads back.
     */
    public static final String labelArgKey = StringLookup.lookup(
          "");
    public static final String typeArgKey = StringLookup.lookup("");
    public static final String positionArgKey = StringLookup.lookup("");

    public RecyclerView recyclerView;

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.voice_fragment_voice_page_list_rl);
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String label = bundle.getString(labelArgKey, "");
            int type = bundle.getInt(typeArgKey);
            int position = bundle.getInt(positionArgKey);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        return R.layout.voice_fragment_layout_voice_page_list;
    }

    @Override
    public Presenter createPresenter() {
        return new Presenter(this);
    }

    @Override
    public void showList(List<BaseItemBean> data, int position) {
        VoiceHotAdapter adapter = new VoiceHotAdapter(getActivity(), data);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        // The guard stops a repeated showList call from stacking a second decoration, which would
        // add the spacing again on each call.
        if (recyclerView.getItemDecorationCount() < 1) {
            recyclerView.addItemDecoration(new VoiceMainItemDecoration());
        }
        // Each call replaces both the layout manager and the adapter, so the list shows only the
        // data from the latest call.
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(adapter);
    }
}
