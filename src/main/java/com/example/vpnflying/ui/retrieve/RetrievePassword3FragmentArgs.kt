/*
 * Names the shared email-only EmailArgs as RetrievePassword3Fragment's arguments.
 */
package com.example.vpnflying.ui.retrieve

import com.example.vpnflying.ui.EmailArgs

typealias RetrievePassword3FragmentArgs = EmailArgs
