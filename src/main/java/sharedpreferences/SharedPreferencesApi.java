/*
 * Preference operations that SharedPreferencesHandler calls on the host side. Each returns a
 * Boolean except getAll, which returns a map of entries. Integers arrive as Long, and clear and
 * getAll take a prefix and an allow list.
 */
package sharedpreferences;

import java.util.List;
import java.util.Map;

public interface SharedPreferencesApi {
    Boolean remove(String key);

    Boolean setBool(String key, Boolean value);

    Boolean setString(String key, String value);

    Boolean setInt(String key, Long value);

    Boolean setDouble(String key, Double value);

    Boolean setEncodedStringList(String key, String value);

    Boolean setDeprecatedStringList(String key, List<String> value);

    Boolean clear(String prefix, List<String> allowList);

    Map<String, Object> getAll(String prefix, List<String> allowList);
}
