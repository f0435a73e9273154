/*
 * One-method contract that accepts a RetrievePassword1Fragment and returns nothing.
 */
package app.flow.retrieve;

import com.example.vpnflying.ui.retrieve.RetrievePassword1Fragment;

public interface RetrievePassword1FragmentInjector {
    void injectRetrievePassword1Fragment(RetrievePassword1Fragment fragment);
}
