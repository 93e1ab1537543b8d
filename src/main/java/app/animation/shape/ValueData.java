package app.animation.shape;

/**
 * The view side of the help pages (HelpGameFrag, HelpVoicePackageFrag) for ShapeValueParser.
 */
public interface ValueData extends SplashHost {
}
