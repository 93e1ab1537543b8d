// Stand-in for the GDT ad SDK's com.qq.e.ads.nativ.ADSize: the size (dp; -2 wraps) asked of an express ad, which the placeholder view does not follow.
package com.qq.e.ads.nativ;

public final class ADSize {
    public ADSize(int width, int height) {
    }
}
