/*
 * Called with a Throwable or null, it logs the message and resumes the waiting coroutine with
 * fallbackValue, so the caller still gets a number.
 */
package app.animation

import android.util.Log
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class SpeedTestErrorHandler(
    private val continuation: CancellableContinuation<Int>,
    private val fallbackValue: Int
) : (Throwable?) -> Unit {
    override fun invoke(it: Throwable?) {
        Log.e("vpn-flying", "测速异常中止: ${it?.message}")
        // 即使取消或异常也恢复协程，返回默认值
        continuation.resume(fallbackValue)
    }
}
