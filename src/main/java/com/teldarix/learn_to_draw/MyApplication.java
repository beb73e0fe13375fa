package com.teldarix.learn_to_draw;

import android.content.Context;

import com.teldarix.learn_to_draw.utils.AppInitializer;
import com.ew.sdk.BaseApplication;

public class MyApplication extends BaseApplication {
    private static Context appContext;
    public static Context getAppContext() {
        return appContext;
    }
    public static void setAppContext(Context context) {
        appContext = context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppState.packageName = getPackageName();
        AppInitializer.initApplication( this,getClass().getPackage().getName());
        // appContext is only set here while still null, so a context already given to
        // setAppContext is kept.
        if (appContext==null){
            setAppContext(this);
        }
    }

}
