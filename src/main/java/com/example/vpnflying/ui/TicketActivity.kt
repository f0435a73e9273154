/*
 * Loads the address passed in the "result_url" extra into binding.webContainer, through a builder
 * and prepared object from c_2. Before loading, it takes the header map stored for the address's
 * origin, creating and storing an empty one on first use, and hands it to the loader together with
 * the address. The back button only finishes the activity.
 */
package com.example.vpnflying.ui

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.collection.ArrayMap
import app.flow.retrieve.throttleClick
import com.example.vpnflying.databinding.ActivityTicketBinding
import e.h.a.c_2
import e.h.a.y0
import java.util.Objects

class TicketActivity : AppCompatActivity() {

  private lateinit var binding: ActivityTicketBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityTicketBinding.inflate(layoutInflater)
    setContentView(binding.root)
    val url = intent.getStringExtra("result_url")

    val webBuilder = c_2.b_2(this)
    webBuilder.b = binding.webContainer
    webBuilder.d = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    webBuilder.c = true
    // b was assigned the container just above, so this check passes whenever it runs.
    if (webBuilder.f == 1) {
      Objects.requireNonNull(webBuilder.b, "ViewGroup is null,Please check your parameters .")
    }
    val preparedWeb = c_2.c_3(c_2(webBuilder, null))
    preparedWeb.a()
    // a() runs a second time only if b is still false after the first call.
    if (!preparedWeb.b) {
      preparedWeb.a()
    }
    val web = preparedWeb.a_4
    val urlLoader = web.o as y0
    val headers = urlLoader.b

    // Headers are kept per origin (scheme://authority) of the url
    val origin: String? = if (TextUtils.isEmpty(url)) {
      url
    } else {
      val uri = try {
        Uri.parse(url)
      } catch (e: Throwable) {
        e.printStackTrace()
        null
      }
      if (uri != null && !TextUtils.isEmpty(uri.scheme) && !TextUtils.isEmpty(uri.authority)) {
        uri.scheme + "://" + uri.authority
      } else {
        ""
      }
    }
    // Get-or-create: the new map is stored back so later loads of the same origin share it.
    var originHeaders = headers.a_4[origin]
    if (originHeaders == null) {
      originHeaders = ArrayMap<String, String>()
      headers.a_4[origin] = originHeaders
    }
    urlLoader.a(url, originHeaders)
    // The show call is skipped for an empty or null url.
    if (!TextUtils.isEmpty(url)) {
      web.g?.a?.show()
    }

    binding.navBack.throttleClick {
      finish()
    }
  }
}
