package app.json;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import org.json.JSONObject;

/**
 * JsonObjectView class is a container of json items implemented as a thin wrapper around
 * org.json.JSONObject.
 *
 * <p>
 * Raw string keys can be used to manipulate items.
 *
 * <p>
 * <b>Note</b>: All methods are thread-safe.
 */
@AnyThread
public interface JsonObjectView {
    /**
     * Returns raw json string content or {@code "{}"} if {@link JSONObject#toString()}
     * is null for some reason.
     */
    @Override
    @NonNull
    String toString();

    /**
     * Returns wrapped raw "org.json.JSONObject" json object.
     */
    @NonNull
    JSONObject unwrap();

    /**
     * Returns completely copied json object.
     */
    @NonNull
    JsonObjectView copy();

    /**
     * Returns this json object wrapped in {@link JsonValue}.
     */
    @NonNull
    JsonValue asValue();

    /**
     * Returns json value wrapped in {@link JsonValue} class.
     * Returns {@code null} if {@code key} has no value and {@code allowNull} is FALSE.
     *
     * @param key       string key to obtain json value
     * @param allowNull if true, a missing value is returned as a wrapped json null
     */
    @Nullable
    JsonValue optJsonValue(@NonNull String key, boolean allowNull);

    /**
     * Returns the value mapped by `key` as a {@code String}.
     *
     * @param key         string key to obtain json value
     * @param fallback fallback value
     */
    @Nullable
    String getString(@NonNull String key, @Nullable String fallback);

    /**
     * Returns the value mapped by `key` as a {@code Boolean}.
     *
     * @param key         string key to obtain json value
     * @param fallback fallback value
     */
    @Nullable
    Boolean optBoolean(@NonNull String key, @Nullable Boolean fallback);

    /**
     * Returns the value mapped by `key` as an {@code Integer}.
     *
     * @param key         string key to obtain json value
     * @param fallback fallback value
     */
    @Nullable
    Integer optInt(@NonNull String key, @Nullable Integer fallback);

    /**
     * Returns the value mapped by `key` as a {@code Long}.
     *
     * @param key         string key to obtain json value
     * @param fallback fallback value
     */
    @Nullable
    Long optLong(@NonNull String key, @Nullable Long fallback);

    /**
     * Returns the value mapped by `key` as a {@code Double}.
     *
     * @param key         string key to obtain json value
     * @param fallback fallback value
     */
    @Nullable
    Double optDouble(@NonNull String key, @Nullable Double fallback);

    /**
     * Returns the value mapped by `key` as a {@code Float}.
     *
     * @param key         string key to obtain json value
     * @param fallback fallback value
     */
    @Nullable
    Float optFloat(@NonNull String key, @Nullable Float fallback);

    /**
     * Returns the value mapped by `key` as a {@link JsonArrayView}.
     *
     * @param key string key to obtain json array
     * @param allowFallback whether a fallback array may be returned
     */
    @Nullable
    JsonArrayView optJsonArray(@NonNull String key, boolean allowFallback);

    /**
     * Returns the value mapped by `key` as a {@link JsonObjectView}.
     *
     * @param key         string key to obtain json object
     * @param allowNullFallback whether a fallback object may be returned
     */
    @Nullable
    JsonObjectView optJsonObject(@NonNull String key, boolean allowNullFallback);

    /**
     * Returns the value mapped by `key` as a {@link JsonArrayView}, or {@code null}.
     *
     * @param key         string key to obtain json array
     * @param fallback fallback value
     */
    @Nullable
    JsonArrayView optArrayOrNull(@NonNull String key, @Nullable JsonArrayView fallback);

    /**
     * Returns a new list containing the keys of this json object.
     */
    @NonNull
    List<String> keys();

    /**
     * Returns a json object with the entries of {@code obj} whose values differ
     * from the values of this object.
     *
     * @param obj from this object diff will be calculated
     */
    @NonNull
    JsonObjectView difference(@NonNull JsonObjectView obj);

    /**
     * Returns json in a more readable way.
     * Returns `"{}"` on error.
     */
    @NonNull
    String toPrettyString();

    /**
     * Returns the total number of items in this object.
     */
    int length();

    /**
     * Compares json value by key and string/primitive/JsonObject/JsonArray value.
     *
     * @param key  object key
     * @param obj  value to compare with
     */
    boolean valueEquals(@NonNull String key, @NonNull Object obj);

    /**
     * Checks if json object has the `key`.
     *
     * @param key object key
     */
    boolean has(@NonNull String key);

    /**
     * Inserts a boolean at {@code key}.
     *
     * @param key object key
     * @param value value to be put
     */
    boolean putBoolean(@NonNull String key, boolean value);

    /**
     * Inserts an int at {@code key}.
     *
     * @param key object key
     * @param value value to be put
     */
    boolean putInt(@NonNull String key, int value);

    /**
     * Inserts a long at {@code key}.
     *
     * @param key object key
     * @param value value to be put
     */
    boolean putLong(@NonNull String key, long value);

    /**
     * Inserts a float at {@code key}.
     *
     * @param key object key
     * @param value value to be put
     */
    boolean putFloat(@NonNull String key, float value);

    /**
     * Inserts a double at {@code key}.
     *
     * @param key object key
     * @param value value to be put
     */
    boolean putDouble(@NonNull String key, double value);

    /**
     * Inserts a {@link String} at {@code key}.
     *
     * @param key object key
     * @param value value to be put
     */
    boolean putString(@NonNull String key, @NonNull String value);

    /**
     * Inserts a {@link JsonArrayView} at {@code key}.
     *
     * @param key object key
     * @param value value to be put
     */
    boolean putArray(@NonNull String key, @NonNull JsonArrayView value);

    /**
     * Inserts a {@link JsonObjectView} at {@code key}.
     *
     * @param key object key
     * @param value value to be put
     */
    boolean putObject(@NonNull String key, @NonNull JsonObjectView value);

    /**
     * Inserts a {@link JsonValue} at {@code key}.
     *
     * @param key object key
     * @param value value to be put
     */
    boolean putValue(@NonNull String key, @NonNull JsonValue value);

    /**
     * Inserts all elements of {@code source} JsonObjectView into this object.
     *
     * @param source values of this object will be copied into current object
     */
    void putAll(@NonNull JsonObjectView source);

    /**
     * Removes the element at given {@code key}.
     *
     * @param key object key
     */
    boolean remove(@NonNull String key);

    /**
     * Removes all elements from the json object.
     */
    void clear();
}
