// Stand-in for the Kochava core preferences storage: the profile's SharedPreferences.
package sdk.analytics.core.storage.prefs.internal

import android.content.SharedPreferences
import sdk.analytics.core.task.manager.internal.TaskRunner

class ProfileStorageImpl(@JvmField val prefs: SharedPreferences, executor: TaskRunner)
