package huawei.referrer;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import app.json.JsonObjectView;

/**
 * An object that may contain a Huawei referrer result.
 */
@AnyThread
public interface ReferrerSource {
    /**
     * Returns a boolean indicating if the referrer is ready.
     */
    boolean isReady();
    
    /**
     * Creates a JSON view of the referrer.
     *
     * @return A JSON view of the referrer.
     */
    @NonNull
    JsonObjectView toJson();
}
