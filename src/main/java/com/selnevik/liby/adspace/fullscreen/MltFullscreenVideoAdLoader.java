/*
 * Runs the fullscreen waterfall for a sid, where only beans of adv 100030 get a source and every
 * other bean is skipped. The source receives this loader as its controller, the caller's listener
 * itself and the caller's option. No event report sits between the source and the caller.
 */
package com.selnevik.liby.adspace.fullscreen;

import android.app.Activity;

import com.selnevik.liby.adspace.base.AdDelegate;
import com.selnevik.liby.adspace.base.AdWaterfall;
import com.selnevik.liby.adspace.fullscreen.self.FullscreenVideoAd;
import com.selnevik.liby.config.AdConfigManager.AdSpaceType;
import com.selnevik.liby.config.model.AdsData.AdBean;

/**
 * 全屏视频: the source reports straight to the caller's listener.
 */
public final class MltFullscreenVideoAdLoader extends AdWaterfall<MltFullscreenVideoListener> {
    private final MltFullscreenOption option;

    public MltFullscreenVideoAdLoader(int sid, Activity activity, MltFullscreenVideoListener listener, MltFullscreenOption option) {
        super(sid, activity, listener);
        this.option = option;
    }

    @Override
    protected AdSpaceType getAdSpaceType() {
        return AdSpaceType.FULLSCREEN;
    }

    @Override
    protected AdDelegate createDelegate(AdBean bean) {
        // Null for a null bean or any other adv, which makes stepToNext move on to the next bean.
        if (bean != null && bean.getAdv() == 100030) {
            return new FullscreenVideoAd(bean, this, activity, getCallback(), option);
        }
        return null;
    }
}
