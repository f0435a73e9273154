package app.ui.feedback.callbacks;

import com.example.vpnflying.ui.feedback.FeedbackFragment;

/**
 * Handler that receives the feedback fragment it acts on.
 */
public interface FeedbackCallback {

    void injectFeedbackFragment(FeedbackFragment fragment);
}
