package app.animation.shape;

import java.io.File;

/**
 * Where the app keeps its voice files, under the app's private files folder.
 * The voices the user saves from the adjust screen go to the saved-voice folder (getLogDirPath), one file each
 * (getOutputPath); "my voices" lists that folder.
 */
public final class FilePathUtils {

    private static final String SAVED_VOICE_DIR = "saved_voice";
    private static final String VOICE_SUFFIX = ".wav";

    /** The folder of the saved voices, made if missing. */
    public static String getLogDirPath() {
        File dir = new File(AppHolder.getInstance().getContext().getFilesDir(), SAVED_VOICE_DIR);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** The file a saved voice named {@code name} (with the sound {@code label} it was mixed with) is written to. */
    public static String getOutputPath(String name, String label) {
        return new File(getLogDirPath(), name + label + VOICE_SUFFIX).getAbsolutePath();
    }
}
