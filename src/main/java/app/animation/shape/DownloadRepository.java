package app.animation.shape;

/** The download module's task store, made by its Builder (DownloadGlobal makes a default one). */
public class DownloadRepository {

    public static class Builder {
        public DownloadRepository build() {
            return new DownloadRepository();
        }
    }
}
