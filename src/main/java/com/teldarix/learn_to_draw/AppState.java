package com.teldarix.learn_to_draw;

/**
 * Session state: purchase flags, ad switches and version values for the process lifetime.
 * ContentState holds the group list and the locale flags.
 */
public class AppState {
	public static boolean processStarted;
	public static String packageName;
	public static String channel;
	public static int firstVersion;
	public static int currentVersion;

	/** Ads removed (bought "remove_ads" or "vip"). */
	public static boolean noAds;
	public static boolean vip;
	public static boolean noPackUnlocked;
	public static boolean allUnlocked;
	public static boolean allPurchased;

	/** Online ad switches, all on until the online config turns one off. */
	public static boolean masterAdEnabled = true;
	public static boolean bannerAdEnabled = true;
	public static boolean listAdEnabled = true;
	public static boolean saveDialogAdEnabled = true;
	public static boolean beforePlayAdEnabled = true;
	public static boolean resumeInterstitialAdEnabled = true;
	public static boolean afterPlayAdEnabled = true;
	public static boolean adsDisabled;
	public static boolean adsSuppressed;
	public static String salesDiscount;
	public static float advHeight;

	public static long lastInterstitialTime;
	/** Set at save milestones; the next save or list screen shows the prompt once. */
	public static boolean shouldShowAd;
	public static boolean workLoaded;
}
