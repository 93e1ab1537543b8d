/*
 * Shows the detail screen for one voice type: its round image, title, item count, favorite state
 * and a list of voice items built from VoiceTypeDetailParams passed in the launch intent. initData
 * binds the views, and initView reads the params, restores the favorite count and icon from
 * VoiceCountStore and asks the presenter to load details after a 1500 ms delay. showItemList and
 * updateFavoriteState implement the view interface and rebuild the list and the favorite widgets.
 * Clicks go through one onClick switch. The multi-collection action opens
 * VoiceMultiCollectionActivity with request code 201, and onActivityResult rebuilds the list when
 * that screen returns RESULT_OK.
 */
package com.mk.uu.voice.ui.act;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.mk.uu.voice.adapter.VoiceListAdapter;
import com.mk.uu.voice.adapter.VoiceTypeDetailAdapter;
import com.mk.uu.voice.bean.VoiceTypeDetailParams;
import com.mk.uu.voice.change.R;
import com.mk.uu.voice.common.base.BaseActivity;
import com.mk.uu.voice.common.ui.act.WebViewActivity;
import com.mk.uu.voice.utils.ListItemDecoration;
import com.mk.uu.voice.utils.SmoothScrollLayoutManager;
import com.sdk.globals.payment.bean.BaseItemBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.animation.shape.VoiceTypeDetailPresenter;
import app.animation.shape.AppUtil;
import app.animation.shape.SplashConfigManager;
import app.animation.shape.TitleClickListener;
import app.animation.shape.StatusBar;
import app.animation.shape.SwitchManager;
import app.animation.shape.AdThrottle;
import app.animation.shape.Logger4;
import app.animation.shape.VoiceCountStore;
import app.animation.shape.VoiceTypeDetailView;
import app.animation.shape.ToastHelper;
import app.animation.shape.PermissionChecker;
import app.animation.shape.KeyboardUtils;
import app.animation.shape.StringLookup;

public class VoiceTypeDetailActivity extends BaseActivity<VoiceTypeDetailPresenter> implements VoiceTypeDetailView, View.OnClickListener {

    /**
     * Intent extra key under which start() stores the serializable params and initView reads them
     * back.
     */
    public static final String EXTRA_VOICE_TYPE_DETAIL_PARAMS = StringLookup.lookup("");

    public ImageView typeImage;
    public TextView titleText;
    public TextView countText;
    public LinearLayout favoriteLayout;
    public LinearLayout shareLayout;
    public LinearLayout multiCollectionLayout;
    public RelativeLayout adContainer;
    public RecyclerView infoList;
    public TextView useText;
    public TextView favoriteText;
    public ImageView favoriteImage;
    public LottieAnimationView favoriteAnimation;
    public VoiceTypeDetailAdapter itemAdapter;
    public List<BaseItemBean> itemList;
    public View vipGuideView;


    /**
     * Recomputed by tryUnlock and showItemList from the current permission and config state;
     * showItemList hands it to the adapter.
     */
    public boolean unlocked;


    public VoiceTypeDetailParams voiceParams;


    @Override
    public VoiceTypeDetailPresenter createPresenter() {
        return new VoiceTypeDetailPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.voice_activity_layout_voice_type_detail;
    }


    @Override
    public void initView() {

        StatusBar.setColor(this, getResources().getColor(R.color.voice_record_root_bg));

        Intent intent = getIntent();
        // A missing intent returns without finishing, so the screen stays open but empty; only
        // null params close it.
        if (intent == null) {
            return;
        }
        voiceParams = (VoiceTypeDetailParams) intent.getSerializableExtra(EXTRA_VOICE_TYPE_DETAIL_PARAMS);
        if (voiceParams == null) {
            finish();
            return;
        }
        // Posted on adContainer, so it runs on the main thread after 1500 ms; it relies on
        // initData having already found adContainer, or this line throws.
        adContainer.postDelayed(() -> getPresenter().loadDetails(voiceParams), 1500L);
        getPresenter().pauseView();
        Glide.with(this)
                .load(voiceParams.getVoiceInfo().getVoiceTwoImage())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(typeImage);
        // Favorite count and selected state are stored per voiceTwoId, so the icon matches what
        // was saved for this type before any details load.
        int voiceTwoId = voiceParams.getVoiceInfo().getVoiceTwoId();
        boolean select = VoiceCountStore.isSelected(voiceTwoId);
        favoriteText.setText(String.valueOf(VoiceCountStore.getCount(voiceTwoId)));
        favoriteImage.setImageResource(select ? R.drawable.voice_vector_type_detail_favorite_light : R.drawable.voice_vector_type_detail_favorite_default);

        Logger4.debug(StringLookup.lookup("") + voiceParams);
        AdThrottle.showAdWithDefaultInterval(StringLookup.lookup(""));
    }

