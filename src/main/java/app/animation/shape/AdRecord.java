package app.animation.shape;

/**
 * One native ad request as the native chain carries it: its session.
 */
public class AdRecord {
    public Session session;
}
