/*
 * On the shutdown broadcast, stores true under "shutdown" in KeyValueStore; other actions and a
 * null context are ignored.
 */
package com.ixtafen.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import e.w.KeyValueStore

/**
 * 关机广播接收器，在系统关机时收到通知
 */
open class ShutdownReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        context ?: return

        if(Intent.ACTION_SHUTDOWN == intent?.action) {
            //將關機的事實存下來
            KeyValueStore.put("shutdown", true)
        }
    }
}
