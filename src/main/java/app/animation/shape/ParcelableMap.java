/*
 * Wraps a HashMap of string keys to string lists so it can pass through an Android Parcel.
 * writeToParcel writes the map, and the Parcel constructor, reached through CREATOR, reads it
 * back.
 */
package app.animation.shape;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.List;

public class ParcelableMap implements Parcelable {
    public HashMap<String, List<String>> map;

    public ParcelableMap(Parcel p) {
        // Reads the single map that writeToParcel wrote, so the reads and writes must stay in the
        // same order if fields are added.
        map = p.readHashMap(String.class.getClassLoader());
    }

    /**
     * Leaves map null; set it before writing to a parcel or calling toString.
     */
    public ParcelableMap() {
    }

    public HashMap<String, List<String>> getMap() {
        return map;
    }

    @Override
    public String toString() {
        return map.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(this.map);
    }

    public static final Parcelable.Creator<ParcelableMap> CREATOR = new Creator<ParcelableMap>() {
        @Override
        public ParcelableMap createFromParcel(Parcel source) {
            return new ParcelableMap(source);
        }

        @Override
        public ParcelableMap[] newArray(int size) {
            return new ParcelableMap[size];
        }
    };
}
