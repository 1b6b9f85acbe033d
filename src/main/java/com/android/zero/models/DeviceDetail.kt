/*
 * Builds a one-line text summary of the device: build identity, SDK level and release, plus total
 * and available RAM and data-partition storage in megabytes. The Build values are captured once,
 * when the object is first touched. RAM and storage are measured on the first toString call and
 * cached, so later calls repeat the same available figures rather than fresh ones. toString takes
 * its context from ApplicationContext, which must be set before the first call.
 */
package com.android.zero.models

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs
import androidx.compose.runtime.internal.StabilityInferred
import com.android.zero.common.ApplicationContext

@StabilityInferred(parameters = 0)
object DeviceDetail {

    private val manufacture = Build.MANUFACTURER
    private val model = Build.MODEL
    private val device = Build.DEVICE
    private val brand = Build.BRAND
    private val product = Build.PRODUCT
    private val hardware = Build.HARDWARE
    private val androidVersion = Build.VERSION.SDK_INT
    private val androidVersionRelease = Build.VERSION.RELEASE
    private var ramInfo: Pair<String, String>? = null
    private var storageInfo: Pair<String, String>? = null

    private fun getRamInfo(context: Context): Pair<String, String> {
        val activityManager = (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)

        // Integer division truncates. For example, a totalMem of 3,221,225,472 bytes gives 3072,
        // reported as "3072MB".
        val totalMemory = memoryInfo.totalMem / (1024 * 1024)
        val availableMemory = memoryInfo.availMem / (1024 * 1024)

        return Pair("${totalMemory}MB", "${availableMemory}MB")
    }

    private fun getStorageInfo(): Pair<String, String> {
        val stat = StatFs(Environment.getDataDirectory().path)
        val blockSize = stat.blockSizeLong
        val totalBlocks = stat.blockCountLong
        val availableBlocks = stat.availableBlocksLong
        // Multiplies before dividing, in Long arithmetic. For example, 1,000,000 blocks of 4096
        // bytes gives 3906 MB after truncation.
        val totalStorage = totalBlocks * blockSize / (1024 * 1024) // Convert to MB
        val availableStorage = availableBlocks * blockSize / (1024 * 1024) // Convert to MB
        return Pair("${totalStorage}MB", "${availableStorage}MB")
    }


    override fun toString(): String {
        if (ramInfo == null) {
            ramInfo = getRamInfo(ApplicationContext.context)
        }
        if(storageInfo==null){
            storageInfo = getStorageInfo()
        }
        return "manufacture=$manufacture, model=$model, " +
                "device=$device, brand=$brand, product=$product, hardware=$hardware, " +
                "androidVersion=$androidVersion, androidVersionRelease=$androidVersionRelease, " +
                "totalRam=${ramInfo?.first}, availableRam=${ramInfo?.second}, " +
                "totalStorage=${storageInfo?.first}, availableStorage=${storageInfo?.second}"
    }

}
