/*
 * Shows a list of items that the user can select in bulk from, and reports back to the screen that
 * opened it whether the collection changed. The caller passes a VoiceTypeDetailParams and an item
 * list as Serializable extras through start(). initView appends one extra item to that list and
 * wires it into a VoiceMultiCollectionAdapter inside the RecyclerView. The back, select-all and
 * quick buttons then drive that adapter. finish() asks the adapter whether anything changed to
 * decide the result code, and onDestroy stops any playback the adapter started.
 */
package com.mk.uu.voice.ui.act;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.mk.uu.voice.adapter.VoiceMultiCollectionAdapter;
import com.mk.uu.voice.bean.VoiceTypeDetailParams;
import com.mk.uu.voice.change.R;
import com.mk.uu.voice.common.base.BaseActivity;
import com.mk.uu.voice.utils.ListItemDecoration;
import com.mk.uu.voice.utils.SmoothScrollLayoutManager;
import com.sdk.globals.payment.bean.BaseItemBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.animation.shape.ArgChecker;
import app.animation.shape.AppUtil;
import app.animation.shape.StatusBar;
import app.animation.shape.StringDecoder;
import app.animation.shape.VoiceMultiCollectionPresenter;
import app.animation.shape.VoiceMultiCollectionView;

public class VoiceMultiCollectionActivity extends BaseActivity<VoiceMultiCollectionPresenter> implements VoiceMultiCollectionView {

    /**
     * Intent keys shared by start() and initView(). The writer and the reader must use the same
     * constant, or the reader gets null and closes the screen.
     */
    public static final String EXTRA_PARAMS = StringDecoder.decode("");

    public static final String EXTRA_LIST = StringDecoder.decode("");
    public TextView allTextView;
    public ImageView backImage;
    public VoiceMultiCollectionAdapter adapter;
    public TextView quickTextView;
    public RecyclerView recyclerView;
    public boolean showingAll = true;

    /**
     * The caller gets the outcome in onActivityResult under requestCode. The result is RESULT_OK
     * when the adapter reports a change, and otherwise the default.
     */
    public static void start(Activity activity, ArrayList<BaseItemBean> list, VoiceTypeDetailParams params, int requestCode) {
        Intent intent = new Intent(activity, VoiceMultiCollectionActivity.class);
        intent.putExtra(EXTRA_PARAMS, params);
        intent.putExtra(EXTRA_LIST, list);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initView() {
        StatusBar.setColor(this, Color.parseColor(StringDecoder.decode("")));
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // A missing extra yields null here and leads to the early finish() below. At that point
        // adapter is still null, so finish() sets no result.
        VoiceTypeDetailParams params = (VoiceTypeDetailParams) intent.getSerializableExtra(EXTRA_PARAMS);
        Serializable listObj = intent.getSerializableExtra(EXTRA_LIST);
        ArgChecker.requireNonNull(listObj);
        List<BaseItemBean> list = (List) listObj;
        if (params == null || list == null) {
            finish();
            return;
        }
        // Extra trailing item of type 2
        list.add(() -> 2);
        // Spacing map for ListItemDecoration, holding one entry whose value is 8 dp converted to
        // pixels for this device.
        HashMap<String, Integer> hashMap = new HashMap<>();
        hashMap.put(StringDecoder.decode(""), AppUtil.INSTANCE.dpToPx(this, 8.0f));
        this.adapter = new VoiceMultiCollectionAdapter(this, list, params);
        SmoothScrollLayoutManager layoutManager = new SmoothScrollLayoutManager(getActivity());
        // recyclerView is assigned in initData(), so this code relies on initData having run
        // before initView.
        this.recyclerView.addItemDecoration(new ListItemDecoration(hashMap));
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(this.adapter);
        // getItemAnimator() normally returns a DefaultItemAnimator. If another animator type were
        // set, the cast would throw, the catch would swallow it, and animations would stay as they
        // are.
        try {
            DefaultItemAnimator itemAnimator = (DefaultItemAnimator) this.recyclerView.getItemAnimator();
            if (itemAnimator != null) {
                // Turning off change animations makes rebound rows update in place instead of
                // cross-fading when their selection state changes.
                itemAnimator.setChangeDuration(0L);
                itemAnimator.setSupportsChangeAnimations(false);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void initData() {
        super.initData();
        this.backImage = (ImageView) findViewById(R.id.voice_activity_multi_collection_back_iv);
        this.allTextView = (TextView) findViewById(R.id.voice_activity_multi_collection_all_tv);
        this.recyclerView = (RecyclerView) findViewById(R.id.voice_activity_multi_collection_rl);
        this.quickTextView = (TextView) findViewById(R.id.voice_activity_multi_collection_quick_tv);
    }

    @Override
    public void finish() {
        VoiceMultiCollectionAdapter adapter = this.adapter;
        if (adapter != null && adapter.isCollectionChanged()) {
            // -1 is Activity.RESULT_OK. finish() runs for the back image and for the early exit in
            // initView, so the change check covers both paths.
            setResult(-1);
        }
        super.finish();
    }

    @Override
    public void bindListeners() {
        this.backImage.setOnClickListener(view -> finish());
        this.allTextView.setOnClickListener(view -> toggleAll());
        this.quickTextView.setOnClickListener(view -> this.adapter.submitSelection());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        VoiceMultiCollectionAdapter adapter = this.adapter;
        if (adapter != null) {
            // Stops audio the adapter may still be playing, so it does not outlive the screen.
            adapter.stopPlayback();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.voice_activity_layout_multi_collection;
    }

    /**
     * The label is picked from the current flag, the adapter gets that same flag, and then the
     * flag flips. Starting from true, the first tap calls selectAll(true) and leaves showingAll
     * false. The second tap calls selectAll(false) and restores it to true.
     */
    public final void toggleAll() {
        this.allTextView.setText(StringDecoder.decode(this.showingAll ? "" : ""));
        this.adapter.selectAll(this.showingAll);
        this.showingAll = !this.showingAll;
    }

    @Override
    public VoiceMultiCollectionPresenter createPresenter() {
        return new VoiceMultiCollectionPresenter(this);
    }
}
