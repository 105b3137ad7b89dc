/*
 * Drives a staged progress sequence into a FlowCollector of Any. It resets the shared
 * SignalEnhanceViewModel, lists launcher activities and emits one AppEntry per app while raising
 * score to 54, then runs seven timed stages that lift score toward 100. The collector receives
 * mixed values in order: String stage messages, AppEntry items, Int view ids and a final true.
 * Score, appCount and viewId are written on scanState as side effects, so a reader sees them
 * change alongside each emission.
 */
package app.speedtest2

import kotlinx.coroutines.delay as pause
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build
import com.fastfish.wifiapp.R
import app.locator.ServiceLocator
import s2.AppEntry
import kotlinx.coroutines.flow.FlowCollector

/**
 * 信号增强协程
 */
suspend fun SignalEnhanceCoroutine(scope: FlowCollector<Any>, scanState: SignalEnhanceViewModel) {
    // Reset first so a rerun starts from zero and no completed-section id carries over.
    scanState.appCount = 0
    scanState.score = 0
    scanState.viewId = -1

    val packageManager = (ServiceLocator.get("application") as Context).packageManager

    var mainIntent = Intent(Intent.ACTION_MAIN)
    mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)
    // MATCH_ALL is used from API 23 on; older releases pass the default flags 0.
    var appList: MutableList<ResolveInfo> = if (Build.VERSION.SDK_INT >= 23) {
        packageManager.queryIntentActivities(
            mainIntent,
            PackageManager.MATCH_ALL
        )
    } else {
        packageManager.queryIntentActivities(
            mainIntent,
            0
        )
    }
    scanState.appCount = appList.size
    var speed = 30L //检测速度，每个应用检测30毫秒
    // Caps the app phase near five seconds: 250 apps give 7500 > 5000, so speed becomes 20 ms.
    // With zero apps the condition is false, so the division never runs.
    if (scanState.appCount * speed > 5000) speed = 5000 / scanState.appCount.toLong() //检测总时间不能超过5秒，否则降低检测速度

    //第1部分
    scope.emit("正在优化：检测联网应用")
    appList.forEachIndexed { index, resolveInfo ->
        var entry = AppEntry()
        entry.packageName = resolveInfo.activityInfo.applicationInfo.packageName
        entry.label = resolveInfo.loadLabel(packageManager).toString()
        entry.icon = resolveInfo.loadIcon(packageManager)
        // Maps progress linearly onto 0..54, and the last index gives exactly 54. With no apps
        // this loop is skipped and score stays 0.
        scanState.score = (((index + 1) * 1.0F) / scanState.appCount * 54).toInt()
        scope.emit(entry)
        pause(speed)
    }

    //第2部分
    var sum = scanState.score
    scope.emit("正在优化：优化WiFi速度引擎")
    var size = 8
    for (i in 55..62) {
        // Dividing by size and then multiplying back gives the step count, so i = 55 adds 1 to sum
        // and i = 62 adds 8, reaching 62 after a full app phase.
        scanState.score = ((((i - 54) * 1.0F / size * size).toInt()) + sum)
        log("mScore = ${scanState.score}", null)
        pause(160)
        // viewId keeps its previous value (-1 here) until a stage's final step, so every emit
        // repeats the id of the last finished section.
        if (i >= 62) scanState.viewId = R.id.tvCheckWiFi1
        scope.emit(scanState.viewId)
    }

    //第3部分
    sum = scanState.score
    scope.emit("正在优化：优化无线网络多线程")
    size = 10
    for (i in 63..72) {
        scanState.score = ((((i - 62) * 1.0F / size * size).toInt()) + sum)
        log("mScore = ${scanState.score}", null)
        pause(150)
        if (i >= 72) scanState.viewId = R.id.tvCheckWiFi2
        scope.emit(scanState.viewId)
    }
    //第4部分
    sum = scanState.score
    scope.emit("正在优化：过滤钓鱼WiFi")
    size = 7
    for (i in 73..79) {
        scanState.score = ((((i - 72) * 1.0F / size * size).toInt()) + sum)
        log("mScore = ${scanState.score}", null)
        pause(158)
        if (i >= 79) scanState.viewId = R.id.tvCheckWiFi3
        scope.emit(scanState.viewId)
    }
    //第5部分
    sum = scanState.score
    scope.emit("正在优化：优化WiFi内存，减少网络丢包")
    size = 6
    for (i in 80..85) {
        scanState.score = ((((i - 79) * 1.0F / size * size).toInt()) + sum)
        log("mScore = ${scanState.score}", null)
        pause(444)
        if (i >= 85) scanState.viewId = R.id.tvCheckWiFi4
        scope.emit(scanState.viewId)
    }

    //第6部分
    sum = scanState.score
    scope.emit("正在优化：优化WiFi网络选择")
    size = 3
    for (i in 86..88) {
        scanState.score = ((((i - 85) * 1.0F / size * size).toInt()) + sum)
        log("mScore = ${scanState.score}", null)
        pause(333)
        if (i >= 88) scanState.viewId = R.id.tvCheckNetwork1
        scope.emit(scanState.viewId)
    }

    //第7部分
    sum = scanState.score
    scope.emit("正在优化：智能调整WAN模式")
    size = 4
    for (i in 89..92) {
        scanState.score = ((((i - 88) * 1.0F / size * size).toInt()) + sum)
        log("mScore = ${scanState.score}", null)
        pause(280)
        if (i >= 92) scanState.viewId = R.id.tvCheckNetwork2
        scope.emit(scanState.viewId)
    }
    //第8部分
    sum = scanState.score
    scope.emit("正在优化：优化Host/DNS域服务器")
    size = 8
    for (i in 93..100) {
        // This stage ends at sum + 8, which is 100 when part one reached 54 (54+8+10+7+6+3+4+8).
        scanState.score = ((((i - 92) * 1.0F / size * size).toInt()) + sum)
        log("mScore = ${scanState.score}", null)
        pause(278)
        if (i >= 100) scanState.viewId = R.id.tvCheckNetwork3
        scope.emit(scanState.viewId)
    }
    //结束
    scope.emit("优化完成")
    // Keeps the finish message showing before the final true signals completion.
    pause(800)
    scope.emit(true)
}
