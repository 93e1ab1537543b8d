// Stand-in for the GDT ad SDK's com.qq.e.comm.pi.AdData: what an express view shows.
package com.qq.e.comm.pi;

public interface AdData {
    int getAdPatternType();
}
