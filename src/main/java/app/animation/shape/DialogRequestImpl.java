package app.animation.shape;

/** The concrete ad model kind that ContentSnapshot accepts as usable. */
public abstract class DialogRequestImpl implements AdSettings {
}
