package app.animation.shape;

/** What DownloadNameCache keys a download by: its source URL and the ad's landing URL. */
public interface DownloadPayload {
    String getAdSource();

    String getAdLandingUrl();
}
