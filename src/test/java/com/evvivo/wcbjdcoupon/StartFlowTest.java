package com.evvivo.wcbjdcoupon;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/**
 * The start as a first-time user meets it: consent, splash ad countdown, guide, MainActivity; a tab
 * other than home asks for login; after the one-click login the tabs show the backend's content.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    @Test
    public void firstStartLeadsThroughLoginToTheTabsContent() throws Exception {
        BackendServer.start();
        Map<String, List<String>> screens = new LinkedHashMap<>();
        new StartFlow(new AppDriver(), (name, root) -> screens.put(name, AppDriver.texts(root))).run();

        assertTrue(screens.get("consent dialog").contains("同意"));
        assertTrue(screens.get("splash ad counting down").stream().anyMatch(t -> t.startsWith("跳过")));
        assertTrue(screens.containsKey("first-run GuideActivity"));
        assertTrue(screens.get("MainActivity before login, tab home").contains("今日爆款：纸巾买一送一"));
        assertTrue(screens.containsKey("tab faquan without login: .ui.logreg.ChooseLoginRegActivity"));
        // The one-click number belongs to user 1001 of the backend's data.
        assertTrue(screens.get("logged in, tab profile").contains("小当家"));
        assertTrue(screens.get("logged in, tab profile").contains("¥126.50"));
        assertTrue(screens.get("logged in, tab faquan").stream().anyMatch(t -> t.startsWith("【抽纸家庭装】")));
        assertTrue(screens.get("logged in, tab bangdan").contains("近30天销量：34519"));
        assertTrue(screens.get("logged in, tab community").contains("升级超级会员"));
    }
}