    @Override
    public void initData() {
        super.initData();
        infoList = findViewById(R.id.voice_activity_voice_type_detail_info_rl);
        useText = findViewById(R.id.voice_activity_voice_type_detail_use_tv);
        shareLayout = findViewById(R.id.voice_activity_voice_type_detail_share_ll);
        favoriteLayout = findViewById(R.id.voice_activity_voice_type_detail_favorite_ll);
        multiCollectionLayout = findViewById(R.id.voice_activity_voice_type_detail_multi_collection_ll);
        titleText = findViewById(R.id.voice_activity_voice_type_detail_title_tv);
        countText = findViewById(R.id.voice_activity_voice_type_detail_count_tv);
        typeImage = findViewById(R.id.voice_activity_voice_type_detail_type_iv);
        favoriteText = findViewById(R.id.voice_activity_voice_type_detail_favorite_tv);
        favoriteImage = findViewById(R.id.voice_activity_voice_type_detail_favorite_iv);
        favoriteAnimation = findViewById(R.id.voice_activity_voice_type_detail_favorite_lv);
        adContainer = findViewById(R.id.voice_activity_voice_type_detail_info_ad_container);
        vipGuideView = findViewById(R.id.main_vip_guide_view);

        setTitleBar(StringLookup.lookup(""), new TitleClickListener() {

            @Override
            public void onTitleClick(View v) {

                finish();
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // While the VIP flag is set, every touch is swallowed before it reaches any view,
        // including the keyboard-hiding step below.
        if (VoiceListAdapter.sVipEnabled)
            return false;

        KeyboardUtils.hideKeyboardOnTouch(this, ev);

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void bindListeners() {
        useText.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        favoriteLayout.setOnClickListener(this);
        multiCollectionLayout.setOnClickListener(this);
    }

    /**
     * Called from onResume, so the guide's visibility follows the splash config each time the
     * screen comes back; when hidden, its click listener is cleared too.
     */
    public final void checkVipGuide() {
        if (vipGuideView == null) return;
        if (SplashConfigManager.shouldShowSplashAd()) {
            vipGuideView.setVisibility(View.GONE);
            vipGuideView.setOnClickListener(null);
        } else {
            vipGuideView.setVisibility(View.VISIBLE);
            vipGuideView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SwitchManager.INSTANCE.openVip(StringLookup.lookup(""));
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger4.info(StringLookup.lookup("") + requestCode + StringLookup.lookup("") + resultCode);
        // 201 is the request code used when opening the multi-collection screen; on RESULT_OK the
        // cached list is rebuilt so the adapter gets a freshly computed unlocked state.
        if (requestCode == 201 && resultCode == Activity.RESULT_OK) {
            showItemList(itemList);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.voice_activity_voice_type_detail_use_tv) {
            WebViewActivity.start(getApplicationContext(), StringLookup.lookup(""), StringLookup.lookup(""));
        } else if (id == R.id.voice_activity_voice_type_detail_share_ll) {
            ToastHelper.showFallbackToast(StringLookup.lookup(""));
        } else if (id == R.id.voice_activity_voice_type_detail_favorite_ll) {
            getPresenter().toggleSelection(voiceParams);
        } else if (id == R.id.voice_activity_voice_type_detail_multi_collection_ll) {
            // A null or empty list shows a toast and opens nothing.
            if (itemList == null || itemList.size() <= 0) {
                ToastHelper.showFallbackToast(StringLookup.lookup(""));
                return;
            }
            // Only an ArrayList continues; any other List type returns silently with no feedback.
            if (!(itemList instanceof ArrayList)) {
                return;
            }
            if (itemAdapter != null) {
                // Playback in the list is reset before leaving this screen or opening the VIP
                // page.
                itemAdapter.resetPlayState();
            }

            // tryUnlock returns true when the voice is locked, and it has then already shown a
            // toast and opened the VIP page.
            if (tryUnlock()) {
                return;
            }
            // This local list shadows the field and keeps only items of type 1; for item types [0,
            // 1, 1, 2] two items are passed on.
            ArrayList<BaseItemBean> itemList = new ArrayList<>();
            for (BaseItemBean item : this.itemList) {
                if (item.getItemType() == 1) {
                    itemList.add(item);
                }
            }
            VoiceMultiCollectionActivity.start(this, itemList, voiceParams, 201);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter exists only after showItemList has run, hence the null check.
        if (itemAdapter != null) {
            itemAdapter.release();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (VoiceListAdapter.sVipEnabled)
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        checkVipGuide();
    }

    public final void startFavoriteAnimation() {
        // Each call sets the animation and adds another listener before playing it once.
        favoriteAnimation.setAnimation(StringLookup.lookup(""));

        favoriteAnimation.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // When the one-shot animation ends, the static icon (set to the light drawable by
                // updateFavoriteState) takes its place again.
                favoriteImage.setVisibility(View.VISIBLE);
                favoriteAnimation.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // With a repeat count of 0 this should not fire; if it does, the animation is
                // cancelled instead of looping.
                favoriteAnimation.cancelAnimation();
            }
        });

        favoriteAnimation.setRepeatCount(0);
        favoriteAnimation.playAnimation();
    }

    // Returns true when the voice is locked; the VIP page is opened in that case.
    public final boolean tryUnlock() {

        // Any one of three conditions unlocks: a permission for this voiceTwoId, a non-VIP voice
        // (isVip == 0), or the package being free. Example: isVip 1, no permission, not free gives
        // false, so the toast and VIP page follow and the method returns true.
        unlocked = PermissionChecker.checkPermissionId(voiceParams.getVoiceInfo().getVoiceTwoId()) ||
                voiceParams.getVoiceInfo().getVoiceTwoIsVip() == 0 ||
                SplashConfigManager.isPackageFree();

        if (!unlocked) {
            ToastHelper.showFallbackToast(StringLookup.lookup(""));
            SwitchManager.INSTANCE.openVipFrom(this, StringLookup.lookup(""));
        }

        return !unlocked;
    }

    @Override
    public void showItemList(List<BaseItemBean> itemList) {
        this.itemList = itemList;

        // The count label is formatted from the size of the list just received; a null list would
        // throw here.
        countText.setText(String.format(StringLookup.lookup(""), itemList.size()));
        titleText.setText(voiceParams.getVoiceInfo().getVoiceTwoName());

        HashMap<String, Integer> sizeToDivider = new HashMap<>();
        // One divider entry of 12 dp, converted to pixels for the current screen density.
        sizeToDivider.put(StringLookup.lookup(""), AppUtil.INSTANCE.dpToPx(this, 12f));

        unlocked = PermissionChecker.checkPermissionId(voiceParams.getVoiceInfo().getVoiceTwoId()) ||
                voiceParams.getVoiceInfo().getVoiceTwoIsVip() == 0 ||
                SplashConfigManager.isPackageFree();

        // A vip type of 1 locks the list unless ads are skipped, even when the checks above
        // unlocked it; tryUnlock does not apply this rule, so the two can disagree.
        if (voiceParams.getVoiceVipType() == 1 && !SplashConfigManager.shouldSkipAd())
            unlocked = false;

        // A new adapter is built on every call, including the rebuild from onActivityResult, and
        // replaces the previous one on the list.
        itemAdapter = new VoiceTypeDetailAdapter(
                this, unlocked, itemList, voiceParams);

        SmoothScrollLayoutManager layoutManager = new SmoothScrollLayoutManager(getActivity());
        infoList.setNestedScrollingEnabled(false);
        infoList.setHasFixedSize(true);
        infoList.setFocusable(false);
        infoList.addItemDecoration(new ListItemDecoration(sizeToDivider));
        infoList.setLayoutManager(layoutManager);
        infoList.setAdapter(itemAdapter);
        infoList.setItemViewCacheSize(-1);

        try {
            // Turning off change animations stops the cross-fade when single items are updated;
            // the cast throws if the animator is not a SimpleItemAnimator, which the catch logs.
            RecyclerView.ItemAnimator itemAnimator = infoList.getItemAnimator();

            if (itemAnimator != null) {
                ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            }
        } catch (Exception e) {
            Logger4.error(
                    VoiceTypeDetailActivity.class.getCanonicalName()
                            +StringLookup.lookup("") + e.getMessage());
        }
    }

    @Override
    public void updateFavoriteState(int count, boolean select) {
        favoriteText.setText(String.valueOf(count));

        if (select) {
            favoriteImage.setVisibility(View.INVISIBLE);
            favoriteImage.setImageResource(R.drawable.voice_vector_type_detail_favorite_light);
            favoriteAnimation.setVisibility(View.VISIBLE);
            startFavoriteAnimation();
        } else {
            favoriteImage.setImageResource(R.drawable.voice_vector_type_detail_favorite_default);
            favoriteAnimation.cancelAnimation();
            favoriteAnimation.setVisibility(View.INVISIBLE);
            favoriteImage.setVisibility(View.VISIBLE);
        }
    }

    public static void start(Context context, VoiceTypeDetailParams voiceParams) {
        // Does nothing when the switch is off, so callers get no screen and no error.
        if (!SwitchManager.INSTANCE.isSwitchOn()) return;

        Intent intent = new Intent(context, VoiceTypeDetailActivity.class);
        // NEW_TASK lets a non-Activity context, such as the application context, start this
        // screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_VOICE_TYPE_DETAIL_PARAMS, voiceParams);
        context.startActivity(intent);
    }
}
