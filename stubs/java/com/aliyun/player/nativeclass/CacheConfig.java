/** Stand-in for the Aliyun player local cache settings (not served): plain fields. */
package com.aliyun.player.nativeclass;

public class CacheConfig {

    public boolean mEnable;
    public long mMaxDurationS;
    public String mDir;
    public int mMaxSizeMB;
}
