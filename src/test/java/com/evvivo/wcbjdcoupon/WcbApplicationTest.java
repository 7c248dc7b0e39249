/*
 * Checks the application object that Robolectric creates before the test runs: it must be the
 * WcbApplication singleton, with its home-task flag set, an empty user token, and NoHttp using the
 * app's network executor. AppManager must list an activity once it is created and hold none once
 * it is destroyed.
 */
package com.evvivo.wcbjdcoupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.evvivo.wcbjdcoupon.http.OkHttpNetworkExecutor1;
import com.evvivo.wcbjdcoupon.utils.AppManager;
import com.yanzhenjie.nohttp.NoHttp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The Application start: WcbApplication.onCreate runs to its end, NoHttp goes over the app's
 * OkHttpNetworkExecutor1, and created activities are kept in AppManager until destroyed.
 */
@RunWith(RobolectricTestRunner.class)
public class WcbApplicationTest {

    @Test
    public void startSetsUpTheApp() {
        WcbApplication app = (WcbApplication) RuntimeEnvironment.getApplication();
        assertSame(app, WcbApplication.getInstance());
        // getHomeTaskFalg is true and the token is empty on a fresh start, the state before any
        // login.
        assertTrue(app.getHomeTaskFalg());
        assertEquals("", app.getUserToken());
        assertTrue(NoHttp.getInitializeConfig().getNetworkExecutor() instanceof OkHttpNetworkExecutor1);

        // A plain Activity with no app code is used, so its registration in AppManager can only
        // come from hooks set up by the application itself.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        assertTrue(AppManager.getInstance().findAllActivity().contains(controller.get()));
        controller.destroy();
        assertTrue(AppManager.getInstance().findAllActivity().isEmpty());
    }
}
