package com.evvivo.wcbjdcoupon;

import android.app.Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    @Rule
    public final AppDriver driver = new AppDriver();

    @Test
    public void explore() throws Exception {
        BackendServer.start();
        StartFlow flow = new StartFlow(driver, (name, root) -> { });
        long t0 = System.currentTimeMillis();
        MainActivity main = flow.run();
        System.out.println("SCREEN flow took " + (System.currentTimeMillis() - t0));
        flow.selectTab(main, 4);
        System.out.println("SCREEN profile " + AppDriver.texts(AppDriver.root(main)));
        for (int id : new int[]{R.id.profile_item_shouchang_ll, R.id.profile_item_about_ll, R.id.profile_item_invite_ll, R.id.profile_item_ketang_ll, R.id.profile_key_update_rl}) {
            try {
                main.findViewById(id).performClick();
                Activity a = driver.next();
                driver.settle();
                System.out.println("SCREEN " + a.getClass().getSimpleName() + " " + AppDriver.texts(AppDriver.root(a)));
                a.finish();
            } catch (Throwable e) {
                System.out.println("SCREEN fail " + e);
                e.printStackTrace(System.out);
            }
        }
    }
}
