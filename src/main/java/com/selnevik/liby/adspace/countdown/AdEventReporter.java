/*
 * Static, class-synchronized entry points that ad sources use when an ad fails or an event
 * happens. onError logs the failure and asks the controller for the next delegate in its chain,
 * loading it if one is returned. report forwards an event, together with the controller's sid, to
 * AdConfigManager.
 */
package com.selnevik.liby.adspace.countdown;

import com.selnevik.common.utils.LogUtils;
import com.selnevik.liby.adspace.base.AdController;
import com.selnevik.liby.adspace.base.AdDelegate;
import com.selnevik.liby.config.AdConfigManager;
import com.selnevik.liby.config.AdConfigManager.AdSpaceType;
import com.selnevik.liby.config.model.AdsData.AdBean;

/**
 * 广告事件上报
 */
public class AdEventReporter {


    /**
     * 广告错误回调处理
     *
     * @param controller 广告控制器
     * @param errCode    广告错误码
     * @param errMsg     错误原因
     */
    public synchronized static void onError(AdController controller, int errCode, String errMsg) {
        LogUtils.d("EP", "errCode : " + errCode + " errMsg : " + errMsg);
        if (controller == null) return;
        // stepToNext receives only the message; the error code is logged but not passed on. A null
        // result means nothing further is loaded.
        final AdDelegate delegate = controller.stepToNext(errMsg);
        if (delegate != null) {
            delegate.loadAd();
        }
    }

    /**
     * 广告事件上报
     *
     * @param controller  广告控制器
     * @param adSpaceType 广告位类型
     * @param adBean      对应的广告数据
     * @param eventType   事件类型
     */
    public synchronized static void report(AdController controller, AdSpaceType adSpaceType, AdBean adBean, int eventType, boolean isStep) {
        if (adBean == null || controller == null) return;
        AdConfigManager.getInstance().report(adSpaceType, controller.getSid(), adBean, eventType, isStep);
    }


}
