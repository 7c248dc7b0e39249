package com.evvivo.wcbjdcoupon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import java.time.Duration;
import java.util.function.BiConsumer;

/**
 * The app's start as a first-time user meets it, from the manifest's launcher activity: consent,
 * version check and splash ad with its countdown, the guide, MainActivity, a tab that needs login,
 * the one-click login, then each of the five tabs. Each screen is handed to the consumer by name.
 */
class StartFlow {
    static final String[] TABS = {"home", "faquan", "bangdan", "community", "profile"};

    private final AppDriver driver;
    private final BiConsumer<String, View> screens;

    StartFlow(AppDriver driver, BiConsumer<String, View> screens) {
        this.driver = driver;
        this.screens = screens;
    }

    MainActivity run() {
        MainActivity main = toMain();
        selectTab(main, 1);
        Intent login = shadowOf(driver.app).peekNextStartedActivity();
        Activity choose = driver.next();
        show("tab faquan without login: " + login.getComponent().getShortClassName(), choose);

        MainActivity loggedIn = (MainActivity) driver.next();
        for (int tab = 0; tab < TABS.length; tab++) {
            selectTab(loggedIn, tab);
            driver.pass(Duration.ofSeconds(1));
            driver.settle();
            show("logged in, tab " + TABS[tab], loggedIn);
        }
        return loggedIn;
    }

    /**
     * Taps the tab as the user does: on the tab bar's own view of that tab.
     */
    void selectTab(MainActivity main, int tab) {
        ((ViewGroup) main.tabLayout.getChildAt(0)).getChildAt(tab).performClick();
        driver.settle();
    }

    private void show(String name, Activity activity) {
        screens.accept(name, AppDriver.root(activity));
    }

    /**
     * The start up to MainActivity on its home tab, before any login.
     */
    MainActivity toMain() {
        Activity splash = driver.launch();
        show("launcher " + splash.getClass().getSimpleName(), splash);
        Dialog consent = driver.dialog();
        screens.accept("consent dialog", consent.getWindow().getDecorView());
        consent.findViewById(R.id.first_ok).performClick();
        // The ad counts down from when its picture has come, which takes longer on a busy machine.
        driver.waitFor(() -> splash.findViewById(R.id.splash_tip_rl).isShown());
        show("splash ad", splash);
        driver.pass(Duration.ofSeconds(3));
        show("splash ad counting down", splash);
        driver.pass(Duration.ofSeconds(4));

        Activity guide = driver.next();
        show("first-run " + guide.getClass().getSimpleName(), guide);
        ViewPager pages = guide.findViewById(R.id.activity_guide_viewpager);
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        driver.settle();
        show("guide, last page", guide);
        guide.findViewById(R.id.activity_guide_iv_gomain).performClick();

        MainActivity main = (MainActivity) driver.next();
        show("MainActivity before login, tab home", main);
        return main;
    }
}
