/*
 * Stores a given environment-check script as web_check_env_js_file.txt in the SDK's shared "other"
 * directory, as a Runnable meant for a thread or executor; running it removes any earlier file
 * before writing the new bytes.
 */
package com.mbridge.msdk.core.webjs;

import com.mbridge.msdk.foundation.same.directory.DirectoryManager;
import com.mbridge.msdk.foundation.same.directory.DirectoryType;
import com.mbridge.msdk.foundation.tools.FileUtils;
import com.mbridge.msdk.foundation.tools.Logger;

import java.io.File;

public final class WebCheckEnvJsWriter implements Runnable {

    private final WebCheckEnvController owner;

    private final String content;

    public WebCheckEnvJsWriter(WebCheckEnvController controller, String content) {
        this.owner = controller;
        this.content = content;
    }

    // Replaces the cached environment-check script in the shared "other" directory.
    @Override
    public void run() {
        try {
            String projectDir = DirectoryManager.getPath(DirectoryType.MBRIDGE_OTHER);
            File file = new File(projectDir, "web_check_env_js_file.txt");
            if (file.exists()) file.delete();
            FileUtils.writeBytes(content.getBytes(), file);
        } catch (Exception e) {
            // Any failure, including null content or an unavailable directory, is only logged
            // under the controller's tag and never rethrown.
            Logger.log(WebCheckEnvController.getTag(), e.getMessage());
        }
    }
}
