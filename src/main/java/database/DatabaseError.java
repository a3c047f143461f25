/*
 * Holds an error code and message; Repo.errorFromStatus builds these.
 */
package database;

public final class DatabaseError {
    public final int code;
    public final String message;

    public DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
