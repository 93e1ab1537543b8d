/*
 * Immutable holder of one image id, readable as the public field or through getImageId.
 */
package com.mk.uu.voice.bean;

/** One image of the record VIP guide banner. */
public class RecordVipGuideBannerBean {
    public final int imageId;

    public RecordVipGuideBannerBean(int imageId) {
        this.imageId = imageId;
    }

    public int getImageId() {
        return imageId;
    }
}
