/*
 * Base class for view ads that a subclass draws into a RelativeLayout container. load stores the
 * context and ad data and, while ready is false and no container exists yet, builds a container of
 * 320×250 dp. fitToScreen and positionAd first call show() so the subclass can fill the container.
 * They then reset its layout size to width×height and scale it evenly to fit a display area, but
 * they translate and rotate it in different ways. load must run before either of them, because
 * both read container and context.
 */
package ad.mediation;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ew.sdk.model.AdData;
import com.ew.sdk.utils.AdSize;
import com.ew.sdk.view.ViewHelper;

public abstract class AdViewAdapter {
	public Context context;
	/**
	 * Unscaled size of the container in pixels, set by load. The scale and offset math in
	 * fitToScreen and positionAd works from these values.
	 */
	public int width=0;
	public int height=0;
	public RelativeLayout container;
	/**
	 * While true, load leaves the container alone and builds none.
	 */
	public boolean ready;
	public boolean loaded;
	private boolean started;
	public AdData adData;
	public AdViewCallback callback;
	
	public abstract void show();

	/**
	 * 填充型广告缩放适配
	 * @param margginWidth 去掉touch 键和工具条的显示宽度
	 * @param marginHeight  去掉touch 键和工具条的显示高度
	 */
	public void fitToScreen(int margginWidth,int marginHeight) {
		// The subclass fills the container before it is measured. The container is dereferenced
		// below, so it must already exist.
		show();
		
		// A value of -1 means the full screen in that dimension, and larger values are clamped to
		// the screen. The result is the area the ad must fit.
		if (margginWidth == -1) {
			margginWidth = AdSize.getWidthPixels();
		 }
		if (marginHeight == -1) {
			marginHeight = AdSize.getHeightPixels();
		}
		if (marginHeight > AdSize.getHeightPixels()) {
			marginHeight = AdSize.getHeightPixels();
		}
		if (margginWidth > AdSize.getWidthPixels()) {
			margginWidth = AdSize.getWidthPixels();
		}
		ViewGroup.LayoutParams params = container.getLayoutParams();
		params.width = width;
		params.height = height;
		
		float scale;
		// A uniform scale that fits the whole ad inside the area. When the ad is relatively taller
		// than the area, height decides the scale; otherwise width does. Example: an 800×625 ad in
		// a 1080×1920 area gives 1.28 against 0.5625, so the scale is 1080/800 = 1.35.
		if(width * 1.f / height * 1.f < margginWidth * 1.f / marginHeight * 1.f) {
			scale = marginHeight * 1.f / height;
		} else {
			scale = margginWidth * 1.f / width;
		}
		ViewHelper.setScaleX(container, scale);
		ViewHelper.setScaleY(container, scale);
		
		// half of one ninth of the available height, in integer steps
		float baseOffset = (marginHeight / 9) / 2;
		// When the ad shrinks, (height*scale - height)/2 is negative and pulls the offset back.
		// Example: marginHeight 1080 gives 1080/9/2 = 60; with height 625 and scale 0.8 this adds
		// (500-625)/2 = -62.5, so the offset is -2.5.
		float offset = (scale < 1 ) ? baseOffset + (height * scale - height) / 2 : baseOffset;
		int offset_x = 0;
		// In portrait the ad gets no vertical offset. Horizontal translation is always 0 here.
		if(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){// 切换竖屏
			offset = 0;
		}
		ViewHelper.setTranslationX(container, offset_x);
		ViewHelper.setTranslationY(container, offset);
		// Clears any rotation that positionAd applied earlier.
		ViewHelper.setRotation(container, 0);
		// When the ad is enlarged, the layout box also grows to the scaled size, so the scaled
		// view gets that much room.
		if (scale > 1) {
			ViewGroup.LayoutParams params_view = container.getLayoutParams();
			params_view.width = (int) (width * scale);
			params_view.height = (int) (height * scale);
		}
	}

