package app.json;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;

/**
 * JsonArrayView class is a container of json items implemented as a thin wrapper around
 * org.json.JSONArray.
 *
 * <p>
 * <b>Note</b>: All methods are thread-safe.
 */
@AnyThread
public interface JsonArrayView {
    /**
     * Returns json in a human readable way.
     */
    @NonNull
    String toPrettyString();

    /**
     * Returns the element at {@code index} as a {@code String}.
     *
     * @param index index of the array element to return
     * @param fallback fallback value
     */
    @Nullable
    String optString(int index, @Nullable String fallback);

    /**
     * Returns the element at {@code index} as a {@code Boolean}.
     *
     * @param index index of the array element to return
     * @param fallback fallback value
     */
    @Nullable
    Boolean optBoolean(int index, @Nullable Boolean fallback);

    /**
     * Returns the element at {@code index} as an {@code Integer}.
     *
     * @param index index of the array element to return
     * @param fallback fallback value
     */
    @Nullable
    Integer optInt(int index, @Nullable Integer fallback);

    /**
     * Returns the element at {@code index} as a {@code Long}.
     *
     * @param index index of the array element to return
     * @param fallback fallback value
     */
    @Nullable
    Long optLong(int index, @Nullable Long fallback);

    /**
     * Returns the element at {@code index} as a {@code Double}.
     *
     * @param index index of the array element to return
     * @param fallback fallback value
     */
    @Nullable
    Double optDouble(int index, @Nullable Double fallback);

    /**
     * Returns the element at {@code index} as a {@code Float}.
     *
     * @param index index of the array element to return
     * @param fallback fallback value
     */
    @Nullable
    Float optFloat(int index, @Nullable Float fallback);

    /**
     * Returns the element at {@code index} as a {@link JsonArrayView}.
     *
     * @param index index of the array element to return
     * @param allowFallback whether a fallback array may be returned
     */
    @Nullable
    JsonArrayView optJsonArray(int index, boolean allowFallback);

    /**
     * Returns the element at {@code index} as a {@link JsonObjectView}.
     *
     * @param index index of the array element to return
     * @param allowNullFallback whether a fallback object may be returned
     */
    @Nullable
    JsonObjectView optJsonObject(int index, boolean allowNullFallback);

    /**
     * Returns true if this array contains an element equal to {@code obj}. If obj
     * is a {@link JsonValue}, elements are wrapped before they are compared.
     *
     * @param obj the element to check for
     */
    boolean contains(@NonNull Object obj);

    /**
     * Adds {@code obj} into array. If {@code distinct} is FALSE, then obj won't be added
     * if equal obj already exists in array.
     *
     * @param obj the element to add
     * @param distinct if FALSE, an obj equal to an existing element is not added
     */
    boolean addString(@NonNull String obj, boolean distinct);

    /**
     * Removes the specified {@code index} element from array.
     *
     * @param index element at this index will be removed
     */
    boolean remove(int index);

    /**
     * Returns the number of items in this array.
     */
    int length();

    /**
     * Returns raw "org.json.JSONArray" json object.
     */
    @NonNull
    JSONArray unwrap();
}
