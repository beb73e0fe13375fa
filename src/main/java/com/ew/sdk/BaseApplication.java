package com.ew.sdk;

import android.app.Application;
import android.content.Context;

import ad.mediation.AdConfig;

import java.util.List;

public class BaseApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		if (isMainProcess(this)) {
			onPreInit(this);
			AdConfig.getInstance().init(this);
			onPostInit(this);
		}
	}

	/**
	 * Called in the main process before the SDK initialization.
	 * Override this to perform custom pre-initialization.
	 *
	 * @param context application context
	 */
	public void onPreInit(Context context) {
	}

	/**
	 * Called in the main process after the SDK initialization.
	 * Override this to perform custom post-initialization.
	 *
	 * @param context application context
	 */
	public void onPostInit(Context context) {
	}

	/**
	 * Check if current process is main process.
	 *
	 * @param context application context
	 * @return true if main process, false otherwise
	 */
	private static boolean isMainProcess(Context context) {
		try {
			android.app.ActivityManager am = ((android.app.ActivityManager)
					context.getSystemService(Context.ACTIVITY_SERVICE));
			List<android.app.ActivityManager.RunningAppProcessInfo> processInfos
					= am.getRunningAppProcesses();
			for (android.app.ActivityManager.RunningAppProcessInfo info
					: processInfos) {
				if (info.pid == android.os.Process.myPid()) {
					String processName = info.processName;
					return processName != null
							&& processName.equals(context.getPackageName());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
