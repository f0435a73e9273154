// Stand-in for the Firebase KTX entry point (not served): the receiver of Firebase.analytics.
package com.google.firebase.ktx

object Firebase
