package app.animation.shape;

// The same checks as Preconditions, under the name some callers use.
public final class Checks extends Preconditions {
}
