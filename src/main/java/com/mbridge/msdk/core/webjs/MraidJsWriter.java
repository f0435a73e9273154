/*
 * Wraps one script string in a Runnable so it can go to a thread or executor; on run it deletes
 * any existing mraid_js.txt in the SDK's shared "other" directory, then writes the new content
 * there.
 */
package com.mbridge.msdk.core.webjs;

import com.mbridge.msdk.foundation.same.directory.DirectoryManager;
import com.mbridge.msdk.foundation.same.directory.DirectoryType;
import com.mbridge.msdk.foundation.tools.FileUtils;
import com.mbridge.msdk.foundation.tools.Logger;

import java.io.File;

public final class MraidJsWriter implements Runnable {

    private final MraidJSController owner;

    private final String content;

    public MraidJsWriter(MraidJSController controller, String content) {
        this.owner = controller;
        this.content = content;
    }

    // Replaces the cached MRAID script in the shared "other" directory.
    @Override
    public void run() {
        try {
            String projectDir = DirectoryManager.getPath(DirectoryType.MBRIDGE_OTHER);
            File file = new File(projectDir, "mraid_js.txt");
            if (file.exists()) file.delete();
            // getBytes() with no argument encodes with the platform default charset, so a null
            // content throws here and is caught below.
            FileUtils.writeBytes(content.getBytes(), file);
        } catch (Exception e) {
            Logger.log("MraidJSController", e.getMessage());
        }
    }
}
