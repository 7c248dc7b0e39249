/** Stand-in for the Aliyun player URL source (not served): holds the media address. */
package com.aliyun.player.source;

public class UrlSource {

    private String uri;

    public void setUri(String uri) {
        this.uri = uri;
    }

    /** Read by the player stand-in. */
    public String getUri() {
        return uri;
    }
}
