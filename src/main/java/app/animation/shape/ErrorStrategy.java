/*
 * Two enum constants, OnErrorDiscard and OnErrorRecover, with no fields or behavior.
 */
package app.animation.shape;

public enum ErrorStrategy {
    OnErrorDiscard,
    OnErrorRecover
}
