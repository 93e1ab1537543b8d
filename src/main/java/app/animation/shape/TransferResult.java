package app.animation.shape;

/**
 * What a finished transfer reports to its TransferListener.
 */
public class TransferResult {
}
