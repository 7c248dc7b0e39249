/*
 * Declares the app's own subclass of the push SDK's PushService, adding nothing to it.
 */
package com.evvivo.wcbjdcoupon.Service;

import com.igexin.sdk.PushService;

public class WcbPushService extends PushService {

}
