/** Stand-in for the GeTui set-tag result (not served): action 10009 with its sn and result code. */
package com.igexin.sdk.message;

public class SetTagCmdMessage extends GTCmdMessage {

    private final String sn;
    private final String code;

    public SetTagCmdMessage(String sn, String code) {
        super(10009);
        this.sn = sn;
        this.code = code;
    }

    public String getSn() {
        return sn;
    }

    public String getCode() {
        return code;
    }
}
