package sdk.core.internal.runner.thread.handler;

import androidx.annotation.AnyThread;

import java.util.concurrent.Executor;

/**
 * Runs tasks, such as listener notifications, off the caller's thread: execute(Runnable).
 */
@AnyThread
public interface TaskRunner extends Executor {
}
