/*
 * Runnable that DeeplinkProcessor hands to its task runner to queue the processor itself as a
 * device command when install attribution is not yet fetched.
 */
package tracker.deeplink.process;

import androidx.annotation.WorkerThread;

public class DeeplinkTaskRunner implements Runnable {

    public final DeeplinkProcessor processor;

    public DeeplinkTaskRunner(DeeplinkProcessor processor) {
        this.processor = processor;
    }

    @WorkerThread
    @Override
    public final void run() {
        processor.jobQueue.queueDeviceCommand(processor);
    }
}
