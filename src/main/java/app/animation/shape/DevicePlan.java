package app.animation.shape;

import android.content.Intent;

/** A settings page the download module may send the user to (e.g. allowing unknown sources): its intent, and whether it opens here. */
public interface DevicePlan {
    Intent buildIntent();

    boolean isAvailable();
}
