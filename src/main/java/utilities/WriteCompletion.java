/*
 * Callback told when a write finishes, receiving an error and a reference.
 */
package utilities;

import database.DatabaseError;
import database.Reference;

public interface WriteCompletion {
    void onComplete(DatabaseError error, Reference ref);
}
