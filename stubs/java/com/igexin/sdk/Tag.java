/** Stand-in for the GeTui tag (not served): one tag name, as passed to PushManager.setTag. */
package com.igexin.sdk;

public class Tag {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
