package app.flow.node

/**
 * A node in a proxy tree; a leaf returns null or an empty list from childNodes.
 */
abstract class ProxyNode {

    /**
     * Null until a delay has been measured or assigned.
     */
    var delay: String? = null

    abstract fun childNodes(): List<ProxyNode>?

}
