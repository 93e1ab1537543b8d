/*
 * Loads one category of items through a presenter and shows them in a three-column grid, guarded
 * by a loaded flag. newInstance packs the category id, position and view mode into arguments, and
 * initData reads them back. loadDataOnce, triggered from setStatusBar, sets the flag and asks the
 * presenter for data. Because these two entry points can run in either order, each one checks the
 * other's state, so the request goes out only once both the flag and a non-empty category are set.
 * The result comes back through showList.
 */
package com.mk.uu.voice.ui.frag;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mk.uu.voice.adapter.VoiceListAdapter;
import com.mk.uu.voice.change.R;
import com.mk.uu.voice.common.base.BaseFragment;
import com.mk.uu.voice.utils.VoiceMainItemDecoration;
import com.sdk.globals.payment.bean.BaseItemBean;

import java.util.List;

import app.animation.shape.ListPresenter;
import app.animation.shape.StringLookup;
import app.animation.shape.VoicePageView;

public class VoicePageListFragment extends BaseFragment<ListPresenter> implements VoicePageView {

    public static final String sourceKey;
    public static final String positionKey;
    public static final String viewModeKey;
    public int position;
    public RecyclerView recyclerView;
    public String category;
    /**
     * Set by the first loadDataOnce call and never cleared, so later setStatusBar calls send no
     * further requests.
     */
    public boolean loaded = false;
    /**
     * Passed to the adapter unchanged, and stays 0 until initData reads the argument.
     */
    public int viewMode = 0;

    static {
        // the first lookup result is not used
        StringLookup.lookup("");
        sourceKey = StringLookup.lookup("");
        positionKey = StringLookup.lookup("");
        viewModeKey = StringLookup.lookup("");
    }

    /**
     * The values go into the arguments Bundle so that they survive when the system re-creates the
     * fragment, which plain fields would not.
     */
    public static VoicePageListFragment newInstance(String id, int position, int viewMode) {
        VoicePageListFragment fragment = new VoicePageListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(sourceKey, id);
        bundle.putInt(positionKey, position);
        bundle.putInt(viewModeKey, viewMode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            category = bundle.getString(sourceKey, "");
            position = bundle.getInt(positionKey);
            viewMode = bundle.getInt(viewModeKey);
        }
        // asked to load before its view existed (the first tab, right after the pager is set up): load now
        if (loaded && !TextUtils.isEmpty(category)) {
            presenter.loadData(category, position);
        }
    }

    @Override
    public void setStatusBar() {
        super.setStatusBar();
        loadDataOnce();
    }

    /**
     * Example: if setStatusBar runs before initData, this finds category empty, sets loaded and
     * loads nothing, and initData then loads. If initData runs first, it skips the load and this
     * method loads.
     */
    public final void loadDataOnce() {
        if (loaded) {
            return;
        }
        loaded = true;
        if (!TextUtils.isEmpty(category)) {
            presenter.loadData(category, position);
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
    public ListPresenter createPresenter() {
        return new ListPresenter(this);
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.voice_fragment_voice_page_list_rl);
    }

    @Override
    public void showList(List<BaseItemBean> data, int position) {
        VoiceListAdapter adapter = new VoiceListAdapter(getActivity(), data, position, viewMode, recyclerView);
        // Items are laid out three per row, and the shared decoration is added only once.
        GridLayoutManager llm = new GridLayoutManager(getActivity(), 3);
        if (recyclerView.getItemDecorationCount() < 1) {
            recyclerView.addItemDecoration(new VoiceMainItemDecoration());
        }
        // Fixed size and no item animator mean adapter updates neither animate nor resize the list
        // view itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(adapter);
    }
}
