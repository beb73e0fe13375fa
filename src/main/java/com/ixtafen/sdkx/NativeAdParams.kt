/*
 * Layout settings for a native ad: the size defaults to full width and content height, and the
 * layout ID and start margin default to zero.
 */
package com.ixtafen.sdkx

import android.view.ViewGroup

data class NativeAdParams(
    val alignBottom: Boolean,
    val marginVertical: Int,
    val layoutId: Int = 0,
    val width: Int = ViewGroup.LayoutParams.MATCH_PARENT,
    val height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    val marginStart: Int = 0
)
