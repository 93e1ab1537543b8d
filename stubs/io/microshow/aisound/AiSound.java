// Stand-in for the native AiSound voice-effect engine (io.microshow.aisound): only its result listener.
package io.microshow.aisound;

public class AiSound {
    public interface IAiSoundListener {
        void onFinish(String taskId, String outPath, int duration);

        void onError(String message);
    }
}
