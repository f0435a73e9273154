package consent.status;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

/**
 * This represents the states that a consent can be in.
 */
@AnyThread
public enum ConsentStatus
{
    /**
     * No consent decision has been made.
     */
    NOT_ANSWERED( "not_answered" ),

    /**
     * A consent was made and it was positive.
     */
    GRANTED( "granted" ),

    /**
     * A consent was made and it was negative.
     */
    DECLINED( "declined" ),
    /**
     * The semicolon ends the constant list so the field and constructor can follow; new constants
     * go above it.
     */
    ;

    /**
     * This is the String representation of the enum.
     */
    @NonNull
    public final String value;

    ConsentStatus( @NonNull final String value )
    {
        // Holds the lowercase text for each constant, kept apart from name().
        this.value = value;
    }
}
