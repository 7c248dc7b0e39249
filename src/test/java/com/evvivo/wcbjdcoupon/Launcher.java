package com.evvivo.wcbjdcoupon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import backend.BackendServer;

/**
 * The start command (README): mvn -q test -Dtest=Launcher. Starts the backend stand-in, launches
 * the manifest's launcher activity and follows the app's own flow (StartFlow), printing what each
 * screen shows and drawing it under target/screens. Its name keeps it out of a plain mvn test.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    private int shot;

    @Test
    public void start() throws Exception {
        BackendServer.start();
        new StartFlow(new AppDriver(), (name, root) -> {
            System.out.println("== " + name);
            for (String text : AppDriver.texts(root)) {
                System.out.println("   " + text);
            }
            try {
                AppDriver.screenshot(root, new File(String.format("target/screens/%02d-%s.png", ++shot, name.replaceAll("\\W+", "-"))));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }).run();
    }
}
