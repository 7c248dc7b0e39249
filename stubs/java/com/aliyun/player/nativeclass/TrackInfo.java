/** Stand-in for the Aliyun player track description (not served); the app reads nothing from it. */
package com.aliyun.player.nativeclass;

public class TrackInfo {
}
