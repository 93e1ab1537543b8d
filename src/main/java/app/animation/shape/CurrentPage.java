package app.animation.shape;

/**
 * The page in front: the class name of the screen that PageTracker saw resumed last.
 */
public class CurrentPage {
    public static String page = "";

    public static String get() {
        return page;
    }
}
