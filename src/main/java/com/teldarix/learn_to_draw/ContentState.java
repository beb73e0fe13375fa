package com.teldarix.learn_to_draw;

import java.util.List;

/**
 * 记录应用会话期间的状态
 */
public class ContentState {
	/**
	 * Static fields, so they hold only for the process lifetime. items stays null until assigned.
	 */
	public static boolean useTraditionalNames; // zh in HK or TW: groups show name_HK
	public static boolean useEnglishNames; // a language other than zh
	public static List items ;
}
