/*
 * On first launch, fetches the user, then saves and publishes it, before picking a default
 * location from the node list.
 */
package app.repository

import com.example.vpnflying.vo.Location
import kotlinx.coroutines.withContext

suspend fun Repository.onFirstLaunchCoroutine() {
    val user = withContext(mIoDispatcher) {
        fetchUser()
    } ?: return
    mPreferenceManager.saveUser(user)
    mCurrentUser.postValue(user)

    val response = withContext(mIoDispatcher) {
        requestNodeListSuspend(user)
    }

    // Returns early with no selection if there are no nodes or the first node has no locations.
    val selectedLocation: Location = response?.nodes?.getOrNull(0)?.locations?.getOrNull(0) ?: return

    mPreferenceManager.saveSelectedLocation(selectedLocation)
    mSelectedLocation.postValue(selectedLocation)
}
