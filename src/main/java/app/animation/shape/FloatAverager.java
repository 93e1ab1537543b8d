package app.animation.shape;

public class FloatAverager {
    public float accumulated;
    public int count;

    public void add(float v) {
        accumulated += v;
        count++;

        // Halve both values before the counter overflows; the average stays the same.
        if (count == Integer.MAX_VALUE) {
            accumulated /= 2;
            count /= 2;
        }
    }
}
