/*
 * Declares the contract each ad renderer follows: build a new ad view with a default or given
 * size, fill a view the caller already has, and accept a listener for ad clicks.
 */
package com.zenrivio.admediation.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zenrivio.admediation.NativeAd;

import java.util.Set;

public interface NativeAdView {
	public enum Size {
		HEIGHT_100, HEIGHT_120, HEIGHT_300, HEIGHT_400
	};

	View render(Context context, ViewGroup viewGroup, NativeAd ad,
			String adPosition);

	View render(Context context, ViewGroup viewGroup, NativeAd ad,
			Size size, String adPosition);
	View render_within_existing_view(Context context,ViewGroup rootView, View view, NativeAd ad,
			String adPosition, Set<String> setOfAvailableViewTypes);
	
	void setAdClickListener(View.OnClickListener mAdClickListener);

}
