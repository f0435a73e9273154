/*
 * One-method contract that accepts a FeedbackFragment and returns nothing.
 */
package app.ui.feedback.callbacks;

import com.example.vpnflying.ui.feedback.FeedbackFragment;

public interface FeedbackFragmentInjector {

    void injectFeedbackFragment(FeedbackFragment fragment);
}
