package app.json.annotations;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation is used to configure json mapping for fields.
 * <p>
 * <b>{@link #key()}</b> - json key of the field<p>
 * <b>{@link #allowNull()}</b> - whether a null value is allowed<p>
 * <b>{@link #interfaceImplType()}</b> - concrete class for a field of interface type<p>
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FieldMapping {
    /**
     * Should json extract method allow null value or not.
     */
    boolean allowNull() default false;

    /**
     * If this field has an interface type, set this property to the concrete class
     * to use for it.
     */
    @Nullable
    Class<?> interfaceImplType() default void.class;

    /**
     * JSON key
     */
    @NonNull
    String key();
}
