/*
 * Names a location: a Repo paired with a Path within it.
 */
package database;

import core.Path;
import core.Repo;

public record Reference(Repo repo, Path path) {
}
