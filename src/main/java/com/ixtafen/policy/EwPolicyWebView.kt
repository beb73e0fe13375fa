/*
 * Shows the policy page in a WebView configured from XML attributes. Colors, content type and
 * either a built-in PolicyAccount or a custom name and email are passed to a PolicyViewBuilder.
 * Its HTML is loaded 200 ms later. A view created with only a Context loads nothing by itself.
 */
package com.ixtafen.policy

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

internal class EwPolicyWebView : WebView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(context, attrs, 0)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        applyAttributes(context, attrs, defStyleAttr)
    }

    /**
     * All attributes are read into locals and the builder before ta.recycle, so the delayed load
     * never touches the recycled TypedArray.
     */
    fun applyAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        attrs ?: return
        val ta = context.obtainStyledAttributes(attrs, R.styleable.EwPolicyWebView, defStyleAttr, 0)
        val foreColor = ta.getColor(R.styleable.EwPolicyWebView_foreColor, 0x3D3D3D)// #3D3D3D
        val bgColor = ta.getColor(R.styleable.EwPolicyWebView_bgColor, 0xFFFFFF)  // #FFFFFF
        val contentType = ta.getInt(R.styleable.EwPolicyWebView_ewContentType, 1)
        val policyAccountCode = ta.getInt(R.styleable.EwPolicyWebView_policyAccount, 0)
        // The default code 0 matches no entry, so without this attribute the custom account path
        // is tried.
        val policyAccount = EwPolicySDK.PolicyAccount.values().find { it.No_ == policyAccountCode }
        val customPolicyAccount = ta.getString(R.styleable.EwPolicyWebView_customPolicyAccount)
        // Uses the explicit attribute when it is set; otherwise true exactly when
        // customPolicyBriefAccount is absent.
        val isCNAccount = if (ta.hasValue(R.styleable.EwPolicyWebView_isCNAccount)) {
            ta.getBoolean(R.styleable.EwPolicyWebView_isCNAccount, false)
        } else !ta.hasValue(R.styleable.EwPolicyWebView_customPolicyBriefAccount)
        val customEmail = ta.getString(R.styleable.EwPolicyWebView_customEmail)

        val builder = EwPolicySDK.createViewBuilder(context)
            .setForeColor(foreColor).setBgColor(bgColor)
            .setContentType(if (contentType == 1) 1 else 2)

        // A built-in account wins; a custom one needs both name and email non-empty, otherwise no
        // account is set.
        if (policyAccount != null) {
            builder.setPolicyAccount(policyAccount)
        } else if (customPolicyAccount?.isNotEmpty() == true &&
                customEmail?.isNotEmpty() == true) {
            builder.setCustomAccount(customPolicyAccount, customEmail, isCNAccount)
        }
        postDelayed({
            loadDataWithBaseURL(null, builder.build(), "text/html", "UTF-8", null)
        }, 200)
        ta.recycle()
    }
}
