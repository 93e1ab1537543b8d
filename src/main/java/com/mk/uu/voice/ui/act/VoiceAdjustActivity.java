/*
 * The screen owns two fragments, one listing person-voice effects and one background sounds, and
 * reports their picks to AdjustVoicePresenter. A pick in either list plays the current pair at
 * once; the play button and save do nothing until a person voice is chosen, while the background
 * may be none. Save runs applyAdjust with a callback that closes the loading view and, on success,
 * shows share options. The presenter reports playback back through the PlayerView methods, which
 * update the duration and the play button.
 */
package com.mk.uu.voice.ui.act;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mk.uu.voice.bean.VoiceAdjustPersonSoundListBean.AdjustPersonSoundInfoBean;
import com.mk.uu.voice.change.R;
import com.mk.uu.voice.common.base.BaseActivity;
import com.mk.uu.voice.ui.frag.VoiceAdjustBgSdFrag;
import com.mk.uu.voice.ui.frag.VoiceAdjustPrSdFrag;

import java.util.ArrayList;
import java.util.List;

import app.animation.shape.AdjustVoicePresenter;
import app.animation.shape.AssetFileCache;
import app.animation.shape.OnAdjustSoundSelectedListener;
import app.animation.shape.PlayerView;
import app.animation.shape.StringLookup;
import app.animation.shape.ToastHelper;

/**
 * The voice adjust screen: person-voice effects and background sounds in two tabs, preview, save and share.
 */
public class VoiceAdjustActivity extends BaseActivity<AdjustVoicePresenter> implements PlayerView, OnAdjustSoundSelectedListener {

    /** Free sounds tapped in a row (ids); past two the unlock tips show once. */
    public static List<Integer> freeSoundClicks = new ArrayList<>();
    /**
     * Static like freeSoundClicks, so it is shared by every instance and lasts for the process.
     */
    public static boolean unlockTipsShown = false;

    /**
     * Created in initView; getSelectedItem returns null while nothing is picked.
     */
    public VoiceAdjustPrSdFrag personFrag;
    public VoiceAdjustBgSdFrag bgFrag;
    public ViewPager viewPager;
    public TextView durationTv;
    public TextView playTv;
    public LinearLayout shareRoot;

    /**
     * Path and duration go in as extras under keys from StringLookup.
     */
    public static void start(Context context, String path, long duration) {
        Intent intent = new Intent(context, VoiceAdjustActivity.class);
        intent.putExtra(StringLookup.lookup(""), path);
        intent.putExtra(StringLookup.lookup(""), duration);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.voice_activity_layout_voice_adjust;
    }

    @Override
    public AdjustVoicePresenter createPresenter() {
        return new AdjustVoicePresenter(this);
    }

    @Override
    public void initData() {
        viewPager = findViewById(R.id.voice_activity_voice_adjust_vp);
        durationTv = findViewById(R.id.voice_activity_voice_adjust_duration_tv);
        playTv = findViewById(R.id.voice_activity_voice_adjust_play_tv);
        shareRoot = findViewById(R.id.voice_activity_voice_adjust_share_root);
        AssetFileCache.getInstance().init();
    }

    @Override
    public void bindListeners() {
        findViewById(R.id.voice_activity_voice_adjust_person_title_tv).setOnClickListener(v -> viewPager.setCurrentItem(0));
        findViewById(R.id.voice_activity_voice_adjust_bg_title_tv).setOnClickListener(v -> viewPager.setCurrentItem(1));
        // The play button passes false as the last argument where a list pick passes true.
        playTv.setOnClickListener(v -> {
            AdjustPersonSoundInfoBean person = personFrag.getSelectedItem();
            if (person == null) {
                return;
            }
            getPresenter().togglePlay(person, bgFrag.getSelectedItem(), false);
        });
        findViewById(R.id.voice_activity_voice_adjust_save_tv).setOnClickListener(v -> save());
    }

    @Override
    public void initView() {
        personFrag = new VoiceAdjustPrSdFrag();
        bgFrag = new VoiceAdjustBgSdFrag();
        personFrag.setListener(this);
        bgFrag.setListener(this);
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(personFrag);
        fragments.add(bgFrag);
        // getItem returns the same two instances each time, so personFrag and bgFrag are the
        // fragments the pager shows.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });
        // A limit of two keeps both pages alive, so either fragment's selection is available while
        // its tab is hidden.
        viewPager.setOffscreenPageLimit(fragments.size());
        // readIntent runs before initController.
        getPresenter().readIntent();
        getPresenter().initController();
    }

    public final void save() {
        AdjustPersonSoundInfoBean person = personFrag.getSelectedItem();
        if (person == null) {
            return;
        }
        // The two floats 1f and 0.2f are passed as given; the name comes from StringLookup.
        getPresenter().applyAdjust(person, bgFrag.getSelectedItem(), StringLookup.lookup(""), 1f, 0.2f,
                new AdjustVoicePresenter.AdjustCallback() {
                    @Override
                    public void onSuccess(String path) {
                        // Both outcomes close the loading view; success toasts the saved path.
                        dismissLoading();
                        ToastHelper.showFallbackToast(path);
                        // The background is read again when saving finishes, not captured when
                        // save was tapped.
                        getPresenter().showShareOptions(person, bgFrag.getSelectedItem(), shareRoot);
                    }

                    @Override
                    public void onFail(int type, String msg) {
                        dismissLoading();
                        ToastHelper.showFallbackToast(msg);
                    }
                });
    }

    @Override
    public void onPersonSoundSelected(int position, AdjustPersonSoundInfoBean sound) {
        getPresenter().togglePlay(sound, bgFrag.getSelectedItem(), true);
    }

    @Override
    public void onBgSoundSelected(int position, AdjustPersonSoundInfoBean sound) {
        AdjustPersonSoundInfoBean person = personFrag.getSelectedItem();
        // With no person voice picked, a background pick plays nothing.
        if (person != null) {
            getPresenter().togglePlay(person, sound, true);
        }
    }

    @Override
    public void showDuration(String duration) {
        durationTv.setText(duration);
    }

    @Override
    public void showStopped() {
        // The play button's selected state mirrors playback: cleared here, set in showPlaying.
        playTv.setSelected(false);
    }

    @Override
    public void showPlaying() {
        playTv.setSelected(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is detached after super.onDestroy, when one exists.
        if (getPresenter() != null) {
            getPresenter().detachView();
        }
    }
}
