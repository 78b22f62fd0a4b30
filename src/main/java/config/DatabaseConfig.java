/*
 * Shared constants for the SQLite helpers and for avatar backgrounds in the party and lawyer
 * lists.
 */
package config;

/**
 * Name and version of the bundled SQLite database that every helper opens, and the avatar
 * colours of the party and lawyer lists (white letters are drawn on them).
 */
public class DatabaseConfig {

    public static final String DATABASE_NAME = "casediary.db";

    public static final int DATABASE_VERSION = 1;

    /**
     * Ten entries, so any index used to pick one must lie in 0 to 9.
     */
    public static final String[] colors = {
            "#C62828", "#AD1457", "#6A1B9A", "#4527A0", "#283593",
            "#1565C0", "#00695C", "#2E7D32", "#BF360C", "#4E342E"
    };
}
