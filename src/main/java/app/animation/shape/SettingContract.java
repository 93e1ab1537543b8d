package app.animation.shape;

/**
 * The view side of the settings, unregister, about and developer's-word pages.
 */
public interface SettingContract extends BaseView {
}
