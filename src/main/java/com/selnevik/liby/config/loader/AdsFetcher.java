/*
 * Blocking download and parse of the ad config into an AdsData map from each sid to its AdBean
 * list. Any failure, whether from the network, the JSON or a sid key that is not a number, ends
 * the whole fetch with null. No partial config is ever returned.
 */
package com.selnevik.liby.config.loader;

import app.url.UrlEncoder;

import com.selnevik.common.utils.HttpUtils;
import com.selnevik.common.utils.LogUtils;
import com.selnevik.liby.config.model.AdsData;
import com.selnevik.liby.config.model.AdsData.AdBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Fetches the ad config: a JSON object whose keys are sids, each with its sources in waterfall
 * order, as {"1001": [{"adv": 100030, "slid": "..."}, ...]}.
 */
public final class AdsFetcher {

    /**
     * The parsed config, or null when the request or the parsing fails.
     */
    public static AdsData fetch(String appKey, String url) {
        try {
            // The app key is added as "?appkey=", so url is expected to carry no query of its own.
            byte[] body = HttpUtils.get(url + "?appkey=" + UrlEncoder.encode(appKey));
            JSONObject json = new JSONObject(new String(body, StandardCharsets.UTF_8));
            Map<Integer, List<AdBean>> beansBySid = new HashMap<Integer, List<AdBean>>();
            for (Iterator<String> sids = json.keys(); sids.hasNext(); ) {
                String sid = sids.next();
                // Each value must be an array of objects; anything else throws and fails the whole
                // fetch.
                JSONArray array = json.getJSONArray(sid);
                List<AdBean> beans = new ArrayList<AdBean>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject bean = array.getJSONObject(i);
                    // adv is required, while a missing slid does not fail the entry.
                    beans.add(new AdBean(bean.getInt("adv"), bean.optString("slid")));
                }
                // Example: key "1001" becomes the Integer 1001, while a key such as "abc" throws
                // NumberFormatException, which is caught below.
                beansBySid.put(Integer.parseInt(sid), beans);
            }
            return new AdsData(beansBySid);
        } catch (Exception e) {
            LogUtils.e("mlttag", "ads config fetch failed: " + e);
            return null;
        }
    }
}
