package com.teldarix.learn_to_draw;

import java.util.List;

/**
 * 记录应用会话期间的状态
 */
public class AppState2 {
	/**
	 * Static fields, so they hold only for the process lifetime. items stays null until assigned.
	 */
	public static boolean vipUnlocked;
	public static boolean adsRemoved;
	public static List items ;
}
