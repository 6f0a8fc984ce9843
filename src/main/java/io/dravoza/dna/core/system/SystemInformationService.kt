/*
 * Gathers device, OS and installed-app facts from the Build constants and the injected
 * PackageInfo, and writes them into a support analytics JSON payload. appendSupportAnalytics
 * builds a "native" object holding "app", "device" and "os" objects through the insert helper.
 * Brand, model, OS version and SDK name are read once at construction. The emulator and root
 * checks run again on every call.
 */
package io.dravoza.dna.core.system

import android.content.pm.PackageInfo
import android.os.Build
import io.dravoza.dna.core.analytics.AnalyticsReporter
import io.dravoza.dna.core.utils.insert
import java.io.File
import org.json.JSONObject

class SystemInformationService(private val packageInfo: PackageInfo) : AnalyticsReporter {

    val deviceBrand: String = Build.BRAND
    val deviceModel: String = Build.MODEL
    val osName: String = "android"
    val osVersion: String = Build.VERSION.RELEASE

    // Name of the VERSION_CODES constant matching the running SDK level
    val osCommercialName: String = runCatching {
        // Scans the public fields of VERSION_CODES; getInt with a dummy receiver works for static
        // int fields, and any field that throws counts as no match. The first matching field wins,
        // so when two constants share a value the chosen name depends on reflection order; if none
        // match, first throws and the outer runCatching gives UNKNOWN.
        Build.VERSION_CODES::class.java.fields
            .first { runCatching { it.getInt(Any()) == Build.VERSION.SDK_INT }.getOrDefault(false) }
            .name
    }.getOrDefault("UNKNOWN")

    fun getApplicationBundleId(): String {
        return packageInfo.packageName
    }

    fun getApplicationBuild(): Int {
        return packageInfo.versionCode
    }

    fun getApplicationVersion(): String {
        // A null versionName is reported as an empty string.
        return packageInfo.versionName ?: ""
    }

    fun isEmulator(): Boolean {
        // True when any heuristic matches; since && binds tighter than ||, the brand and device
        // must both start with "generic" for that pair to count.
        return try {
            (Build.FINGERPRINT.startsWith("generic")
                    || Build.FINGERPRINT.startsWith("unknown")
                    || Build.MODEL.contains("google_sdk")
                    || Build.MODEL.contains("Emulator")
                    || Build.MODEL.contains("Android SDK built for x86")
                    || Build.MANUFACTURER.contains("Genymotion")
                    || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")
                    || "google_sdk" == Build.PRODUCT)
        } catch (e: Exception) {
            false
        }
    }

    fun isOsRooted(): Boolean {
        // Fetch Tags
        if (Build.TAGS != null && Build.TAGS.contains("test-keys"))
            // A "test-keys" tag means the build was signed with test keys, which counts as rooted
            // without checking the file system.
            return true

        //Fetch Paths
        val paths = arrayOf("/data/local/bin/su", "/data/local/su", "/data/local/xbin/su", "/sbin/su", "/su/bin", "/su/bin/su", "/system/app/SuperSU", "/system/app/SuperSU.apk", "/system/app/Superuser", "/system/app/Superuser.apk", "/system/bin/failsafe/su", "/system/bin/su", "/system/sd/xbin/su", "/system/xbin/daemonsu", "/system/xbin/su")

        // Paths are probed in order and the first one that exists returns true; an exception from
        // exists() is treated as absent.
        for (path in paths){
            if (runCatching { File(path).exists() }.getOrDefault(false))
                return true
        }

        return false
    }

    override fun appendSupportAnalytics(supportPayload: JSONObject) {
        supportPayload.insert("native") { nativePayload ->
            nativePayload.insert("app") { appPayload ->
                appPayload.put("bundleId", getApplicationBundleId())
                appPayload.put("build", getApplicationBuild())
                appPayload.put("version", getApplicationVersion())
            }

            nativePayload.insert("device") {
                it.put("brand", deviceBrand)
                it.put("model", deviceModel)
                // The emulator result is reported under the key "simulator".
                it.put("simulator" ,isEmulator())
            }

            nativePayload.insert("os") {
                it.put("name", osName)
                it.put("version", osVersion)
                it.put("rooted", isOsRooted())
            }
        }
    }
}
