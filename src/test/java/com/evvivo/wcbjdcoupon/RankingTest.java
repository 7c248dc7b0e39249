/*
 * Counts the goods with platformType 2, signs in and opens tab 2, the ranking. It checks the first
 * title under each rank type, pages past the end of the list and opens the first goods. The count
 * sets the expected length after paging: every such goods item fits on the first page, so the next
 * page only adds the footer row.
 */
package com.evvivo.wcbjdcoupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvivo.wcbjdcoupon.ui.home.GoodsDetailsActivity;
import com.google.gson.JsonElement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import backend.BackendServer;

/**
 * The ranking tab: a platform's goods by the last hours' sales or by today's, the next page, and
 * a goods opened from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {
    @Rule
    public final AppDriver driver = new AppDriver();

    private static String firstTitle(RecyclerView goods) {
        return ((TextView) goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.adapter_category_goods_title_tv))
                .getText().toString();
    }

    @Test
    public void rankingsSwitchPageAndOpenAGoods() throws Exception {
        int taobaoGoods = 0;
        for (JsonElement one : BackendServer.start().store().list("goods")) {
            // platformType 2 marks the goods the ranking's first platform page (Taobao) lists.
            taobaoGoods += one.getAsJsonObject().get("platformType").getAsInt() == 2 ? 1 : 0;
        }
        MainActivity main = driver.login("13800000001", "coupon123");
        new StartFlow(driver, (name, root) -> { }).selectTab(main, 2);
        // The Taobao page first, by the last hours' sales.
        RecyclerView goods = FaQuanTest.shown(AppDriver.root(main), R.id.fg_recyclerview);
        driver.waitFor(() -> goods.getAdapter().getItemCount() > 0 && firstTitle(goods).contains("不锈钢保温杯"));

        // The first child of the tab layout holds the rank-type tabs; child 1 is today's sales.
        ViewGroup rankTypes = (ViewGroup) ((ViewGroup) main.findViewById(R.id.top_title_tab_layout)).getChildAt(0);
        rankTypes.getChildAt(1).performClick();
        driver.waitFor(() -> firstTitle(goods).contains("卸妆水"));

        // All of the platform's goods are on the first page: the next one ends the list.
        goods.scrollToPosition(goods.getAdapter().getItemCount() - 1);
        driver.pass(Duration.ofSeconds(1));
        driver.pullUp(FaQuanTest.shown(AppDriver.root(main), R.id.refreshLayout), goods);
        // The list has one row more than the goods, for the footer. With 8 goods there are 9 rows
        // and the footer sits at position 8, which is taobaoGoods.
        int listed = taobaoGoods + 1;
        driver.waitFor(() -> goods.getAdapter().getItemCount() == listed);
        // The footer is scrolled into view so its row is bound and its text can be read.
        goods.scrollToPosition(taobaoGoods);
        driver.pass(Duration.ofMillis(500));
        assertTrue(AppDriver.texts(goods).contains("没有更多了"));

        goods.scrollToPosition(0);
        driver.pass(Duration.ofMillis(500));
        goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.adapter_category_list_thethird_gridview_ll).performClick();
        // The one-element array lets the lambda hand out the Intent it removed from the queue.
        final Intent[] opened = new Intent[1];
        driver.waitFor(() -> (opened[0] = shadowOf(driver.app).getNextStartedActivity()) != null);
        assertEquals(GoodsDetailsActivity.class.getName(), opened[0].getComponent().getClassName());
        // The first goods under today's ranking carries skuid 135126.
        assertEquals("135126", opened[0].getStringExtra("goods_skuid"));
        // The ranking tab is still on screen under the opened goods.
        assertTrue(AppDriver.texts(AppDriver.root(main)).contains("今日排行"));
    }
}
