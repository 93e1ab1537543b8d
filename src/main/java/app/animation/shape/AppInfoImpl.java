package app.animation.shape;

/** The concrete app-info kind that ContentSnapshot accepts for offline-ready content. */
public abstract class AppInfoImpl implements AppInfo {
}
