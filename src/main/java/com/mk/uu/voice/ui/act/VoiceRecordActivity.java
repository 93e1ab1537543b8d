/*
 * Runs a voice recording screen whose recording logic sits in VoiceAdjustPresenter2. This activity
 * forwards user actions to the presenter and redraws its controls when the presenter calls back
 * through showRecording, pauseRecording, resetRecording, setTime and showSaveControls. The channel
 * type picks one of two input modes. One is a press-and-hold button that records while held and
 * saves or discards on release. The other is a tap control with refresh and save buttons that stay
 * hidden until showSaveControls. A looping Lottie animation follows the recording state, but only
 * on Android 7 and later; every Lottie call is guarded by the same version check.
 */
package com.mk.uu.voice.ui.act;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.mk.uu.voice.change.R;
import com.mk.uu.voice.common.base.BaseActivity;
import com.mk.uu.voice.ui.view.LongClickButton;

import app.animation.shape.AdConfig;
import app.animation.shape.AdThrottle;
import app.animation.shape.AudioPlayer;
import app.animation.shape.ChannelType;
import app.animation.shape.DeviceUtils2;
import app.animation.shape.FloatPermissionDialog2;
import app.animation.shape.Logger4;
import app.animation.shape.PermissionRequester;
import app.animation.shape.PresenterView;
import app.animation.shape.SplashConfigManager;
import app.animation.shape.StatusBar;
import app.animation.shape.StringDecoder;
import app.animation.shape.SwitchManager;
import app.animation.shape.TitleBarListener;
import app.animation.shape.ToastHelper;
import app.animation.shape.TokenManager;
import app.animation.shape.VoiceAdjustPresenter2;
import app.animation.shape.VoicePromptLauncher;

public class VoiceRecordActivity extends BaseActivity<VoiceAdjustPresenter2> implements PresenterView, View.OnClickListener {

    /**
     * Key for the optional text extra. initView reads it into the text field, and the title-bar
     * back handler checks whether it is empty.
     */
    public static final String EXTRA_TEXT = StringDecoder.decode("");
    public ImageView stateImage;
    public TextView timeTextView;
    public LottieAnimationView lottieView;
    public ImageView controlBgImage;
    public RelativeLayout refreshLayout;
    public RelativeLayout saveLayout;
    public LongClickButton longClickButton;
    public TextView longClickTextView;
    public RelativeLayout controlLayout;
    public LinearLayout controlRoot;
    public String text;

    /**
     * Does nothing while the voice-record switch is off. When neither splash condition holds, it
     * opens the VIP guide screen instead of recording.
     */
    public static void start(Context context, String text) {
        if (!SwitchManager.voiceRecordSwitch.isEnabled()) {
            return;
        }
        if (SplashConfigManager.shouldSkipAd() || SplashConfigManager.isChannelSplashAllowed()) {
            Intent intent = new Intent(context, VoiceRecordActivity.class);
            intent.putExtra(EXTRA_TEXT, text);
            // 65536 is FLAG_ACTIVITY_NO_ANIMATION and 268435456 is FLAG_ACTIVITY_NEW_TASK.
            // setFlags replaces any earlier flags and addFlags ORs in the second one, so both end
            // up set. NEW_TASK lets a non-Activity context start the screen.
            intent.setFlags(65536);
            intent.addFlags(268435456);
            context.startActivity(intent);
            return;
        }
        VoiceRecordVipGuideActivity.Launcher.start(context);
    }

    public final void trackPage() {
        AdThrottle.showAdWithDefaultInterval(StringDecoder.decode(""));
    }

    @Override
    public void initView() {
        StatusBar.setColor(this, getResources().getColor(R.color.voice_color_voice_list_detail_bg));
        Intent intent = getIntent();
        // text stays null when there is no intent. The back handler treats null the same as empty.
        if (intent != null) {
            this.text = intent.getStringExtra(EXTRA_TEXT);
        }
        initLottie();
        getPresenter().prefetchNames();
        // Channel type 1 shows only the press-and-hold button (0 is View.VISIBLE). Every other
        // type shows only the tap controls.
        if (ChannelType.getType() == 1) {
            this.longClickButton.setVisibility(0);
            this.controlRoot.setVisibility(View.GONE);
        } else {
            this.longClickButton.setVisibility(View.GONE);
            this.controlRoot.setVisibility(View.VISIBLE);
        }
        trackPage();
    }

