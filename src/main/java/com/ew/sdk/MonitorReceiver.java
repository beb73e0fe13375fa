/*
 * Broadcast receiver that passes each received context and intent straight to
 * MonitorHandler.handle and does no other work.
 */
package com.ew.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ad.mediation.MonitorHandler;

public class MonitorReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		MonitorHandler.handle(context, intent);
	}
}
