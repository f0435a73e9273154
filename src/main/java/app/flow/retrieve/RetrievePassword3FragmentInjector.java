/*
 * One-method contract that accepts a RetrievePassword3Fragment and returns nothing.
 */
package app.flow.retrieve;

import com.example.vpnflying.ui.retrieve.RetrievePassword3Fragment;

public interface RetrievePassword3FragmentInjector {
    void injectRetrievePassword3Fragment(RetrievePassword3Fragment fragment);
}
