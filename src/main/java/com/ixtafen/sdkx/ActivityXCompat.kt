/*
 * AppCompatActivity base whose getResources always returns one ResourcesX instance, created from
 * this activity the first time it is requested.
 */
package com.ixtafen.sdkx

import android.content.res.Resources

import androidx.appcompat.app.AppCompatActivity

@InternalApi
open class ActivityXCompat: AppCompatActivity() {
    private val resourcesX by lazy {
        ResourcesX(this)
    }

    override fun getResources(): Resources {
        return resourcesX
    }
}
