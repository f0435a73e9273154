// Stand-in for the Kochava core thread kinds.
package sdk.analytics.core.thread.internal

enum class ThreadType { Worker }
