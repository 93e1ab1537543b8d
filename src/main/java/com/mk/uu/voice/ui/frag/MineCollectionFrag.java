/*
 * Lists the user's collected items. initData asks the presenter to load and requests audio focus.
 * Results come back through showList or showEmpty. showList builds an adapter whose delete
 * callback reports how many items remain, switching to the empty state at zero, and onDestroy
 * stops the adapter's playback. The empty-state button starts login when the user is signed out,
 * then closes the activity.
 */
package com.mk.uu.voice.ui.frag;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.mk.uu.voice.adapter.MineCollectionAdapter;
import com.mk.uu.voice.change.R;
import com.mk.uu.voice.common.base.BaseFragment;
import com.mk.uu.voice.utils.SmoothScrollLayoutManager;
import com.sdk.globals.payment.bean.BaseItemBean;

import java.util.List;

import app.animation.shape.AudioFocusHelper;
import app.animation.shape.MineCollectionView;
import app.animation.shape.MineCollectionPresenter;
import app.animation.shape.PayManager;

public class MineCollectionFrag extends BaseFragment<MineCollectionPresenter> implements MineCollectionView {

    public RecyclerView recyclerView;
    public RelativeLayout emptyRoot;
    public Button emptyButton;
    public MineCollectionAdapter adapter;

    @Override
    public void initViews(View root) {
        super.initViews(root);

        recyclerView = root.findViewById(R.id.voice_activity_mine_voice_rl);
        emptyRoot = root.findViewById(R.id.voice_activity_mine_voice_empty_root);
        emptyButton = root.findViewById(R.id.voice_activity_mine_voice_empty_btn);

    }

    @Override
    public void initData() {
        super.initData();
        // adapter stays null until the load reaches showList, which is why onDestroy checks it.
        presenter.loadData();
        AudioFocusHelper.getInstance().requestAudioFocus(getActivity());
    }

    @Override
    public void initListeners() {
        super.initListeners();
        emptyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login starts only when signed out, but the activity finishes in both cases.
                if (!PayManager.isLoggedIn()) {
                    PayManager.login();
                }
                getActivity().finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adapter is null if showList never ran, for example when only the empty state was shown.
        if (adapter != null) {
            adapter.stopPlayback();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.voice_frag_layout_mine_collection;
    }

    @Override
    public MineCollectionPresenter createPresenter() {
        return new MineCollectionPresenter(this);
    }

    @Override
    public void showEmpty() {
        emptyRoot.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showList(List<BaseItemBean> list) {
        // Each showList call builds a fresh adapter over the given list, replacing any earlier
        // one.
        adapter = new MineCollectionAdapter(getActivity(), list);
        adapter.setDeleteListener(new MineCollectionAdapter.DeleteListener() {
            @Override
            public void delete(int num) {
                // num is the count left after a delete. Removing the last item gives 0, which
                // hides the list and shows the empty view.
                if (num == 0) {
                    showEmpty();
                }
            }
        });
        SmoothScrollLayoutManager layoutManager = new SmoothScrollLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }
}
