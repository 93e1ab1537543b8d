/*
 * A ResultCallback whose success delivers a list of strings.
 */
package app.animation.shape;

import java.util.ArrayList;

public abstract class ListResultCallback implements ResultCallback {
    public abstract void onSuccess(ArrayList<String> result);
}
