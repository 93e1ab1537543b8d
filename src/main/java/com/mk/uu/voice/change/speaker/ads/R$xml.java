/*
 * Holds int IDs for XML resources, which the app's Resources object resolves at runtime.
 */
package com.mk.uu.voice.change.speaker.ads;

public final class R$xml {
    public static final int file_paths = 0x7f110000;
    public static final int gdt_file_path = 0x7f110001;
    public static final int ksad_file_paths = 0x7f110002;
}
