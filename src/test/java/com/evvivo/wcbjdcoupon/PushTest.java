/*
 * Starts the app's GeTui services directly with Robolectric and feeds the message service the
 * extras the SDK would deliver. Results are read from the SharedPreferences file that holds the
 * alias and tags, and from the last toast. deliver creates a new service, runs one startCommand
 * and settles. In the first test the order matters: a client id before login binds no alias, one
 * after login binds the user id, and the online event sets the level tag.
 */
package com.evvivo.wcbjdcoupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;

import com.evvivo.wcbjdcoupon.Service.GeTuiMessageService;
import com.evvivo.wcbjdcoupon.Service.WcbPushService;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTTransmitMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

/**
 * GeTui push: the GeTui SDK (the host here) starts the app's push service and delivers to its
 * message service the client id, the online state and pass-through messages.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Rule
    public final AppDriver driver = new AppDriver();

    private void deliver(Intent extras) {
        Intent intent = new Intent(driver.app, GeTuiMessageService.class).putExtras(extras);
        // Each call builds and creates a new service instance, so no state is kept in the service
        // between deliveries.
        Robolectric.buildService(GeTuiMessageService.class, intent).create().startCommand(0, 1);
        driver.settle();
    }

    private SharedPreferences getui() {
        return driver.app.getSharedPreferences("getui_stand_in", Context.MODE_PRIVATE);
    }

    @Test
    public void pushClientIsBoundToTheLoggedInUser() throws Exception {
        // Both services must be declared in the manifest, or resolveService returns null.
        assertNotNull(driver.app.getPackageManager().resolveService(new Intent(driver.app, WcbPushService.class), 0));
        assertNotNull(driver.app.getPackageManager().resolveService(new Intent(driver.app, GeTuiMessageService.class), 0));
        Robolectric.buildService(WcbPushService.class).create().startCommand(0, 1);

        deliver(new Intent().putExtra(GTIntentService.EXTRA_CLIENT_ID, "cid-before-login"));
        assertNull(getui().getString("alias", null));

        MainShellTest.logIn(driver);
        // The alias is unbound first, so the "1001" read below is set by the new client id's
        // delivery rather than left over from login.
        PushManager.getInstance().unBindAlias(driver.app, "1001", true);
        deliver(new Intent().putExtra(GTIntentService.EXTRA_CLIENT_ID, "cid-new"));
        assertEquals("1001", getui().getString("alias", null));

        deliver(new Intent().putExtra(GTIntentService.EXTRA_ONLINE, true));
        // After the online event, the signed-in user's level name is stored as the tags.
        assertEquals("超级会员", getui().getString("tags", null));
    }

    @Test
    public void passThroughMessageIsShownInADebugBuild() {
        // The toast is only shown when the app is debuggable, so the flag is set on its
        // ApplicationInfo first.
        driver.app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        String payload = "{\"title\":\"今日爆款\",\"url\":\"https://h5.app.example/hot.html\"}";
        GTTransmitMessage message = new GTTransmitMessage("app-id", "task-1", "msg-1",
                payload.getBytes(StandardCharsets.UTF_8), driver.app.getPackageName(), "cid-1");
        deliver(new Intent().putExtra(GTIntentService.EXTRA_MESSAGE, message));
        // The expected toast is the fixed prefix followed by the raw JSON payload, unparsed.
        assertEquals("个推 透传内容  " + payload, AppDriver.toast());
    }
}
