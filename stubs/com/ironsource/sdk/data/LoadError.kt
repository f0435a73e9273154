// Stand-in for IronSource's load error (not served).
package com.ironsource.sdk.data

class LoadError