	/**
	 * 推荐型广告缩放适配
	 */
	public void positionAd(int margginWidth, int marginHeight,int gravitationX,int gravitationY) {
		show();
		
		// Type 0 uses the screen as it is. Every other type swaps the screen dimensions for the -1
		// defaults, because the container is then rotated. Unlike fitToScreen, nothing is clamped
		// here.
		if(AdSettings2.orientationType == 0){
			if (margginWidth == -1 ) {
				margginWidth = AdSize.getWidthPixels();
			}
			if (marginHeight == -1) {
				marginHeight = AdSize.getHeightPixels();
			}
		}else{
			if (margginWidth == -1 ) {
				margginWidth = AdSize.getHeightPixels();
			}
			if (marginHeight == -1) {
				marginHeight = AdSize.getWidthPixels();
			}
		}
		ViewGroup.LayoutParams params = container.getLayoutParams();
		params.width = width;
		params.height = height;
		float scale;
		if(width * 1.f / height * 1.f < margginWidth * 1.f / marginHeight * 1.f) {
			scale = marginHeight * 1.f / height;
		} else {
			scale = margginWidth * 1.f / width;
		}
		ViewHelper.setScaleX(container, scale);
		ViewHelper.setScaleY(container, scale);
		
		float showWidth = margginWidth;
		float showHeight = marginHeight;
		// Half the gap between the unscaled container and the display area. It converts the
		// container's own origin to the position of the shown area.
		float dx = (width - showWidth) / 2;
		float dy = (height - showHeight) / 2;
		if(AdSettings2.orientationType == 0){
			// A gravity of -1 centres the area on that axis; any other value is used as the offset
			// itself. The Y translation is negated.
			int x = gravitationX == -1 ? (int) ((AdSize.getWidthPixels() - showWidth) / 2) : gravitationX;
			int y = gravitationY == -1 ? (int) ((AdSize.getHeightPixels() - showHeight) / 2) : gravitationY;
			ViewHelper.setTranslationX(container, x - dx);
			ViewHelper.setTranslationY(container, -(y - dy));
		}else if(AdSettings2.orientationType == 3){// 切换横屏
			// Rotating 90 degrees swaps the area's width and height, and this offset corrects for
			// that. X gravity is counted from the far end of the screen height.
			float offset = (showWidth - showHeight) / 2;
			int x = gravitationX == -1 ? (int) ((AdSize.getHeightPixels() - showWidth) / 2)
					: (int) (AdSize.getHeightPixels() - showWidth - gravitationX);
			float translationX = (gravitationY == -1 ? (int) ((AdSize.getWidthPixels() - showHeight) / 2) : gravitationY) - dx - offset;
			float translationY = -(x - dy + offset);
			ViewHelper.setTranslationX(container, translationX);
			ViewHelper.setTranslationY(container, translationY);
			ViewHelper.setRotation(container, 90);
		}else if(AdSettings2.orientationType == 5){// 切换横屏
			// Rotates -90 degrees, and here it is the Y gravity that is counted from the far end
			// of the screen width. Any type other than 0, 3 or 5 is scaled but not moved.
			int x = gravitationX == -1 ? (int) ((AdSize.getHeightPixels() - showWidth) / 2) : gravitationX;
			int y = gravitationY == -1 ? (int) ((AdSize.getWidthPixels() - showHeight) / 2)
					: (int) (AdSize.getWidthPixels() - showHeight - gravitationY);
			float offset = (showWidth - showHeight) / 2;
			ViewHelper.setTranslationX(container, y - dx - offset);
			ViewHelper.setTranslationY(container, -(offset + (x - dy)));
			ViewHelper.setRotation(container, -90);
		}
	}

	
	public void load(Context context,AdData adData){
		// Marks the adapter as started on every call, even when no container is built.
		this.started = true;
		this.context = context;
		this.adData = adData;
		if (!ready) {
			if (container == null) {
				// Converts 320×250 dp to pixels. For example, density 3 gives 960×750. The
				// container is built once and reused by later loads.
				width=(int)(320 * AdSize.getDensity());
				height=(int)(250 * AdSize.getDensity());
				container = new RelativeLayout(context);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
				container.setLayoutParams(params);
			}
		}
	}
	public abstract boolean isLoaded();
	public abstract String getName();	
	public void setCallback(AdViewCallback callback){
		this.callback=callback;
	}
	public boolean isStarted(){
		return started;
	}
	
	/**
	 * Returns null until the first load has built the container.
	 */
	public View getView(){
		return container;
	}


}
