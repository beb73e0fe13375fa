/*
 * Carries bit flags and selected extras from one activity to the next and back through results.
 * Incoming extras go through handleIncomingExtras, which fills receivedFlags, accumulates
 * transmitFlags and transmitKeys, and copies the extras named by transmitKeys into sentFlags.
 * launchTransmit, finish and onBackPressed write the outgoing state into an Intent with
 * putTransmitExtras. When control comes back, onActivityResult or onNewIntent resets
 * receivedFlags, reads the new extras, then calls onPrepareTransmit and onTransmitComplete. The
 * companion registers StatePool entries that read flags from whatever StatePool holds under
 * "curActivity".
 */
package com.ixtafen.transmit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ixtafen.glibrary.common.R
import com.ixtafen.pool.StatePool
import e.w.StateProvider

/**
 * 全局通行证：
 * <p>通过在Activity之间传递全局通行证，可以实时获取传递、结果信息</p>
 *<p>TransmitActivity[1]-onResult-->TransmitActivity[2]-onResult-->...</p>
 */
open class TransmitActivity: AppCompatActivity() {

    companion object {
        init {
            // Yields the sent flags while "activityPausing" is true and the received flags
            // otherwise, or null when "curActivity" is not a TransmitActivity.
            StatePool.register("receivedFlags", StateProvider { _: Context ->
                val curActivity = StatePool["curActivity"] as? TransmitActivity
                when {
                    curActivity == null -> null
                    StatePool.getBoolean("activityPausing") -> curActivity.getSentFlags().getFlags()
                    else -> curActivity.getReceivedFlags().getFlags()
                }
            })
            StatePool.register("sendFlags", StateProvider { _: Context ->
                val curActivity = StatePool["curActivity"] as? TransmitActivity
                curActivity?.getSentFlags()?.getFlags()
            })
        }

        /**
         * Shared by every instance; onActivityResult treats a request code listed here like 10086,
         * then removes it.
         */
        @JvmField
        val pendingRequestCodes = ArrayList<Int>()
    }

    /**
     * OR of every "transmitCode" received; it is sent onward as "transmitCode" and cleared by
     * resetTransmitState.
     */
    var transmitFlags: Int = 0
    /** 最后颁发专属通行证的时间 */
    var lastTransmitTime: Long = 0

    /**
     * Flags and extras delivered to this activity; cleared before each new intent with extras or
     * each handled result.
     */
    private val receivedFlags: FlagState = FlagState()
    /**
     * Flags and extras to hand to the next activity, or back to the caller as a result.
     */
    private val sentFlags: FlagState = FlagState()

    /**
     * Keys of received extras that are copied into sentFlags; the set only grows until
     * resetTransmitState.
     */
    var transmitKeys = HashSet<String>()

    /**
     * Each pair is the enter and exit animation passed to overridePendingTransition; 0 means no
     * animation.
     */
    var inAnimations = intArrayOf(R.anim.activity_enter_of_in, R.anim.activity_exit_of_in)
    var outAnimations = intArrayOf(0, R.anim.activity_exit_of_out)

    /**
     * receivedFlags is kept, so this activity still sees what it was given after launching
     * another.
     */
    fun resetTransmitState() {
        transmitKeys.clear()

        transmitFlags = 0
        sentFlags.reset()
    }

    fun handleIncomingExtras(bundle: Bundle) {
        // Works on a copy so that removing keys leaves the caller's bundle unchanged.
        val extras = Bundle(bundle)
        if (extras.containsKey("sendCode")) {
            receivedFlags.addFlags(extras.getInt("sendCode", 0))
            extras.remove("sendCode")
        }
        if (extras.containsKey("transmitCode")) {
            transmitFlags = transmitFlags or extras.getInt("transmitCode", 0)
            receivedFlags.addFlags(transmitFlags)
            extras.remove("transmitCode")
        }
        if (extras.containsKey("transmitKeys")) {
            extras.getStringArray("transmitKeys")?.forEach {
                transmitKeys.add(it)
            }
            extras.remove("transmitKeys")
        }

        // Any extras left here also set bit 0x20000000 on receivedFlags. Example: {sendCode=4,
        // transmitKeys=["a"], a=1, b=2} gives received flags 0x20000004 with a and b, and
        // sentFlags gets only a=1 plus bit 0x20000000.
        receivedFlags.mergeExtras(extras)

        // Remove non-transmit keys
        for (key in HashSet(extras.keySet())) {
            if (!transmitKeys.contains(key)) {
                extras.remove(key)
            }
        }

        // The loop above iterates over a copy of the key set because it removes keys from the
        // bundle; only keys listed in transmitKeys reach this point and are forwarded.
        if (!extras.isEmpty) {
            sentFlags.mergeExtras(extras)
        }
    }

