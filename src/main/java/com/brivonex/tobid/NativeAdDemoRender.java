/*
 * Gives the windmill native ad SDK a view for a self-rendered ad: createView inflates the item
 * layout, and renderAdView fills that view's three text fields from the ad's data.
 */
package com.brivonex.tobid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.windmill.sdk.natives.WMNativeAdData;
import com.windmill.sdk.natives.WMNativeAdRender;

import tobid.R;

/**
 * Draws a self-rendered native ad: its title, description and call-to-action text in
 * native_ad_item_normal.
 */
public class NativeAdDemoRender implements WMNativeAdRender<WMNativeAdData> {

	@Override
	public View createView(Context context) {
		// A null root leaves the view unattached and drops the root's layout attributes, so
		// whoever calls createView places it.
		return LayoutInflater.from(context).inflate(R.layout.native_ad_item_normal, null);
	}

	@Override
	public void renderAdView(View view, WMNativeAdData adData) {
		((TextView) view.findViewById(R.id.text_title)).setText(adData.getTitle());
		((TextView) view.findViewById(R.id.text_desc)).setText(adData.getDesc());
		((TextView) view.findViewById(R.id.btn_cta)).setText(adData.getCTAText());
	}
}