    @Override
    public void initData() {
        findViews();
        // Refresh and save stay hidden until the presenter calls showSaveControls. INVISIBLE keeps
        // their layout space, so the control row does not shift when they appear.
        this.refreshLayout.setVisibility(View.INVISIBLE);
        this.saveLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void bindListeners() {
        this.controlLayout.setOnClickListener(this);
        this.refreshLayout.setOnClickListener(this);
        this.saveLayout.setOnClickListener(this);
        setLongClickListener();
    }

    public final void setLongClickListener() {
        this.longClickButton.setListener(new LongClickButton.PressListener() {
            @Override
            public boolean onPressStart() {
                return startRecord();
            }

            @Override
            public void onPressFinished(boolean canceled) {
                // The callback can arrive after the views are gone, so it returns early instead of
                // touching a null button.
                if (longClickButton == null) {
                    return;
                }
                longClickButton.setBackgroundResource(R.drawable.voice_shape_dialog_voice_drift_bottle_pick_result_reply);
                longClickTextView.setText(StringDecoder.decode(""));
                // A cancelled press shows a toast and discards the take at once. A normal release
                // saves it through stopRecording(true), deferred by 200 ms.
                if (canceled) {
                    ToastHelper.showFallbackToast(StringDecoder.decode(""));
                    getPresenter().stopRecording(false);
                } else {
                    longClickButton.postDelayed(() -> {
                        getPresenter().stopRecording(true);
                    }, 200L);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // This check is not chained with the ones below, but the three ids differ, so at most one
        // branch runs per click.
        if (id == R.id.voice_activity_voice_record_control_rl) {
            getPresenter().toggleRecording();
        }
        if (id == R.id.voice_activity_voice_record_control_rl_refresh) {
            // Refresh discards the current take with stopRecording(false), then toggles recording
            // so a new take starts right away.
            getPresenter().stopRecording(false);
            getPresenter().toggleRecording();
        } else if (id == R.id.voice_activity_voice_record_control_rl_save) {
            getPresenter().stopRecording(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LottieAnimationView lottieAnimationView = this.lottieView;
        if (lottieAnimationView != null) {
            lottieAnimationView.cancelAnimation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission outcome goes to the presenter, which decides whether recording can
        // proceed.
        getPresenter().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public int getLayoutId() {
        return R.layout.voice_activity_voice_record;
    }

    public final void initLottie() {
        // On older devices the view never gets an animation. That is why showRecording,
        // pauseRecording, resetRecording and showSaveControls repeat the same check.
        if (DeviceUtils2.isAndroid7OrLater()) {
            this.lottieView.setAnimation(StringDecoder.decode(""));
            // A repeat count of Integer.MAX_VALUE keeps the animation looping for as long as a
            // recording could run. The presenter's callbacks pause, resume and cancel it.
            this.lottieView.setRepeatCount(Integer.MAX_VALUE);
            this.lottieView.setImageAssetsFolder(StringDecoder.decode(""));
            this.lottieView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
    }

    /**
     * Halts any shared AudioPlayer playback before checking whether recording may start. It
     * returns false without recording when VoicePromptLauncher handles the request or when the
     * permission is missing.
     */
    public final boolean startRecord() {
        Logger4.log(StringDecoder.decode(""));
        AudioPlayer.getInstance().stop();
        if (VoicePromptLauncher.handleRequest(this, 1)) {
            Logger4.log(StringDecoder.decode(""));
            return false;
        }
        // 0 is PackageManager.PERMISSION_GRANTED.
        boolean hasPermission = ContextCompat.checkSelfPermission(this, StringDecoder.decode("")) == 0;
        if (!hasPermission) {
            // Without the permission it shows an explanation dialog. Only onConfirm asks the
            // system for the permission, and the press still returns false, so the user must press
            // again once it is granted.
            FloatPermissionDialog2.showDialog(getActivity(), new FloatPermissionDialog2.Callback2() {
                @Override
                public void onConfirm(boolean menu) {
                    PermissionRequester.request(VoiceRecordActivity.this, StringDecoder.decode(""), StringDecoder.decode(""), null);
                }

                @Override
                public void onCancel(boolean menu) {
                }
            });
            return false;
        }
        Logger4.log(StringDecoder.decode(""));
        // Switches the button text and background to the recording look. onPressFinished and
        // resetRecording both switch back to the idle background.
        this.longClickTextView.setText(StringDecoder.decode(""));
        this.longClickButton.setBackgroundResource(R.drawable.voice_shape_dialog_voice_drift_voice_long_click_reply);
        getPresenter().toggleRecording();
        return true;
    }

    public final void findViews() {
        this.lottieView = (LottieAnimationView) findViewById(R.id.voice_activity_voice_record_lottie_view);
        this.controlLayout = (RelativeLayout) findViewById(R.id.voice_activity_voice_record_control_rl);
        this.timeTextView = (TextView) findViewById(R.id.voice_activity_voice_record_tv_time);
        this.stateImage = (ImageView) findViewById(R.id.voice_activity_voice_record_control_iv_state);
        this.controlBgImage = (ImageView) findViewById(R.id.voice_activity_voice_record_control_iv_bg);
        this.refreshLayout = (RelativeLayout) findViewById(R.id.voice_activity_voice_record_control_rl_refresh);
        this.saveLayout = (RelativeLayout) findViewById(R.id.voice_activity_voice_record_control_rl_save);
        this.longClickButton = (LongClickButton) findViewById(R.id.voice_activity_voice_record_control_long_click_root);
        this.longClickTextView = (TextView) findViewById(R.id.voice_activity_voice_record_control_long_click_tv);
        this.controlRoot = (LinearLayout) findViewById(R.id.voice_activity_voice_record_control_root);
        setTitleBar(StringDecoder.decode(""), new TitleBarListener() {
            @Override
            public void onClick(View menu) {
                // Leaving this screen without a text extra starts MainActivity, unless its
                // launcher is already running, so the user lands somewhere instead of on nothing.
                if (TextUtils.isEmpty(text) && !MainActivity.launcher.isRunning()) {
                    MainActivity.launcher.start(getActivity(), 1);
                }
                finish();
            }
        });
        // Runs once during view setup: ad config is enabled and the TokenManager listener is
        // cleared.
        AdConfig.getInstance().setEnabled(true);
        TokenManager.getInstance().setListener(null);
    }

    @Override
    public VoiceAdjustPresenter2 createPresenter() {
        return new VoiceAdjustPresenter2(this);
    }

    @Override
    public void showRecording() {
        if (DeviceUtils2.isAndroid7OrLater()) {
            // resumeAnimation picks up from where pauseRecording or showSaveControls stopped the
            // loop. Refresh and save are hidden again while recording runs.
            this.lottieView.resumeAnimation();
        }
        this.refreshLayout.setVisibility(View.INVISIBLE);
        this.saveLayout.setVisibility(View.INVISIBLE);
        this.controlBgImage.setImageResource(R.drawable.voice_record_control_pause_bg);
        this.stateImage.setImageResource(R.drawable.voice_vector_voice_record_pause);
    }

    @Override
    public void pauseRecording() {
        // Unlike showRecording, this leaves refresh and save visibility untouched.
        if (DeviceUtils2.isAndroid7OrLater()) {
            this.lottieView.pauseAnimation();
        }
        this.controlBgImage.setImageResource(R.drawable.voice_record_control_pause_bg);
        this.stateImage.setImageResource(R.drawable.voice_vector_voice_record_pause);
    }

    @Override
    public void resetRecording() {
        if (DeviceUtils2.isAndroid7OrLater()) {
            // Cancelling and rewinding to progress 0 makes the next recording start the animation
            // from its first frame.
            this.lottieView.cancelAnimation();
            this.lottieView.setProgress(0.0f);
        }
        this.controlBgImage.setImageResource(R.drawable.voice_record_control_start_bg);
        this.stateImage.setImageResource(R.drawable.voice_vector_voice_record_start);
        this.refreshLayout.setVisibility(View.INVISIBLE);
        this.saveLayout.setVisibility(View.INVISIBLE);
        // Restores the same idle background and label that onPressFinished sets, so a reset from
        // the presenter matches a normal release.
        this.longClickButton.setBackgroundResource(R.drawable.voice_shape_dialog_voice_drift_bottle_pick_result_reply);
        this.longClickTextView.setText(StringDecoder.decode(""));
    }

    @Override
    public void setTime(String time) {
        // The presenter formats the time string; this method only displays it.
        this.timeTextView.setText(time);
    }

    @Override
    public void showSaveControls() {
        // Refresh and save become visible together and stay visible until showRecording or
        // resetRecording hides them. The control shows the start icon so a tap can begin again.
        this.refreshLayout.setVisibility(View.VISIBLE);
        this.saveLayout.setVisibility(View.VISIBLE);
        if (DeviceUtils2.isAndroid7OrLater()) {
            this.lottieView.pauseAnimation();
        }
        this.controlBgImage.setImageResource(R.drawable.voice_record_control_start_bg);
        this.stateImage.setImageResource(R.drawable.voice_vector_voice_record_start);
    }
}
