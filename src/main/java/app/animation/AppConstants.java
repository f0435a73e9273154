/*
 * Holds a device identifier in one static field for the whole process; it stays null until
 * something assigns it.
 */
package app.animation;

public class AppConstants {

    public static String deviceId;
}
