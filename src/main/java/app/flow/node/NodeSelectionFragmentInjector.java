/*
 * One-method contract that accepts a NodeSelectionFragment and returns nothing.
 */
package app.flow.node;

import com.example.vpnflying.ui.node.NodeSelectionFragment;

public interface NodeSelectionFragmentInjector {

    void injectNodeSelectionFragment(NodeSelectionFragment fragment);
}
