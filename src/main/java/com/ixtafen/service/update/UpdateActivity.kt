/*
 * Shows the update popup full-screen from the ConfigInfo passed in the "config" extra and handles
 * its buttons. Cancel may write -1 under "esu_days_last_" plus the id, which
 * IxtafenUpdate.showIfDue reads as declined; it then reports and finishes. The close icon
 * delegates to cancel. Update reports, opens the redirect URL and finishes only for hidable
 * popups. Back presses are ignored, so a forced popup, whose cancel and close views are hidden,
 * has no control that finishes it. Reports reach DataAgent only while DataAgentState is enabled.
 */
package com.ixtafen.service.update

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
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import com.ixtafen.service.update.info.ConfigInfo
import e.w.DataAgent
import e.w.DataAgentState
import e.w.PrefsStore

@Suppress("INACCESSIBLE_TYPE")
class UpdateActivity : AppCompatActivity() {

    /**
     * The radio's checked state after the previous click, which lets a second click uncheck it.
     */
    private var wasChecked = false
    private lateinit var mConfigInfo: ConfigInfo

    /**
     * The report carries dismiss=true when the radio was checked, so the event also records the
     * permanent decline.
     */
    fun onCancelClicked(radioButton: RadioButton) {
        if (radioButton.isChecked) {
            // -1 marks the popup as declined for good
            IxtafenUpdate.getShared().putInt("esu_days_last_" + mConfigInfo.id, -1)
        }
        reportPopup("unupgrade", radioButton.isChecked)
        finish()
    }

    /**
     * Runs the cancel listener, so both controls share one path, including the decline marker and
     * the report.
     */
    fun onCloseClicked(btCancel: TextView) {
        btCancel.callOnClick()
    }

    /**
     * A forced popup stays open after the URL opens, so the user comes back to it.
     */
    fun onUpdateClicked() {
        reportPopup("upgrade", false)
        openUrl(mConfigInfo.url)
        if (mConfigInfo.hidable) {
            finish()
        }
    }

    /**
     * A RadioButton does not uncheck itself on click, so this emulates a toggle. The first click
     * checks it and sets wasChecked. The second finds wasChecked true, flips it back to unchecked
     * and clears wasChecked.
     */
    fun onRadioClicked(radioButton: RadioButton) {
        if (wasChecked) {
            radioButton.isChecked = !radioButton.isChecked
        }
        wasChecked = radioButton.isChecked
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set by IxtafenUpdate.startUpdateActivity. The activity cannot build its views without
        // this extra.
        @Suppress("UNCHECKED_CAST")
        mConfigInfo = intent.getSerializableExtra("config") as ConfigInfo
        setContentView(R.layout.esu_update_layout)

        setupWindow()
        bindViews()
    }

    override fun onDestroy() {
        // Runs on every destroy of this activity, including one caused by a configuration change.
        PrefsStore.release("ixtafen_update")
        super.onDestroy()
    }

    /**
     * Leaving this empty without calling super keeps the back key from closing the popup.
     */
    override fun onBackPressed() {
        // do nothing.
    }

    private fun bindViews() {
        val esuRadioButton = findViewById<RadioButton>(R.id.esuRadioButton)
        val btCancel = findViewById<TextView>(R.id.esuBtCancel).withPressedAlpha()
        val btUpdate = findViewById<TextView>(R.id.esuBtUpdate).withPressedAlpha()
        val esuTvTitle = findViewById<TextView>(R.id.esuTvTitle)
        val esuTvContent = findViewById<TextView>(R.id.esuTvContent)
        val ivClose = findViewById<ImageView>(R.id.esuIvClose).withPressedAlpha()
        btCancel.setOnClickListener { onCancelClicked(esuRadioButton) }
        ivClose.setOnClickListener { onCloseClicked(btCancel) }
        btUpdate.setOnClickListener { onUpdateClicked() }
        esuRadioButton.setOnClickListener { onRadioClicked(esuRadioButton) }
        // Texts are set even on views that are then hidden; which views are hidden depends only on
        // hidable.
        esuRadioButton.text = mConfigInfo.removeButton
        if (!mConfigInfo.hidable) {
            esuRadioButton.visibility = View.GONE
            btCancel.visibility = View.GONE
            ivClose.visibility = View.GONE
        }
        btCancel.text = mConfigInfo.closeButton
        btUpdate.text = mConfigInfo.redirectButton
        esuTvTitle.text = mConfigInfo.title
        // The content is HTML with a line break appended; ScrollingMovementMethod lets long text
        // scroll inside the view.
        esuTvContent.text = HtmlCompat.fromHtml(mConfigInfo.content + "<br/>", HtmlCompat.FROM_HTML_MODE_COMPACT)
        esuTvContent.movementMethod = ScrollingMovementMethod()
    }

    private fun setupWindow() {
        // layoutInDisplayCutoutMode exists only from API 28, so older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes = window.attributes.apply {
                layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        }
        // Sticky immersive mode hides the status and navigation bars, which reappear only briefly
        // after a swipe.
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                )
    }

    /**
     * An empty URL does nothing. A failure to start, such as no handler for the URI, is only
     * printed.
     */
    private fun openUrl(url: String) {
        if (url.isEmpty()) {
            return
        }
        try {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Dims the view to 70% while pressed and restores it on release or cancel. Returning false
     * leaves the event unconsumed, so click listeners still fire. A null receiver is returned
     * unchanged.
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
     * target_id is liberty for hidable popups and compulsion for forced ones, and flags=dismiss is
     * added only when requested.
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
