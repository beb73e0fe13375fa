/*
 * Fetches a remote "start_popup" JSON config, parses it into a cached ConfigInfo and decides, from
 * day counts kept in the "ixtafen_update" store, whether to launch UpdateActivity over a given
 * activity. init does one-time service setup and then requests the config; checkAndShow uses the
 * cached config, or requests it and shows once it is parsed. For each popup id, "esu_days_base_"
 * holds the day of first display and "esu_days_last_" the last policy threshold shown. The popup's
 * cancel path writes -1 there when the user declines further display. cleanAllCache wipes these
 * records and the cached config, so the next check starts over.
 */
package com.ixtafen.service.update

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.ixtafen.lib.log.IxtafenLog
import com.ixtafen.service.core.IxtafenServiceConfig
import com.ixtafen.service.core.info.ValueInfo
import com.ixtafen.service.update.info.ConfigInfo
import e.w.DataAgent
import e.w.IxtafenServiceCfg
import e.w.LibLogger
import e.w.ServiceEvent
import e.w.ServiceEvents
import e.w.getLocaleText
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject

@Suppress("INACCESSIBLE_TYPE")
object IxtafenUpdate {

    /**
     * Guards the one-time setup in init; getAndSet lets only the first caller through, even when
     * several threads call init at once.
     */
    private val initialized = AtomicBoolean(false)
    private val sharedPrefsLazy = lazy(SharedPrefsProvider)
    private val shared get() = sharedPrefsLazy.value

    /**
     * Holds the last config that parsed successfully. Only parseConfig replaces it and only
     * cleanAllCache clears it, so a failed parse keeps the previous value.
     */
    private var cachedConfig: ConfigInfo? = null

    @JvmStatic
    fun init(context: Context) {
        // Only the setup runs once; the config request below runs on every init call and refreshes
        // cachedConfig each time.
        if (!initialized.getAndSet(true)) {
            val appId = IxtafenServiceCfg.getIxtafenAppId()
            val channel = IxtafenServiceCfg.getChannel()
            // Missing ids are only logged; setup still goes ahead.
            if (appId.isNullOrEmpty() || channel.isNullOrEmpty()) {
                IxtafenLog.e("【警告】ixtafenAppId或channel不能为空！！！")
            }
            IxtafenServiceCfg.getConfig()
                .pluginConfig
                .isAllAutoRegisterPlugin(true)
            IxtafenServiceConfig.init(context)
        }
        IxtafenServiceConfig.getParam("start_popup", object : IxtafenServiceConfig.ParamCallback {
            override fun onCallback(info: ValueInfo?) {
                val json = info?.string
                if (!json.isNullOrEmpty()) {
                    parseConfig(json)
                }
            }
        })
    }

    @JvmStatic
    fun checkAndShow(activity: Activity) {
        // Read once into a local, so a concurrent cleanAllCache cannot null it between the check
        // and the use.
        val config = cachedConfig
        if (config != null) {
            showIfDue(activity, config)
        } else {
            IxtafenServiceConfig.getParam("start_popup", object : IxtafenServiceConfig.ParamCallback {
                override fun onCallback(info: ValueInfo?) {
                    val json = info?.string
                    if (!json.isNullOrEmpty()) {
                        parseConfig(json)
                        // If parsing failed, cachedConfig is still null and nothing is shown.
                        cachedConfig?.let { showIfDue(activity, it) }
                    }
                }
            })
        }
    }

    @JvmStatic
    fun cleanAllCache() {
        IxtafenServiceConfig.cleanCache()
        // Clearing the store drops every base, last and declined record, so hidable popups can
        // show again as if never seen.
        shared.clear()
        cachedConfig = null
        LibLogger.log("IxtafenUpdateDialog", "清除缓存成功")
    }

    @JvmStatic
    fun destroy() {
        ServiceEvents.post(ServiceEvent("IxtafenUpdate", "destroy"))
    }