    fun getReceivedFlags(): FlagState {
        return receivedFlags
    }

    fun getSentFlags(): FlagState {
        return sentFlags
    }

    open fun onPrepareTransmit() { }

    open fun onTransmitComplete() { }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate, so the flags are already in place for any code that runs
        // from the base onCreate.
        intent?.extras?.let { extras ->
            handleIncomingExtras(extras)
        }

        super.onCreate(savedInstanceState)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // Clearing the deadline lets launchTransmit start another activity at once.
        lastTransmitTime = 0

        // receivedFlags is only reset when the intent has extras; the hooks below run either way.
        intent?.extras?.let { extras ->
            receivedFlags.reset()
            handleIncomingExtras(extras)
        }
        onPrepareTransmit()
        onTransmitComplete()
    }

    fun putTransmitExtras(data: Intent) {
        if (sentFlags.getFlags() != 0) {
            // The target intent's own extras are folded into sentFlags, which sets bit 0x20000000
            // when there are any. Everything is then written back together with "sendCode".
            sentFlags.mergeExtras(data.extras)
            sentFlags.putExtrasInto(data)
            data.putExtra("sendCode", sentFlags.getFlags())
        }
        if (transmitFlags != 0) {
            data.putExtra("transmitCode", transmitFlags)
        }
        if (transmitKeys.isNotEmpty()) {
            // Stored as a String array because that is how handleIncomingExtras reads
            // "transmitKeys".
            val array: Array<String> = ArrayList<String>(transmitKeys.size)
                .apply { transmitKeys.forEach { add(it) } }
                .toTypedArray()
            data.putExtra("transmitKeys", array)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        lastTransmitTime = 0

        // 10086 is the request code that launchTransmit uses.
        if (pendingRequestCodes.contains(requestCode) || requestCode == 10086) {
            receivedFlags.reset()
            pendingRequestCodes.remove(requestCode)
            // finish and onBackPressed use the sent flags as the result code, so only a code other
            // than RESULT_OK (-1) or RESULT_CANCELED (0) carries transmitted extras. Example: a
            // child that finishes with flags 0x20000004 returns that value as resultCode.
            if (resultCode != Activity.RESULT_OK && resultCode != Activity.RESULT_CANCELED) {
                val extras = data?.extras
                if (extras != null) {
                    handleIncomingExtras(extras)
                }
            }
            onPrepareTransmit()
            onTransmitComplete()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun finish() {
        if (sentFlags.getFlags() != 0) {
            val data = Intent()
            putTransmitExtras(data)
            // When no flags were sent, the result is left as it was.
            setResult(sentFlags.getFlags(), data)
        }
        super.finish()
        overridePendingTransition(outAnimations[0], outAnimations[1])
    }

    override fun onBackPressed() {
        if (sentFlags.getFlags() != 0) {
            val data = Intent()
            putTransmitExtras(data)
            setResult(sentFlags.getFlags(), data)
        }
        super.onBackPressed()
        overridePendingTransition(outAnimations[0], outAnimations[1])
    }

    open fun launchTransmit(intent: Intent, forward: Boolean) {
        val nowTime = System.currentTimeMillis()
        // A call within one second of an accepted one is ignored. Example: a launch at 5000 ms
        // sets the deadline to 6000, so a call at 5500 returns here.
        if (lastTransmitTime > nowTime) {
            return
        }
        lastTransmitTime = nowTime + 1000
        putTransmitExtras(intent)
        // Outgoing state is cleared once it is written into the intent, so it is handed over only
        // once.
        resetTransmitState()
        startActivityForResult(intent, 10086)
        if (forward) {
            overridePendingTransition(inAnimations[0], inAnimations[1])
        } else {
            overridePendingTransition(outAnimations[0], outAnimations[1])
        }
    }

    /**
     * Pairs a bitmask with a bundle of extras; reset clears both.
     */
    class FlagState {

        val extras = Bundle()

        private var flags: Int = 0

        fun addFlags(flag: Int) {
            flags = flags or flag
        }

        fun reset() {
            flags = 0

            extras.clear()
        }

        fun getFlags(): Int {
            return flags
        }

        /**
         * Put the content field of the current entity to the specified Intent
         * @param data Intent
         */
        fun putExtrasInto(data: Intent) {
            data.putExtras(extras)
        }

        /**
         * Null or empty input leaves both flags and extras unchanged; otherwise incoming entries
         * overwrite keys with the same name.
         */
        fun mergeExtras(srcExtras: Bundle?) {
            if (srcExtras == null || srcExtras.isEmpty) return

            extras.putAll(srcExtras)
            // flag: carries extra content
            addFlags(0x20000000)
        }
    }
}
