/** Stand-in for the JVerification auth page event listener (not served). */
package cn.jiguang.verifysdk.api;

public interface AuthPageEventListener {

    void onEvent(int cmd, String msg);
}
