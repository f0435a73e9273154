/*
 * Resumes a suspended speed test with an Int. A completed result gives its d value truncated to
 * Int, and a zero d, a failure through b, or a call to c gives fallbackValue.
 */
package app.animation

import android.util.Log
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class SpeedTestResultCallback(
    private val fallbackValue: Int,
    private val continuation: CancellableContinuation<Int>
) : e.k.a.c_2.a {
    override fun a(result: e.k.a.d.b_2) {
        // 获取原始 float 值
        val rawSpeed: Float = result.d

        // 原始值为 0 时使用默认值，否则取整
        val finalSpeed: Int = if (rawSpeed == 0.0f) {
            fallbackValue
        } else {
            // toInt truncates toward zero, so 12.9f becomes 12.
            rawSpeed.toInt()
        }

        // 记录日志，使用更新后的 finalSpeed
        Log.i("vpn-flying", "测速完成: $finalSpeed")

        // 恢复协程，返回 finalSpeed
        continuation.resume(finalSpeed)
    }

    override fun b(exception: Exception) {
        // 测速失败：返回默认值
        Log.e("vpn-flying", "测速失败: ${exception.message}")
        continuation.resume(fallbackValue)
    }

    override fun c(info: e.k.a.d.c_2) {
        // 协程仍在等待时以默认值恢复
        if (continuation.isActive) {
            Log.i("vpn-flying", "测速完成: $fallbackValue")
            continuation.resume(fallbackValue)
        }
    }
}
