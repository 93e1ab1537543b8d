/*
 * Passes the settings view to BasePresenter's constructor and adds no logic of its own.
 */
package app.animation.shape;

/**
 * Presenter of the settings pages; they call PayManager and open their pages themselves, so it holds the view only.
 */
public class SettingPresenter extends BasePresenter<SettingContract> {

    public SettingPresenter(SettingContract view) {
        super(view);
    }
}
