/*
 * Builds absolute paths under the app's files folder: work files in one folder, background-sound
 * folders in another and saved voices in a third. Every method reads the context from AppHolder,
 * so it must be set before the first call.
 */
package app.animation.shape;

import java.io.File;

/**
 * Where the app keeps its voice files, under the app's private files folder.
 * The voices the user saves from the adjust screen go to the saved-voice folder (getSavedVoiceDirPath), one file each
 * (getOutputPath); "my voices" lists that folder.
 */
public final class FilePathUtils {

    private static final String SAVED_VOICE_DIR = "saved_voice";
    private static final String VOICE_SUFFIX = ".wav";

    private static final String WORK_DIR = "voice_work";
    private static final String AUDIO_DIR = "audio";

    /** The recording (WAV) that the record screen writes and the adjust screen reads. */
    public static String getRecordFilePath() {
        return workFile("record.wav");
    }

    /** The adjust screen's copy of the voice with its effect. */
    public static String getEffectFilePath() {
        return workFile("effect.wav");
    }

    /** The adjust screen's converted voice, ready to mix. */
    public static String getConvertedFilePath() {
        return workFile("converted.wav");
    }

    /** The voice mixed with its background sound, before it is saved. */
    public static String getMixedFilePath() {
        return workFile("mixed.wav");
    }

    /** The folder named {@code name} of the app's audio files (the background sounds' cache). */
    public static String getPath(String name) {
        // Unlike the other paths, this folder is not created here; the caller must make it before
        // writing into it.
        return new File(new File(AppHolder.getInstance().getContext().getFilesDir(), AUDIO_DIR), name).getAbsolutePath();
    }

    private static String workFile(String name) {
        File dir = new File(AppHolder.getInstance().getContext().getFilesDir(), WORK_DIR);
        // Made on every call, so callers can open the returned file without checking the folder;
        // the mkdirs result is not checked.
        dir.mkdirs();
        return new File(dir, name).getAbsolutePath();
    }

    /** The folder of the saved voices, made if missing. */
    public static String getSavedVoiceDirPath() {
        File dir = new File(AppHolder.getInstance().getContext().getFilesDir(), SAVED_VOICE_DIR);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** The file a saved voice named {@code name} (with the sound {@code label} it was mixed with) is written to. */
    public static String getOutputPath(String name, String label) {
        // Name and label are joined with nothing between them, then the suffix is added: name
        // "hello" with label "robot" gives saved_voice/hellorobot.wav. The same pair always gives
        // the same path.
        return new File(getSavedVoiceDirPath(), name + label + VOICE_SUFFIX).getAbsolutePath();
    }
}
