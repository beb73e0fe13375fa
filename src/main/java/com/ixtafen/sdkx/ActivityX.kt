/*
 * Activity base whose getResources always returns a ResourcesX instance in place of the platform's
 * own Resources.
 */
package com.ixtafen.sdkx

import android.app.Activity
import android.content.res.Resources

@InternalApi
open class ActivityX: Activity() {
    /**
     * Created on first access and then reused for the life of this activity.
     */
    private val resourcesX by lazy {
        ResourcesX(this)
    }

    override fun getResources(): Resources {
        return resourcesX
    }
}
