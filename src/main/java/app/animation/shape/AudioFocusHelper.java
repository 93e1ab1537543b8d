/*
 * Hands a voice to another app in one of two ways, and manages audio focus for the playback
 * screens. startWithPath shares a file as a content URI through ACTION_SEND, falling back to just
 * opening the app if it takes no shared audio. startWithListener stops the caller's playback and
 * opens the app. After PLAY_DELAY_MS on the main handler, it calls onFinish on whichever listener
 * is still set. Clearing that listener with setListenerInstance(null) before the delay ends
 * therefore cancels the playback.
 */
package app.animation.shape;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Takes the voices to other apps: a voice file goes to the chosen app as a shared audio stream (a content URI of the
 * app's FileProvider, read permission granted); a voice that the caller plays itself (Listener) is played once the
 * chosen app has been opened, unless the user has come back first (AppLifecycleMonitor clears the listener).
 * Also takes the audio focus for the screens that play voices.
 */
public class AudioFocusHelper {

    /** The authority of the FileProvider in the manifest, after the package name. */
    private static final String PROVIDER_AUTHORITY_SUFFIX = ".gdt.fileprovider";
    /** How long the chosen app has to come to the front before the caller's voice is played. */
    private static final long PLAY_DELAY_MS = 2000L;

    private static final AudioFocusHelper INSTANCE = new AudioFocusHelper();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Listener listener;

    public interface Listener {
        /** The caller stops what it plays before the other app opens. */
        void onStop();

        /** The other app is in front: the caller plays its voice now. */
        void onFinish();
    }

    public static AudioFocusHelper getInstance() {
        return INSTANCE;
    }

    public void requestAudioFocus(Activity activity) {
        if (activity == null) {
            return;
        }
        // Makes the hardware volume keys adjust the media stream while this activity is shown.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // Asks for lasting focus on the music stream with no focus listener, so a later loss
            // of focus is not heard here.
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    public void setListenerInstance(Listener listener) {
        this.listener = listener;
    }

    /** Sends the voice file at {@code path} to the app {@code packageName} ({@code appName} is its label). */
    public void startWithPath(String packageName, String appName, String path) {
        Context context = AppHolder.getInstance().getContext();
        // FileProvider rejects a path outside its configured folders by throwing, and this method
        // does not catch that.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + PROVIDER_AUTHORITY_SUFFIX, new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setPackage(packageName)
                .setType("audio/*")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger4.error(appName + " takes no shared audio: " + e.getMessage());
            openApp(context, packageName);
        }
    }

    /** Opens the app {@code packageName}, then has {@code listener} play its voice there. */
    public void startWithListener(String packageName, String appName, Listener listener) {
        setListenerInstance(listener);
        // Called before the open, so the caller's playback stops even when the app then fails to
        // open.
        listener.onStop();
        // No launch intent means nothing to open, so the listener is dropped and onFinish never
        // comes.
        if (!openApp(AppHolder.getInstance().getContext(), packageName)) {
            setListenerInstance(null);
            return;
        }
        handler.postDelayed(() -> {
            // The field is read and cleared at firing time, so onFinish runs at most once, and
            // only if nobody cleared the listener during the delay.
            Listener pending = this.listener;
            this.listener = null;
            if (pending != null) {
                pending.onFinish();
            }
        }, PLAY_DELAY_MS);
    }

    private static boolean openApp(Context context, String packageName) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // Returns false instead of throwing when the package has nothing to launch.
        if (launch == null) {
            return false;
        }
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launch);
        return true;
    }
}
