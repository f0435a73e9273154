/*
 * One-method contract that accepts a RetrievePassword2Fragment and returns nothing.
 */
package app.flow.retrieve;

import com.example.vpnflying.ui.retrieve.RetrievePassword2Fragment;

public interface RetrievePassword2FragmentInjector {
    void injectRetrievePassword2Fragment(RetrievePassword2Fragment fragment);
}
