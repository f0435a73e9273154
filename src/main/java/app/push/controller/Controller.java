/*
 * Empty marker type that ControllerAware objects accept as their parent.
 */
package app.push.controller;

import androidx.annotation.AnyThread;

@AnyThread
public interface Controller {
}
