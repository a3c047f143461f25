/*
 * Dispatches one decoded call to SharedPreferencesApi. The handler's kind picks the method, and
 * the arguments are read from the list by position.
 */
package sharedpreferences;

import app.platform.channels.StreamCallbackHandler;

import java.util.List;

public final class SharedPreferencesHandler extends StreamCallbackHandler {
    public SharedPreferencesHandler(SharedPreferencesApi api, int index) {
        super(api, index);
    }

    @Override
    protected Object invoke(List args) {
        SharedPreferencesApi api = (SharedPreferencesApi) owner;
        // Element 0 is the key for kinds 0 to 6 and the prefix for clear and getAll; element 1 is
        // the value or the allow list.
        String key = (String) args.get(0);
        return switch (kind) {
            case 0 -> api.remove(key);
            case 1 -> api.setBool(key, (Boolean) args.get(1));
            case 2 -> api.setString(key, (String) args.get(1));
            // setInt takes a Long, so the second element goes through number before the call.
            case 3 -> api.setInt(key, number(args.get(1)));
            case 4 -> api.setDouble(key, (Double) args.get(1));
            case 5 -> api.setEncodedStringList(key, (String) args.get(1));
            case 6 -> api.setDeprecatedStringList(key, (List) args.get(1));
            case 7 -> api.clear(key, (List) args.get(1));
            // Kind 8, and any kind not matched above, reaches getAll.
            default -> api.getAll(key, (List) args.get(1));
        };
    }
}
