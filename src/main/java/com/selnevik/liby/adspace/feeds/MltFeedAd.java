/*
 * A loaded feed ad: the view to place, start and stop calls for any video, and a click type.
 */
package com.selnevik.liby.adspace.feeds;

import android.view.View;

/**
 * A loaded feed ad: its view, and the calls that start and stop its video, if it has one.
 */
public interface MltFeedAd {
	View getAdView();

	void onStart();

	void onStop();

	/**
	 * What a click on the ad does; -1 when the source does not say.
	 */
	int getInteractionType();
}
