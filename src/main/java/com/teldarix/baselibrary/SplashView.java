package com.teldarix.baselibrary;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

/**
 * Plain view that stores the activity and handler given to its setters. Both stay null until set.
 * The splash shows for about a second after the handler is given; then the view tells it.
 */
public class SplashView extends View {

    protected Activity activity;
    public Handler handler;

    public SplashView(Context context) {
        // The shorter constructors pass null attrs and style 0 down to the three-argument form.
        this(context, null);
    }

    public SplashView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
        handler.sendEmptyMessageDelayed(0, 1000);
    }
}
