/** Stand-in for the Tencent captcha result listener (not served). */
package com.tencent.captchasdk;

import org.json.JSONObject;

public interface TCaptchaVerifyListener {

    void onVerifyCallback(JSONObject result);
}
