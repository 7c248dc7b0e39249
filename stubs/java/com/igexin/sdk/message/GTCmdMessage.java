/** Stand-in for the GeTui command result message (not served): the action code of the result. */
package com.igexin.sdk.message;

import java.io.Serializable;

public class GTCmdMessage implements Serializable {

    private final int action;

    public GTCmdMessage(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
