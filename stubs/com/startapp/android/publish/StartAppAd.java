/*
 * Stand-in for the StartApp ad SDK, which is an ad service and is not rebuilt here. It holds only
 * the calls that the quote screens make, and shows and loads no ad.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {
	public StartAppAd(Context context) {
	}

	public void showAd() {
	}

	public void loadAd() {
	}
}
