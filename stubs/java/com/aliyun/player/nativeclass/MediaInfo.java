/** Stand-in for the Aliyun player media description (not served): the duration in ms. */
package com.aliyun.player.nativeclass;

public class MediaInfo {

    private final long duration;

    public MediaInfo(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }
}
