/*
 * Reads the raw config resource into a new static Properties table on each load call; a read error
 * is printed and leaves the table empty or partly filled.
 */
package com.teldarix.learn_to_draw;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import learn.to.draw.glow.flower.R;

public class ConfigLoader {

	private static Properties properties;
	
	public static void load(Context ctx){
		InputStream is = null;
		properties = new Properties();
		try {
			is = ctx.getResources().openRawResource( R.raw.config);
			properties.load(is);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (is != null)
				try {
					is.close();
				} catch (IOException e) {
				}
		}
	}
}
