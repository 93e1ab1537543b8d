/*
 * Holds four shared on/off switches as fixed instances and sends every VIP entry point to one of
 * two pay screens. All the open variants end in open(Context, String); those without a context use
 * the application context from AppHolder. The openPage variants end in PayActivity2.launch. Each
 * instance keeps its state in its own field, and register hooks a receiver for the pay result on
 * the application context.
 */
package app.animation.shape;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.sdk.globals.payment.ui.PayActivity2;

/**
 * The VIP router and the feature switches.
 * <p>
 * Every open form starts the VIP pay page (PayGuideActivity) with the caller's source tag, the way
 * PayGuideActivity.launch does; openPage starts the price page, PayActivity2.
 * INSTANCE (also {@code switches}) is the VIP switch that the ad and voice-lock checks read: off, as nothing
 * turns it on. {@code instance} is the switch of the float toggle and the VIP prompts (which it blocks when
 * off), that the price shortcut turns on: on. {@code voiceRecordSwitch} is the feature switch of the voice
 * record and voice detail pages: on.
 */
public class SwitchManager {
    public static final String PAY_PAGE = "com.sdk.globals.payment.ui.PayGuideActivity";

    /**
     * switches below is this same object, so a change made through either one shows in both and in
     * getState.
     */
    public static final SwitchManager INSTANCE = new SwitchManager(false);
    public static final SwitchManager instance = new SwitchManager(true);
    public static final SwitchManager switches = INSTANCE;
    public static final SwitchManager voiceRecordSwitch = new SwitchManager(true);

    /**
     * A plain field per instance. setEnabled changes only that instance, and each static switch
     * keeps its value for the life of the process.
     */
    private boolean enabled;

    private SwitchManager(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** VIP prompts stay away while the switch is off. */
    public boolean isBlocked() {
        return !enabled;
    }

    /**
     * Reads voiceRecordSwitch no matter which instance it is called on, so every instance gives
     * the same answer.
     */
    public boolean isSwitchOn() {
        return voiceRecordSwitch.enabled;
    }

    /**
     * A static shortcut for INSTANCE.isEnabled().
     */
    public static boolean getState() {
        return INSTANCE.enabled;
    }

    /** Registers a receiver of the pay result broadcast on the application context. */
    public static void register(BroadcastReceiver receiver) {
        Context context = AppHolder.getInstance().getContext();
        IntentFilter filter = new IntentFilter(StringDecoder.decode(""));
        // From API 33 the receiver is registered as not exported, so only broadcasts sent within
        // this app reach it; earlier versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    /**
     * Always goes through INSTANCE. open never reads any switch, so the pay page opens whether it
     * is on or off.
     */
    public static void start(Context context, String source) {
        INSTANCE.open(context, source);
    }

    public void open(String source) {
        open(AppHolder.getInstance().getContext(), source);
    }

    public void open(Context context, String source) {
        Intent intent = new Intent();
        // Targets the pay page by class name within this app's package, so no compile-time
        // reference to that class is needed.
        intent.setClassName(context.getPackageName(), PAY_PAGE);
        intent.putExtra(StringDecoder.decode(""), source);
        // NEW_TASK lets this start from the application context that open(String) passes in;
        // REORDER_TO_FRONT brings a running pay page forward instead of stacking a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    public void openPage(String source) {
        openPage(AppHolder.getInstance().getContext(), source);
    }

    public void openPage(Context context, String source) {
        PayActivity2.launch(context, source);
    }

    /**
     * openVip, openVipFrom, openSwitch and openPermissionPage all forward to open and behave
     * exactly like it.
     */
    public void openVip(String source) {
        open(source);
    }

    public void openVipFrom(Context context, String source) {
        open(context, source);
    }

    public void openSwitch(Context context, String source) {
        open(context, source);
    }

    public void openPermissionPage(Context context, String source) {
        open(context, source);
    }
}
