/*
 * Read-only lookup from each sid to the ordered AdBean list that AdsFetcher builds;
 * AdConfigManager holds one instance and answers getAdBeans through it.
 */
package com.selnevik.liby.config.model;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The ad config: for each sid, its ad sources in waterfall order.
 */
public class AdsData {
    /**
     * Held as given, not copied.
     */
    private final Map<Integer, List<AdBean>> beansBySid;

    public AdsData(Map<Integer, List<AdBean>> beansBySid) {
        this.beansBySid = beansBySid;
    }

    /**
     * The sid's sources in waterfall order; empty when it has none.
     */
    public List<AdBean> getAdBeans(int sid) {
        List<AdBean> beans = beansBySid.get(sid);
        // For a known sid this is the stored list itself, so its order is the order of the JSON
        // array.
        return beans == null ? Collections.<AdBean>emptyList() : beans;
    }

    /**
     * One ad source: the advertiser code (adv) that picks the delegate, and its slot id.
     */
    public static class AdBean {
        /**
         * Picks the delegate class in a waterfall's createDelegate; for reward video, 100030 and
         * 100060.
         */
        private final int adv;
        private final String slid;

        public AdBean(int adv, String slid) {
            this.adv = adv;
            this.slid = slid;
        }

        public int getAdv() {
            return adv;
        }

        public String getSlid() {
            return slid;
        }
    }
}
