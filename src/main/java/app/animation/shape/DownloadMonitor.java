package app.animation.shape;

/** The download monitor the facade registers with the app downloader. */
public class DownloadMonitor {
    public static final DownloadMonitor INSTANCE = new DownloadMonitor();

    public static DownloadMonitor getInstance() {
        return INSTANCE;
    }
}
