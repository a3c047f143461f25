/*
 * Binds a listener to its Repo and query; equality drives removal.
 */
package core;

import view.QuerySpec;

public record ValueRegistration(Repo repo, Object listener, QuerySpec spec) {
}
