/*
 * Checks AdConfigManager after AdTestSupport has loaded its config. The beans for a slot come back
 * in configured order, and an unknown slot gives an empty list. A missing path or a stopped server
 * fails the load with one fixed message.
 */
package com.selnevik.liby.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selnevik.liby.AdTestSupport;
import com.selnevik.liby.config.model.AdsData.AdBean;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {

    @Test
    public void configLoadsBeansInWaterfallOrder() throws Exception {
        AdTestSupport.setUpAds();
        List<Integer> advs = AdConfigManager.getInstance().getAdBeans(1002).stream()
                .map(AdBean::getAdv).collect(Collectors.toList());
        // Order matters because the loaders try beans in this order, and the same adv may appear
        // more than once.
        assertEquals(List.of(100099, 100030, 100060, 100060), advs);
        assertEquals("no_such_ad", AdConfigManager.getInstance().getAdBeans(1002).get(1).getSlid());
        assertTrue(AdConfigManager.getInstance().getAdBeans(42).isEmpty());
    }

    @Test
    public void missingConfigOrDeadServerFailsTheLoad() throws Exception {
        AdTestSupport.setUpAds();
        // The message is matched exactly as the loader emits it.
        assertEquals(List.of("load failde : no ads data"),
                AdTestSupport.loadConfig(AdTestSupport.server.getUrlPrefix() + "nothing/"));
        // With the shared server stopped, the second load cannot connect, and it must still give
        // the same single message as a missing path.
        AdTestSupport.server.stop();
        assertEquals(List.of("load failde : no ads data"),
                AdTestSupport.loadConfig(AdTestSupport.server.getUrlPrefix()));
    }
}
