/*
 * Handles the HTTP reply that supplies a support page address: it reads the data object from the
 * JSON body, builds a URL carrying that object and app details as encoded query parameters,
 * dismisses the fragment's loading dialog and opens TicketActivity with the URL under result_url.
 * On a network failure it dismisses the dialog and shows an error toast instead.
 */
package app.flow.personal

import android.content.Intent
import android.widget.Toast
import com.example.vpnflying.ui.TicketActivity
import com.example.vpnflying.ui.personal.PersonalFragment
import com.example.vpnflying.vo.AppInfo
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import java.net.URLEncoder

class SupportUrlCallback(private val fragment: PersonalFragment) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        fragment.loadingDialog.dismiss()
        // OkHttp calls back on a worker thread; toasts need the main looper
        fragment.requireActivity().runOnUiThread {
            Toast.makeText(fragment.requireContext(), "Error occurred", Toast.LENGTH_LONG).show()
        }
    }

    override fun onResponse(call: Call, response: Response) {
        val body = response.body?.string()
        // The get lookups on the body and on the data object resolve through the fragment's scope,
        // which is why they run inside with(fragment).
        val responseData = with(fragment) { body.get("data") }
        val supportUrl = with(fragment) { responseData.get("support_url") }.toString()
        val packageName = fragment.requireContext().packageName
        val version = fragment.requireContext().packageManager.getPackageInfo(
            fragment.requireContext().packageName, 0
        ).versionName
        val userData = fragment.repository.user.value
        val username = userData?.username ?: ""
        // A missing versionName or user falls back to an empty string, so AppInfo always receives
        // non-null values.
        val appInfo = AppInfo(version ?: "", packageName, username)
        // The JSON values are URL-encoded so their braces, quotes and ampersands stay inside them.
        val setting = URLEncoder.encode(responseData.toString(), "UTF-8")
        val extraData = URLEncoder.encode(fragment.gson.toJson(appInfo), "UTF-8")
        // A URL that already has a query string gets the parameters appended after an ampersand;
        // otherwise /?& is added first, so an address ending in help becomes help/?&product_id=...
        // with the rest following.
        val finalUrl = if (supportUrl.contains("?")) "$supportUrl&product_id=YOUR_PRODUCT_ID&setting=$setting&extra=$extraData&platform=Android"
        else "$supportUrl/?&product_id=YOUR_PRODUCT_ID&setting=$setting&extra=$extraData&platform=Android"

        fragment.loadingDialog.dismiss()
        val intent = Intent(fragment.requireActivity(), TicketActivity::class.java)
        intent.putExtra("result_url", finalUrl)
        fragment.startActivity(intent)
    }
}
