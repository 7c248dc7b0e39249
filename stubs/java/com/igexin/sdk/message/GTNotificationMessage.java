/** Stand-in for the GeTui notification message (not served); the app reads nothing from it. */
package com.igexin.sdk.message;

import java.io.Serializable;

public class GTNotificationMessage implements Serializable {

    private final String title;
    private final String content;

    public GTNotificationMessage(String title, String content) {
        this.title = title;
        this.content = content;
    }

    @Override
    public String toString() {
        return "GTNotificationMessage{title=" + title + ", content=" + content + "}";
    }
}
