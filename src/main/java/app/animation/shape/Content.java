package app.animation.shape;

import java.util.List;

public interface Content {
    String getName();

    /** Hands the content the contents drawn before and after it in its group. */
    void setContents(List<Content> contentsBefore, List<Content> contentsAfter);
}
