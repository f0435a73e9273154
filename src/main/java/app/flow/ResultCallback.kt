/*
 * Reports how an operation ended: success, or failure with a message.
 */
package app.flow

interface ResultCallback {
    fun onSuccess()
    fun onFailed(errorMessage: String)
}
