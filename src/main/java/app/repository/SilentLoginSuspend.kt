/*
 * Logs in anonymously with a device ID and caches the returned user. The ID is taken first from
 * AppConstants.deviceId, then from shared preferences, or else built from ANDROID_ID or a random
 * UUID and stored in both places so later calls reuse it. If the login throws or returns no user,
 * the result is null and nothing is saved.
 */
package app.repository

import android.content.Context
import android.provider.Settings
import android.text.TextUtils
import com.example.vpnflying.vo.RequestParams
import com.example.vpnflying.vo.ServerResponse
import com.example.vpnflying.vo.User
import app.animation.AppConstants
import java.util.UUID

/**
 * 匿名登录
 */
suspend fun Repository.silentLogin():User?{
    val deviceId = if (TextUtils.isEmpty(AppConstants.deviceId)){
        val preferences = context.getSharedPreferences(
            "DEVICE_ID_NAME",
            Context.MODE_PRIVATE
        )
        if (!TextUtils.isEmpty(preferences.getString("DEVICE_ID_KEY", ""))) {
            AppConstants.deviceId = preferences.getString(
                "DEVICE_ID_KEY",
                ""
            )!!
        } else {
            val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            val deviceUuid: UUID
            deviceUuid = if (!TextUtils.isEmpty(androidId)
                && "9774d56d682e549c" != androidId
            ) {
                // Both UUID halves come from the same 32-bit hash, so the ID depends only on
                // androidId, and the low half always has its lower 32 bits zero.
                UUID(androidId.hashCode().toLong(), androidId.hashCode().toLong() shl 32)
            } else {
                UUID.randomUUID()
            }
            // Removing the dashes leaves 32 hex characters.
            AppConstants.deviceId = deviceUuid.toString().replace("-", "")
            val editor = preferences.edit()
            editor.putString("DEVICE_ID_KEY", AppConstants.deviceId)
            editor.apply()
        }
        AppConstants.deviceId
    } else{
        AppConstants.deviceId
    }

    val request=RequestParams(deviceID = deviceId)
    var userInfo:User?=null
     var serverResponse:ServerResponse?=null
    try {

        serverResponse = userApi.socialLogin(request)
    }catch (exception:Exception){}
    userInfo = serverResponse?.user
    if(userInfo!=null)
    // This preferences is the repository's store, not the shared preferences opened above.
    preferences.saveUser(userInfo)
    return  userInfo
}
