/*
 * Dialog form of the same popup: it takes the ConfigInfo in its constructor and wires the buttons
 * inline with the same behavior as UpdateActivity, including the -1 decline marker, the DataAgent
 * reports and the redirect. Back presses and outside taps cannot cancel it, so only its buttons or
 * calling code close it. Every dismissal goes through the overridden dismiss, which releases the
 * "ixtafen_update" store first.
 */
package com.ixtafen.service.update

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.core.view.WindowCompat
import com.ixtafen.service.update.info.ConfigInfo
import e.w.DataAgent
import e.w.DataAgentState
import e.w.PrefsStore

class UpdateDialog(context: Context, private val mConfigInfo: ConfigInfo)
    : Dialog(context, R.style.IxtafenUpdateDialog) {

    /**
     * The radio's checked state after the previous click, used below to let a second click uncheck
     * it.
     */
    private var wasChecked = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.esu_update_layout)
        // With both off, back and outside taps do nothing. A forced popup, whose cancel and close
        // views are hidden, stays up unless code dismisses it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setupWindow()
        bindViews()
    }

    override fun dismiss() {
        // Released before super.dismiss, so the store is let go on every close path, whether from
        // the cancel button or from a caller.
        PrefsStore.release("ixtafen_update")
        super.dismiss()
    }

    private fun bindViews() {
        val esuRadioButton = findViewById<RadioButton>(R.id.esuRadioButton)
        val btCancel = findViewById<TextView>(R.id.esuBtCancel).withPressedAlpha()
        val btUpdate = findViewById<TextView>(R.id.esuBtUpdate).withPressedAlpha()
        val esuTvTitle = findViewById<TextView>(R.id.esuTvTitle)
        val esuTvContent = findViewById<TextView>(R.id.esuTvContent)
        val ivClose = findViewById<ImageView>(R.id.esuIvClose).withPressedAlpha()

        // A checked radio writes -1, which IxtafenUpdate.showIfDue treats as declined for good,
        // and the report carries dismiss.
        btCancel.setOnClickListener {
            if (esuRadioButton.isChecked) {
                IxtafenUpdate.getShared().putInt("esu_days_last_" + mConfigInfo.id, -1)
            }
            reportPopup("unupgrade", esuRadioButton.isChecked)
            dismiss()
        }
        // Reuses the cancel listener, so the close icon has the same effects.
        ivClose.setOnClickListener { btCancel.callOnClick() }
        btUpdate.setOnClickListener {
            reportPopup("upgrade", false)
            openUrl(mConfigInfo.url)
            // Forced popups stay open after the redirect.
            if (mConfigInfo.hidable) {
                dismiss()
            }
        }
        // A RadioButton cannot uncheck itself on click, so a click while wasChecked is true flips
        // it back off. The first click checks it, the second unchecks it, and the third checks it
        // again.
        esuRadioButton.setOnClickListener {
            if (wasChecked) {
                esuRadioButton.isChecked = !esuRadioButton.isChecked
            }
            wasChecked = esuRadioButton.isChecked
        }
        esuRadioButton.text = mConfigInfo.removeButton
        if (!mConfigInfo.hidable) {
            esuRadioButton.visibility = View.GONE
            btCancel.visibility = View.GONE
            ivClose.visibility = View.GONE
        }
        btCancel.text = mConfigInfo.closeButton
        btUpdate.text = mConfigInfo.redirectButton
        esuTvTitle.text = mConfigInfo.title
        esuTvContent.text = HtmlCompat.fromHtml(mConfigInfo.content + "<br/>", HtmlCompat.FROM_HTML_MODE_COMPACT)
        esuTvContent.movementMethod = ScrollingMovementMethod()
    }

    private fun setupWindow() {
        // A Dialog creates its window in its constructor, so the assertion holds here.
        val window = window!!
        // Content lays out behind the system bars, and the null background drops the themed window
        // background.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.setBackgroundDrawable(null)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // layoutInDisplayCutoutMode exists only from API 28.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes = window.attributes.apply {
                layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        }
        // Sticky immersive mode hides both system bars, which reappear only briefly after a swipe.
        window.decorView
            .systemUiVisibility = (
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            )
    }

    /**
     * An empty URL does nothing. NEW_TASK lets the view intent start from the dialog's context
     * even when that context is not an activity. Failures are only printed.
     */
    private fun openUrl(url: String) {
        if (url.isEmpty()) {
            return
        }
        try {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Dims to 70% while pressed and restores on release or cancel. Returning false keeps click
     * listeners firing.
     */
    private fun <T : View?> T.withPressedAlpha(): T {
        this?.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
                v.alpha = 0.7f
            } else if (event.action == MotionEvent.ACTION_UP
                    || event.action == MotionEvent.ACTION_CANCEL) {
                v.alpha = 1f
            }
            false
        }
        return this
    }

    /**
     * target_id separates hidable (liberty) from forced (compulsion) popups, and flags=dismiss is
     * added only on a checked cancel.
     */
    private fun reportPopup(popupId: String, dismiss: Boolean) {
        if (DataAgentState.isEnabled()) {
            val params = LinkedHashMap<String, Any>()
            params["target_key"] = "UpgradeTips"
            params["target_id"] = if (mConfigInfo.hidable) "liberty" else "compulsion"
            params["popup_id"] = popupId
            if (dismiss) {
                params["flags"] = "dismiss"
            }
            DataAgent.trackEvent("popup_window", params)
        }
    }
}