    /**
     * Builds a ConfigInfo and publishes it to cachedConfig only at the end. Any thrown exception
     * leaves the cached config unchanged, such as a redirect_button without "url", a non-integer
     * policy or a missing "id". Each text goes through getLocaleText, and a null result is stored
     * as an empty string.
     */
    private fun parseConfig(json: String) {
        try {
            // An empty object, whether caught as text or after parsing, is ignored without
            // touching cachedConfig.
            if (json == "{}") {
                return
            }
            val infoBean = ConfigInfo()
            val configObject = JSONObject(json)
            if (configObject.length() == 0) {
                return
            }
            val titleObject: JSONObject? = configObject.optJSONObject("title")
            val contentObject: JSONObject? = configObject.optJSONObject("content")
            // The popup is hidable only when the config has a remove_button object; without one
            // the popup is forced.
            var hidable = false
            configObject.optJSONObject("remove_button")?.let { removeButton ->
                hidable = true
                removeButton.optJSONObject("title")?.let {
                    infoBean.removeButton = it.getLocaleText() ?: ""
                }
            }
            configObject.optJSONObject("close_button")?.let { closeButton ->
                closeButton.optJSONObject("title")?.let {
                    infoBean.closeButton = it.getLocaleText() ?: ""
                }
            }
            configObject.optJSONObject("redirect_button")?.let { redirectButton ->
                redirectButton.optJSONObject("title")?.let {
                    infoBean.redirectButton = it.getLocaleText() ?: ""
                }
                infoBean.url = redirectButton.getString("url")
            }
            infoBean.hidable = hidable
            titleObject?.apply {
                infoBean.title = getLocaleText() ?: ""
            }
            contentObject?.apply {
                infoBean.content = getLocaleText() ?: ""
            }
            // Policies replace the defaults only when a non-empty array is given; otherwise
            // ConfigInfo keeps its own list.
            configObject.optJSONArray("policies")?.apply {
                if (length() > 0) {
                    infoBean.policies.clear()
                    for (i in 0 until length()) {
                        infoBean.policies.add(getInt(i))
                    }
                    // The ascending order matters to showIfDue, whose loop keeps the last
                    // threshold reached and so must meet the largest one last. For example, with
                    // [7, 3] unsorted and 8 alive days, the loop would end at 3.
                    if (infoBean.policies.size > 1) {
                        infoBean.policies.sortWith(IntComparator())
                    }
                }
            }
            infoBean.id = configObject.getString("id")
            cachedConfig = infoBean
        } catch (e: Exception) {
            IxtafenLog.logLibError("IxtafenUpdateDialog", "解析Json出错", e)
        }
    }

    /**
     * Forced popups always show and store today's day. Hidable ones are skipped once declined
     * (last < 0). Otherwise the largest policy threshold not above the days since first display
     * must exceed the last one shown. Example with policies [3, 7] and current day 10: the first
     * call shows and stores base 11 and last 0. At day 14, alive is 4 and threshold 3 > 0, so it
     * shows and stores 3. At day 16, alive is 6 and the threshold is still 3, so it is skipped. At
     * day 18, threshold 7 shows. After that nothing exceeds 7.
     */
    private fun showIfDue(activity: Activity, infoBean: ConfigInfo) {
        if (!infoBean.hidable) {
            shared.putInt("esu_days_last_" + infoBean.id, IxtafenServiceCfg.getDayCounter().getCurrentDay())
            showOnUiThread(activity, infoBean)
            return
        }
        val id = infoBean.id
        val lastShowDay = shared.getInt("esu_days_last_" + id, 0)
        if (lastShowDay < 0) {
            IxtafenLog.logLibInfo("IxtafenUpdateDialog", "上次已拒绝该弹窗再次显示:id=$id")
            return
        }
        val firstDay = shared.getInt("esu_days_base_" + id, 0)
        // The +1 keeps a base stored on current day 0 nonzero, since 0 in "esu_days_base_" means
        // no first display yet. Differences are unaffected because both ends carry the +1.
        val nowDay = IxtafenServiceCfg.getDayCounter().getCurrentDay() + 1
        var nowShowDay = lastShowDay
        // The first display is day 0 of the policies; it records no threshold as shown.
        val aliveDays = if (firstDay == 0) 0 else nowDay - firstDay
        for (v in infoBean.policies) {
            if (aliveDays >= v) {
                nowShowDay = v
            }
        }
        // A first display is never skipped; later ones need a threshold above the last one shown.
        if (firstDay != 0 && nowShowDay <= lastShowDay) {
            IxtafenLog.logLibInfo("IxtafenUpdateDialog", "上次已显示过该弹窗，还未到下次可以显示的时间:id=${id},firstDay=$firstDay,lastShowDay=$lastShowDay,nowDay=$nowDay")
        } else {
            showOnUiThread(activity, infoBean)
            if (firstDay == 0) {
                shared.putInt("esu_days_base_" + id, nowDay)
            }
            shared.putInt("esu_days_last_" + id, nowShowDay)
            IxtafenLog.logLibInfo("IxtafenUpdateDialog", "显示弹窗id=${id},firstDay=${firstDay},nowShowDay=${nowShowDay},nowDay=${nowDay}")
        }
    }

    private fun showOnUiThread(activity: Activity, configInfo: ConfigInfo) {
        // The finishing check runs on the calling thread, before the launch is posted to the UI
        // thread.
        if (!activity.isFinishing && !activity.isDestroyed) {
            activity.runOnUiThread {
                startUpdateActivity(activity, configInfo)
            }
        } else {
            IxtafenLog.logLibInfo("IxtafenUpdateDialog", "activity已被finish，放弃展示弹窗")
        }
    }

    private fun startUpdateActivity(activity: Activity, configInfo: ConfigInfo) {
        val intent = Intent(activity, UpdateActivity::class.java)
        // UpdateActivity reads this back with getSerializableExtra under the same key.
        intent.putExtra("config", configInfo)
        activity.startActivity(intent)
    }

    /**
     * Lets UpdateActivity and UpdateDialog write the -1 decline marker into the same store.
     */
    internal fun getShared() = shared

    @JvmStatic
    fun initYFDataAgent(){
        DataAgent.init()
    }
}
