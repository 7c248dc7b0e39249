/*
 * Robolectric tests of the launch sequence, each starting from a fresh launch of the launcher
 * activity through the AppDriver rule. The constructor starts the backend and keeps its stored
 * version record, which tests edit before launch to trigger the version check's offer or forced
 * update. The After method restores those two fields. The consent and updateDialog helpers give
 * tests the splash screen after consent, and the update dialog once it is shown.
 */
package com.evvivo.wcbjdcoupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Process;

import androidx.appcompat.app.AlertDialog;

import com.evvivo.wcbjdcoupon.ui.other.CookieWebviewActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipFile;

import backend.BackendServer;

/**
 * The branches of the start: declining consent, the version check when the backend has a newer
 * version (offered, or forced through download and install), the splash ad's tap and skip button,
 * and a start without a network.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Rule
    public final AppDriver driver = new AppDriver();

    /**
     * Points at the backend's live version object, so changes made through it are what the app's
     * version check receives.
     */
    private final JsonObject version;

    public SplashTest() throws Exception {
        // The backend is started in the constructor, so it exists before the rule's launch and
        // each test can edit the version record before calling consent.
        version = BackendServer.start().store().data.getAsJsonObject("version");
    }

    @After
    public void latestVersionIsTheAppsOwn() {
        // These are the values tests start from: version 130 and no forced update, so the update
        // dialog is not shown unless a test changes them.
        version.addProperty("version_number", "130");
        version.addProperty("is_force", 0);
    }

    private Activity consent() {
        Activity splash = driver.launch();
        driver.dialog().findViewById(R.id.first_ok).performClick();
        return splash;
    }

    private AlertDialog updateDialog() {
        // The version check answers asynchronously after consent, so the wait polls until the
        // current dialog is an AlertDialog that is showing.
        driver.waitFor(() -> driver.dialog() instanceof AlertDialog && driver.dialog().isShowing());
        return (AlertDialog) driver.dialog();
    }

    @Test
    public void decliningConsentEndsTheApp() {
        Activity splash = driver.launch();
        driver.dialog().findViewById(R.id.first_cancle).performClick();
        driver.settle();

        assertTrue(splash.isFinishing());
        // ShadowProcess records a kill of the app's own pid, so this proves declining ends the
        // process and not just the splash activity.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // No activity was started, so declining never reaches the guide.
        assertNull(shadowOf(driver.app).getNextStartedActivity());
    }

    @Test
    public void withoutANetworkTheStartStillGoesOn() {
        driver.launch();
        // The network is removed after launch but before consent, so whatever runs after consent
        // sees no active network.
        shadowOf(driver.app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        driver.dialog().findViewById(R.id.first_ok).performClick();

        assertTrue(driver.next() instanceof GuideActivity);
    }

    @Test
    public void newerVersionIsOfferedAndLaterGoesOn() {
        version.addProperty("version_number", "131");
        consent();
        AlertDialog update = updateDialog();
        assertTrue(AppDriver.texts(update.getWindow().getDecorView()).contains("发现新版本"));
        assertTrue(AppDriver.texts(update.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("首页改版")));

        update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The seven seconds cover the splash ad's run after the update dialog closes; StartFlow
        // likewise lets 3 and then 4 seconds pass before the guide appears.
        driver.pass(java.time.Duration.ofSeconds(7));
        assertTrue(driver.next() instanceof GuideActivity);
    }

    @Test
    public void forcedUpdateDownloadsTheNewVersionAndAsksToInstallIt() throws Exception {
        version.addProperty("version_number", "131");
        version.addProperty("is_force", 1);
        // Mounted external storage and permission to request installs are set up so the forced
        // path can write the APK and start its install.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(driver.app.getPackageManager()).setCanRequestPackageInstalls(true);
        consent();
        AlertDialog update = updateDialog();
        // In the forced case the dialog hides its negative button, so the user cannot go on
        // without updating.
        assertFalse(update.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());

        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] install = new Intent[1];
        // The one-element array carries the started intent out of the lambda, which can only
        // assign to effectively final captures through such a holder.
        driver.waitFor(() -> (install[0] = shadowOf(driver.app).getNextStartedActivity()) != null);
        assertEquals("android.intent.action.INSTALL_PACKAGE", install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File apk = new File(Environment.getExternalStorageDirectory(), "duomili/duomili.apk");
        try (ZipFile zip = new ZipFile(apk)) {
            // The downloaded archive's version.json entry is read as UTF-8 and must name 131, so
            // the file installed is the newer version that was offered.
            String record = new String(zip.getInputStream(zip.getEntry("version.json")).readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(record.contains("\"version_number\":\"131\""));
        }
    }

    @Test
    public void tappingTheSplashAdOpensItsPage() {
        Activity splash = consent();
        // The skip label only shows once the ad's picture has arrived, so the taps in these tests
        // wait for it.
        driver.waitFor(() -> splash.findViewById(R.id.splash_tip_jumpover).isShown());
        splash.findViewById(R.id.iv_splash).performClick();

        Activity page = driver.next();
        assertTrue(page instanceof CookieWebviewActivity);
        // The ad's page opens in the cookie web view, and its URL extra starts with the ad's
        // address; anything appended after it is not checked.
        assertTrue(page.getIntent().getStringExtra(CookieWebviewActivity.LOAD_URL).startsWith("https://h5.app.example/activity/new-user.html"));
    }

    @Test
    public void skipGoesOnBeforeTheCountdownEnds() {
        Activity splash = consent();
        driver.waitFor(() -> splash.findViewById(R.id.splash_tip_jumpover).isShown());
        splash.findViewById(R.id.splash_tip_jumpover).performClick();

        assertTrue(driver.next() instanceof GuideActivity);
    }
}
