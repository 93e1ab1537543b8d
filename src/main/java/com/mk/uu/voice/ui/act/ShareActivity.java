/*
 * Shows a cancelable three-column grid of share targets for a text handed in through start, and
 * closes when no text arrives. The target list is built once per process in a static initializer
 * from the context held by AppHolder, and every instance shares it. initData binds the grid and
 * the cancel button, and initView reads the text and fills the grid. updateLayout then sets the
 * grid's height from the item count, and createPresenter supplies the SharePresenter the base
 * class works with.
 */
package com.mk.uu.voice.ui.act;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mk.uu.voice.adapter.VoiceShareListAdapter;
import com.mk.uu.voice.bean.VoiceShareInfoBean;
import com.mk.uu.voice.change.R;
import com.mk.uu.voice.common.base.BaseActivity;
import com.sdk.globals.payment.bean.BaseItemBean;

import java.util.ArrayList;
import java.util.List;

import app.animation.shape.SharePresenter;
import app.animation.shape.AppUtil;
import app.animation.shape.AppHolder;
import app.animation.shape.ShareView;
import app.animation.shape.Logger4;
import app.animation.shape.StringLookup;

public class ShareActivity extends BaseActivity<SharePresenter> implements ShareView {

    /**
     * Filled when the class loads and shared by every instance and by the adapter. It holds eleven
     * entries, so updateLayout leaves the height from the layout in place.
     */
    public static List<BaseItemBean> shareItems = new ArrayList<>();

    static {
        // Class loading needs AppHolder to hold a context already, because the drawables are
        // loaded from it here.
        Context context = AppHolder.getInstance().getContext();
        shareItems.add(new VoiceShareInfoBean(StringLookup.get(""), StringLookup.get(""), context.getDrawable(R.drawable.share_wx)));
        shareItems.add(new VoiceShareInfoBean(StringLookup.get(""), StringLookup.get(""), context.getDrawable(R.drawable.share_qq)));
        shareItems.add(new VoiceShareInfoBean(StringLookup.get(""), StringLookup.get(""), context.getDrawable(R.drawable.share_chiji)));
        shareItems.add(new VoiceShareInfoBean(StringLookup.get(""), StringLookup.get(""), context.getDrawable(R.drawable.share_wangzhe)));
        shareItems.add(new VoiceShareInfoBean(StringLookup.get(""), StringLookup.get(""), context.getDrawable(R.drawable.share_dnf)));
        shareItems.add(new VoiceShareInfoBean(StringLookup.get(""), StringLookup.get(""), context.getDrawable(R.drawable.share_douyin)));
        shareItems.add(new VoiceShareInfoBean(StringLookup.get(""), StringLookup.get(""), context.getDrawable(R.drawable.share_ks)));
        shareItems.add(new VoiceShareInfoBean(StringLookup.get(""), StringLookup.get(""), context.getDrawable(R.drawable.share_weibo)));
        shareItems.add(new VoiceShareInfoBean(StringLookup.get(""), StringLookup.get(""), context.getDrawable(R.drawable.share_momo)));
        shareItems.add(new VoiceShareInfoBean(StringLookup.get(""), StringLookup.get(""), context.getDrawable(R.drawable.share_tantan)));
        shareItems.add(new VoiceShareInfoBean(StringLookup.get(""), StringLookup.get(""), context.getDrawable(R.drawable.share_soul)));
    }

    public RecyclerView recyclerView;
    public String shareText;

    public static void start(Context context, String text){
        Intent intent = new Intent(context, ShareActivity.class);
        // Android needs this flag to start an activity from a context that is not an Activity,
        // such as the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringLookup.get(""), text);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        // A null intent returns without finishing, so the grid stays unfilled, while a missing or
        // empty text closes the screen.
        Intent intent = getIntent();
        if(intent == null){
            return;
        }
        shareText = intent.getStringExtra(StringLookup.get(""));
        if(TextUtils.isEmpty(shareText)){
            finish();
            return;
        }
        initOptional();
        // setupList dereferences recyclerView, which initData assigns, so initData must have run
        // before this point.
        setupList();
    }

    public final void initOptional(){

    }

    @Override
    public void initData() {
        super.initData();
        recyclerView = findViewById(R.id.voice_view_layout_share_rl);
        findViewById(R.id.voice_view_layout_share_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.voice_activity_voice_share;
    }

    public final void setupList(){
        // The adapter gets the shared static list and the text to share.
        VoiceShareListAdapter voiceShareListAdapter = new VoiceShareListAdapter(this, shareItems, shareText);
        // Three spans per row match the three-per-row rule used in updateLayout.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(voiceShareListAdapter);
        updateLayout(shareItems.size());
    }

    @Override
    public SharePresenter createPresenter() {
        return new SharePresenter(this);
    }

    // Sizes the grid to its rows (three items per row, 98dp each); more than 9 items keep the layout's height
    public final void updateLayout(int count){
        // With no items the grid is hidden instead of being given a height of zero rows.
        if(count == 0){
            recyclerView.setVisibility(View.GONE);
            return;
        }
        if(count > 9){
            return;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        // Rounds up partial rows: for 7 items, 7 / 3.0 is about 2.33, which gives 3 rows, so the
        // height becomes 294dp.
        long col = (long) Math.ceil(count / 3.0);
        Logger4.log(StringLookup.get("") + col);
        // dpToPx converts the dp height into pixels for this activity before it is set on the
        // layout params.
        layoutParams.height = AppUtil.INSTANCE.dpToPx(this, 98 * col);
        recyclerView.setLayoutParams(layoutParams);
    }
}
