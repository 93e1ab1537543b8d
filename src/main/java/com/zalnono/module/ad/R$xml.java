/*
 * Holds three consecutive int ids, 0x7f110000 to 0x7f110002, for xml resources.
 */
package com.zalnono.module.ad;

public final class R$xml {
    public static final int file_paths = 0x7f110000;
    public static final int gdt_file_path = 0x7f110001;
    public static final int ksad_file_paths = 0x7f110002;
}
