/*
 * Implements a singleton that records policy consent and enforces timed checks for minors. Its
 * Builder attaches the singleton to an Application and restores the stored consent and auth state.
 * On a background thread it registers Context-backed values in StatePool and syncs time and
 * holidays. isGameTime combines the birthday-based age with server time in GMT+8. For minors it is
 * true only during hour 20 on Fridays or rest days. scheduleNotification arms main-looper timers
 * that call notifyAccepted at 20:00 and notifyRejected at 21:00. These reach the Builder's
 * listener, which shows the policy dialog on the resumed activity or defers it. Call start2 after
 * configuring the Builder.
 */
package com.ixtafen.policy

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.ixtafen.policy.dialog.RealNameAuthDialog
import com.ixtafen.policy.util.PolicyHttpUtil
import com.ixtafen.pool.StatePool
import sdk.common.AgeUtil
import sdk.common.ContextFlagProvider
import sdk.common.ContextValueProvider
import sdk.common.HolidayCalendar
import sdk.common.ListenerManager
import sdk.common.NoticeDialog
import sdk.common.PolicyDialog
import sdk.common.PolicyFragmentDialog
import sdk.common.PolicyListener
import sdk.common.PolicyStateListener
import sdk.common.PolicyStateSource
import sdk.common.PolicyStates
import sdk.common.PolicyViewBuilder
import sdk.common.PrefsHelper
import sdk.common.TimeSync
import sdk.common.UserInfoCache
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object EwPolicySDK {
    @JvmStatic
    val version: String
        get() = "1.7.37"
    /**
     * Defaults to 2; Builder.setPublishArea and enableAuth (which forces 1) both overwrite this
     * shared value directly, so the last call wins.
     */
    var publishArea: Int = 2

    /**
     * Raised by start2 once the state store has its source; until then isAgreed and getAuthMode
     * load storage themselves.
     */
    private var committed = false

    /**
     * Keeps scheduleNotification to one pending timer; notifyAccepted and notifyRejected clear it
     * when the timer fires.
     */
    private var scheduled: Boolean = false

    private val listeners = ListenerManager<PolicyStateListener>()

    /**
     * Collects setup for one Application; setListener also makes start2 call register, so register
     * need not be called by hand.
     */
    class Builder(private val application: Application) {

        private var listener: PolicyListener? = null

        // Last resumed activity outside blockedPackages; dropped when that activity pauses, so a
        // paused screen never hosts the dialog.
        private var activityRef: WeakReference<Activity>? = null
        // Set when a state change arrives while no activity is tracked, e.g. a timer firing in the
        // background; the next qualifying resume consumes it.
        private var pendingDialog = false

        /**
         * 设置监听
         */
        fun setListener(listener: PolicyListener): Builder {
            this.listener = listener
            showOnInit = true
            return this
        }

        /**
         * 设置发布类型
         */
        fun setPublishArea(publishArea: Int): Builder {
            EwPolicySDK.publishArea = publishArea
            return this
        }

        private var showOnInit = false

        // 启用认证
        private var authEnabled = false

        fun enableAuth(): Builder {
            publishArea = 1
            authEnabled = true
            return this
        }

        // Each call arms a timer if none is pending and adds one more state listener and lifecycle
        // callback.
        fun register() {
            scheduleNotification(application)
            addListener(object : PolicyStateListener {
                override fun onStateChanged(agree: Boolean) {
                    // Without a listener nothing is shown and nothing is deferred.
                    val listener = listener ?: return
                    val activity = activityRef?.get()
                    if (activity != null) {
                        showIfRequired(activity, listener)
                    } else {
                        pendingDialog = true
                    }
                }
            })
            application.registerActivityLifecycleCallbacks(object :
                Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

                override fun onActivityStarted(activity: Activity) {}

                override fun onActivityResumed(activity: Activity) {
                    // Activities whose class name starts with a listed prefix (ad and third-party
                    // screens in the app) are ignored. They never become the tracked activity and
                    // never take up a pending dialog.
                    if (blockedPackages.any { prefix -> activity.javaClass.name.startsWith(prefix) }) {
                        return
                    }
                    if (activityRef?.get() != activity) {
                        activityRef = WeakReference(activity)
                    }
                    if (pendingDialog) {
                        val listener = listener ?: return
                        // FragmentActivity hosts go through showIfRequiredForActivity; both
                        // helpers decline if a dialog is up or isGameTime holds.
                        if (activity is FragmentActivity) {
                            showIfRequiredForActivity(activity, listener)
                        } else {
                            showIfRequired(activity, listener)
                        }
                        // Cleared even when the helpers decline, so one state change gives at most
                        // one deferred attempt; a null listener returns earlier and leaves it set.
                        pendingDialog = false
                    }
                }

                override fun onActivityPaused(activity: Activity) {
                    // Only the tracked activity clears the reference; blocked activities are never
                    // tracked, so their pauses change nothing.
                    if (activityRef?.get() == activity) {
                        activityRef = null
                    }
                }

                override fun onActivityStopped(activity: Activity) {}

                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

                override fun onActivityDestroyed(activity: Activity) {}

                val blockedPackages = arrayOf(
                    "com.bytedance",
                    "com.mbridge",
                    "com.anythink",
                    "cn.com.chinatelecom",
                    "cn.m4399",
                    "com.kwad",
                    "com.qq",
                    "com.ss.android",
                    "com.tencent",
                    "com.huawei",
                    "com.baidu",
                    "com.google",
                    "com.android",
                    "com.applovin",
                    "com.chartboost",
                    "com.inmobi",
                    "com.facebook",
                    "com.vungle",
                    "com.smaato",
                    "com.adcolony",
                    "com.ironsource",
                    "com.fyber",
                    "com.unity3d",
                    "com.alxad",
                    "com.amazon",
                    "net.pubnative.lite"
                )
            })
        }

        // The source is set and committed raised first, so isAgreed and getAuthMode stop loading
        // lazily; the stored auth mode applies only after enableAuth, and register runs last.
        fun start2() {
            PolicyStates.store.setSource(PolicyStateSource(application, "policy_state"))
            committed = true

            if (authEnabled) {
                val authState = PrefsHelper.getNoLogIntParams(application, "auth_state", AuthMode.UnAuth._value)
                // An auth_state value that matches no AuthMode leaves PolicyStates.authMode
                // unchanged.
                val modeMaybe = AuthMode.values().find { it._value == authState }
                if (modeMaybe != null) {
                    PolicyStates.authMode = modeMaybe
                }
            }
            TimeSync.init(application)
            // The StatePool factory is registered before the network check, so it exists even when
            // the time and holiday syncs are skipped offline.
            Thread {
                // Maps each key to a provider computed from a Context; unknown keys get null, and
                // a null Context makes every provider yield null.
                StatePool.setStateFactory { key ->
                    when (key) {
                        "isGameTime" -> {
                            ContextFlagProvider<Boolean> { ctx -> ctx?.let { isGameTime(it) } }
                        }

                        "gender" -> {
                            ContextValueProvider<String?> { ctx ->
                                when (ctx?.let { getGender(it) }) {
                                    // getGender's true becomes girl, false boy, and null stays
                                    // null.
                                    true -> "girl"
                                    false -> "boy"
                                    null -> null
                                }
                            }
                        }

                        "ageValue" -> {
                            ContextValueProvider<Int> { ctx -> ctx?.let { getAge(it) } }
                        }

                        else -> null
                    }
                }
                if (!PolicyHttpUtil.isNetworkAvailable(application)) {
                    return@Thread
                }
                PolicyHttpUtil.syncTimeFromServer("https://www.apple.com", 3, application)

                // Holiday data is fetched only with auth enabled, while isGameTime and
                // scheduleNotification call HolidayCalendar.isRestDay regardless.
                if (authEnabled) {
                    HolidayCalendar.sync(application)
                }
            }.start()
            if (showOnInit) {
                register()
            }
        }
    }

    /**
     * 获取当前时间
     */
    @JvmStatic
    val serverTime: Long
        get() {
            // isGameTime and scheduleNotification take their GMT+8 weekday and hour from this
            // clock rather than the device clock.
            return TimeSync.currentTime()
        }

    @JvmStatic
    fun createViewBuilder(context: Context): PolicyViewBuilder {
        return PolicyViewBuilder(context)
    }

    /**
     * EwPolicyWebView's policyAccount attribute is matched against No_; accountName is not unique,
     * since entries 9 and 12 share one.
     */
    enum class PolicyAccount(val accountName: String, val No_: Int) {

        MAINLAND_CHINA("示例集团", 1),

        GP_FOCUS_APPS("Alpha Studio", 2),

        GP_IXTAFEN("Beta Studio", 3),

        GP_CREATIVE_APPS("Gamma Studio", 4),

        GP_PUZZLE_GAME_FOR_FREE("Delta Studio", 5),

        GP_HAPPY_COLORING("Epsilon Studio", 6),

        GP_COLOR_FIT("Zeta Studio", 7),

        GP_DRAW_APP("Eta Studio", 8),

        GP_Hydodo("Theta Studio", 9),

        GP_COLOR_JOY("Iota Studio", 10),

        GP_HUNDONG_SOULBOX("Kappa Studio", 11),

        GP_HAPPY_DRAW("Theta Studio", 12)
    }

    /**
     * _value is the integer stored under auth_state; a missing key reads as UnAuth (-1).
     */
    enum class AuthMode(val _value: Int) {
        RealAuth(4),

        DatabaseCompareAuth(3),

        ServiceAutoPassAuth(2),

        /**
         * 本地校验身份证号码
         */
        LocalIDCardNoAuth(1),

        SkippedAuth(0),

        /**
         * 不启用认证功能
         */
        UnAuth(-1)
    }

    enum class DisagreeState(val No_: Int) {
        // 显示在底部
        OnBottom(2),

        // 显示在屏幕左方
        OnLeft(3),

        // 隐藏掉
        Invisible(1),

        // 线上控制
        OnLineCtrl(4);
    }

    enum class DisagreeAction(val No_: Int) {
        // 退出游戏
        Exit(1),
        ShowDialog(2),
        ShowToast(3),
        OnLineCtrl(4);
    }

    /**
     * 是否达到游戏时间
     */
    @JvmStatic
    fun isGameTime(context: Context): Boolean {
        // Prefers the cached birthday, falling back to the stored user_birthday, which reads 0
        // when never saved.
        val birth = UserInfoCache.getUserBirthday().let {
            if (it != null) it else PrefsHelper.getNoLogLongParams(
                context,
                "user_birthday",
                0
            )
        }
        // Non-minors always count as game time, so the show helpers never display the dialog for
        // them.
        if (!AgeUtil.isUnderAge(birth)) {
            return true
        }
        val now = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"), Locale.CHINA).apply {
            time = Date(serverTime)
        }
        val day = now.get(Calendar.DAY_OF_WEEK)
        // Example: Friday 20:40 in GMT+8 gives true; Friday 21:05, or Thursday 20:40 on a non-rest
        // day, gives false.
        if ((day == Calendar.FRIDAY) ||
            (HolidayCalendar.isRestDay(now))
        ) {
            if (now.get(Calendar.HOUR_OF_DAY) == 20) {
                return true
            }
            return false
        }
        return false
    }

    @JvmStatic
    fun createFragmentBuilder(activity: FragmentActivity): PolicyFragmentDialog.Builder =
        PolicyFragmentDialog.Builder(activity)

    @JvmStatic
    fun createRealNameDialogBuilder(context: Context) =
        RealNameAuthDialog.Builder(context)

    @JvmStatic
    fun createDialogBuilder(context: Context, listener: PolicyListener) =
        PolicyDialog.Builder(context).setListener(listener)

    @JvmStatic
    fun createFragmentDialogBuilder(activity: FragmentActivity, listener: PolicyListener) =
        PolicyDialog.Builder(activity).setListener(listener)

    @JvmStatic
    fun createNoticeBuilder(context: Context) = NoticeDialog.Builder(context)

    /**
     * 显示相关的弹框
     */
    @JvmStatic
    fun showIfRequired(context: Context, listener: PolicyListener): Boolean {
        // False means nothing was shown, because a dialog is already up or isGameTime holds; true
        // means a dialog was just shown.
        if (PolicyDialog.isShowing() || isGameTime(context)) {
            return false
        }
        createDialogBuilder(context, listener).show()
        return true
    }

    /**
     * 显示相关的弹框
     */
    @JvmStatic
    fun showIfRequiredForActivity(activity: FragmentActivity, listener: PolicyListener): Boolean {
        if (PolicyDialog.isShowing() || isGameTime(activity)) {
            return false
        }
        // Builds a PolicyDialog with the activity as its context, just as showIfRequired does.
        createFragmentDialogBuilder(activity, listener).show()
        return true
    }

    /**
     * 是否处于未成年状态
     */
    @JvmStatic
    fun isUnderAge(context: Context): Boolean {
        val birth = UserInfoCache.getUserBirthday().let {
            if (it != null) it else PrefsHelper.getNoLogLongParams(
                context,
                "user_birthday",
                0
            )
        }
        return AgeUtil.isUnderAge(birth)
    }

    /**
     * 已经同意游戏政策
     */
    @JvmStatic
    fun isAgreed(context: Context): Boolean {
        // Before start2 runs, the source is attached here so the check reads stored state.
        if (!committed) {
            PolicyStates.store.setSource(PolicyStateSource(context, "policy_state"))
        }
        return PolicyStates.store.hasState(1L)
    }

    @JvmStatic
    fun getAge(context: Context): Int {
        val birth = UserInfoCache.getUserBirthday().let {
            if (it != null) it else PrefsHelper.getNoLogLongParams(
                context,
                "user_birthday",
                0
            )
        }
        return AgeUtil.getAge(birth)
    }

    /**
     * 获取性别
     * @param context Context
     * @return true:female, false:male, null:unknown
     */
    @JvmStatic
    fun getGender(context: Context): Boolean? {
        // The stored flag is read only when state 4L is present and defaults to false when absent.
        return if (PolicyStates.store.hasState(4L)) {
            PrefsHelper.getNoLogBooleanParams(context, "user_sex", false)
        } else null
    }

    @JvmStatic
    fun getAuthMode(context: Context): AuthMode {
        if (!committed) {
            val authState = PrefsHelper.getNoLogIntParams(context, "auth_state", AuthMode.UnAuth._value)
            val modeMaybe = AuthMode.values().find { it._value == authState }
            if (modeMaybe != null) {
                PolicyStates.authMode = modeMaybe
            }
        }
        return PolicyStates.authMode
    }

    @JvmStatic
    fun addListener(listener: PolicyStateListener) {
        listeners.addListener(listener)
    }

    /**
     * 通知监听者（true）
     */
    @JvmStatic
    internal fun notifyAccepted() {
        listeners.notifyListeners { onStateChanged(true) }
        // Resetting after notifying lets the next scheduleNotification call arm a new timer.
        scheduled = false
    }

    /**
     * 通知监听者（false）
     */
    @JvmStatic
    internal fun notifyRejected() {
        listeners.notifyListeners { onStateChanged(false) }
        scheduled = false
    }

    /**
     * 计划提醒时间(仅用于未成年提醒)
     */
    fun scheduleNotification(context: Context) {
        // Nothing is scheduled for non-minors, on days that are neither Friday nor rest days, or
        // from 21:00 on.
        if (scheduled) return
        if (isUnderAge(context)) {
            val now = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"), Locale.CHINA).apply {
                time = Date(serverTime)
            }
            val hour = now.get(Calendar.HOUR_OF_DAY)
            val day = now.get(Calendar.DAY_OF_WEEK)
            // 仅在周五或休息日计划提醒
            if (day != Calendar.FRIDAY && !HolidayCalendar.isRestDay(now)) {
                return
            }
            if (hour < 21) {
                // 计划通知
                scheduled = true
                // At 20:15 the delay is 3600000 - 900000 = 2700000 ms, so notifyRejected runs at
                // 21:00; GMT+8 is a whole-hour offset, so serverTime modulo one hour is the time
                // into the local hour.
                if (hour == 20) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        notifyRejected()
                    }, (3600 * 1000).toLong() - serverTime % (3600 * 1000))
                } else {
                    // At 18:30 the delay is 2 * 3600000 - 1800000 = 5400000 ms, so notifyAccepted
                    // runs at 20:00 on the main thread.
                    Handler(Looper.getMainLooper()).postDelayed({
                        notifyAccepted()
                    }, (20 - hour) * 3600000L - serverTime % (3600 * 1000))
                }
            }
        }
    }
}
