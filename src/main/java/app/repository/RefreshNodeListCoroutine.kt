/*
 * Reloads the node list for the current user, publishes it flattened, and reports success or
 * failure through the optional callback.
 */
package app.repository

import app.flow.node.ProxyNode
import kotlinx.coroutines.withContext

suspend fun Repository.refreshNodeListCoroutine(
    complete: ((success: Boolean) -> Unit)?
) {
    val user = mCurrentUser.value ?: run {
        complete?.invoke(false)
        return
    }

    val response = withContext(mIoDispatcher) {
        requestNodeListSuspend(user)
    }

    // A null response, null nodes or an empty list all count as failure.
    val nodeList = response?.nodes?.takeIf {
        it.isNotEmpty()
    } ?: run {
        complete?.invoke(false)
        return
    }

    // Flatten nodes and their locations into one list
    mNodes.postValue(
        mutableListOf<ProxyNode>().apply {
            // Each node is followed by its own locations, so nodes A(a1, a2) and B give A, a1, a2,
            // B.
            nodeList.forEach { node ->
                add(node)
                node.locations?.forEach {
                    add(it)
                }
            }
        }
    )

    // Called on the caller's context, unlike refreshUserInfoCoroutine, which switches to Main.
    complete?.invoke(true)
}
