/*
 * Holds two file extensions. getTempName prefixes ".temp", so JSON gives ".temp.json", and
 * toString returns the bare extension.
 */
package app.animation.shape;

public enum FileType {
    JSON(".json"),
    ZIP(".zip");

    public final String extension;

    FileType(final String extension) {
        this.extension = extension;
    }

    public String getTempName() {
        return ".temp" + this.extension;
    }

    @Override
    public String toString() {
        return this.extension;
    }
}
