/*
 * Lets an object be handed its parent Controller, or null.
 */
package app.push.controller;

import androidx.annotation.AnyThread;
import androidx.annotation.Nullable;

@AnyThread
public interface ControllerAware {

    void setController(@Nullable Controller parent);

}
