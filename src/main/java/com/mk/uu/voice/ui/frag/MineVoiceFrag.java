/*
 * Lists the user's recorded voices. initData asks the presenter to load and requests audio focus.
 * The presenter's result arrives through showList, which builds an adapter with share and delete
 * callbacks, or through showEmpty. The empty-state button opens the recording screen and finishes
 * this one. onDestroy stops all playback once an adapter exists.
 */
package com.mk.uu.voice.ui.frag;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.mk.uu.voice.adapter.MineVoiceAdapter;
import com.mk.uu.voice.bean.MineVoiceInfoBean;
import com.mk.uu.voice.change.R;
import com.mk.uu.voice.common.base.BaseFragment;
import com.mk.uu.voice.ui.act.VoiceRecordActivity;
import com.mk.uu.voice.utils.SmoothScrollLayoutManager;
import com.sdk.globals.payment.bean.BaseItemBean;

import java.util.List;

import app.animation.shape.AudioFocusHelper;
import app.animation.shape.MineVoicePresenter;
import app.animation.shape.MineVoiceView;
import app.animation.shape.ShareWindow;
import app.animation.shape.StringLookup;

public class MineVoiceFrag extends BaseFragment<MineVoicePresenter> implements MineVoiceView {

    public RecyclerView recyclerView;
    public RelativeLayout emptyRoot;
    public Button emptyButton;
    public MineVoiceAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.voice_frag_layout_mine_voice;
    }

    @Override
    public MineVoicePresenter createPresenter() {
        return new MineVoicePresenter(this);
    }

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
        presenter.loadData();
        AudioFocusHelper.getInstance().requestAudioFocus(getActivity());
    }

    @Override
    public void initListeners() {
        super.initListeners();
        emptyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts VoiceRecordActivity with a looked-up string argument, then finishes the
                // current activity so it is no longer on the back stack.
                VoiceRecordActivity.start(getActivity(), StringLookup.lookup(""));
                getActivity().finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adapter exists only after showList has run, so a fragment that only showed the empty
        // state has nothing to stop.
        if (adapter != null) {
            adapter.stopAll();
        }
    }

    @Override
    public void showEmpty() {
        emptyRoot.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showList(List<BaseItemBean> list) {
        adapter = new MineVoiceAdapter(getActivity(), list);
        // One listener carries both actions. onShare acts on a single item, and delete reports the
        // number of items left.
        adapter.setListener(new MineVoiceAdapter.VoiceActionListener() {
            @Override
            public void onShare(MineVoiceInfoBean item) {
                // Shares the item's path as text through ShareWindow, passing the activity and
                // recyclerView along with it.
                ShareWindow.openShareText(getActivity(), item.getPath(), recyclerView);
            }

            @Override
            public void delete(int num) {
                // Zero remaining items hides the list and shows the empty root. Any other count
                // leaves the list as it is.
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
