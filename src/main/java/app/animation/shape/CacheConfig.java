/*
 * Holds memory and disk limits built through a Builder whose setters ignore non-positive values.
 */
package app.animation.shape;

public class CacheConfig {
    public long diskLimit;
    public long memoryLimit;

    /**
     * Only the two limits are copied here; the builder's memoryCacheSize and diskCacheSize stay in
     * the builder.
     */
    public CacheConfig(Builder builder) {
        memoryLimit = builder.memoryLimit;
        diskLimit = builder.diskLimit;
    }

    public static class Builder {
        /**
         * The defaults are 5 MiB for both cache sizes, 2 MiB for the memory limit and 1 MiB for
         * the disk limit.
         */
        public long memoryCacheSize = 5 * 1024 * 1024;
        public long diskCacheSize = 5 * 1024 * 1024;
        public long memoryLimit = 2 * 1024 * 1024;
        public long diskLimit = 1 * 1024 * 1024;

        public Builder setMemoryCacheSize(long size) {
            if (size > 0) {
                this.memoryCacheSize = size;
            }
            return this;
        }

        public Builder setDiskCacheSize(long size) {
            if (size > 0) {
                this.diskCacheSize = size;
            }
            return this;
        }

        /**
         * Values of zero or below are ignored, so setMemoryLimit(0) keeps 2 * 1024 * 1024 =
         * 2097152 bytes.
         */
        public Builder setMemoryLimit(long limit) {
            if (limit > 0) {
                this.memoryLimit = limit;
            }
            return this;
        }

        public Builder setDiskLimit(long limit) {
            if (limit > 0) {
                this.diskLimit = limit;
            }
            return this;
        }

        public CacheConfig build() {
            return new CacheConfig(this);
        }
    }
}
