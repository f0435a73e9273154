/*
 * On later launches, restores the saved user and selected location from preferences and publishes
 * them, null values included.
 */
package app.repository

import kotlinx.coroutines.withContext

suspend fun Repository.onNonFirstLaunchCoroutine() {
    mCurrentUser.postValue(withContext(mPreferenceManager.dispatcher) {
        mPreferenceManager.loadUser()
    })
    mSelectedLocation.postValue(withContext(mPreferenceManager.dispatcher) {
        mPreferenceManager.loadSelectedLocation()
    })
}
