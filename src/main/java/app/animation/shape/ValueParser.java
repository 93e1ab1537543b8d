package app.animation.shape;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/** Reads one value of a keyframe (a number, a point, a colour, ...) at the given scale. */
public interface ValueParser<V> {
    V parse(JsonReader reader, float scale) throws IOException;
}
