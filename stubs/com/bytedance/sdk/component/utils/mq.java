// Stand-in for the CSJ ad SDK's com.bytedance.sdk.component.utils.mq (obfuscated log helper); the members its callers use are added with them.
package com.bytedance.sdk.component.utils;

public class mq {
}
