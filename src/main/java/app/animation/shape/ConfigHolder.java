package app.animation.shape;

/** The download facade's app configuration (DownloaderFacade.getConfigHolder). */
public class ConfigHolder {
}
