// Stand-in for the Kochava tracker module controller: no modules are built in here.
package sdk.analytics.tracker.modules.internal

class ModuleController {
    fun start() {}
}
