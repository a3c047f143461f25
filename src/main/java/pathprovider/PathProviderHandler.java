/*
 * Calls the PathProviderApi method selected by kind and returns its result.
 */
package pathprovider;

import app.platform.channels.StreamCallbackHandler;

import java.util.List;

public final class PathProviderHandler extends StreamCallbackHandler {
    public PathProviderHandler(PathProviderApi api, int index) {
        super(api, index);
    }

    @Override
    protected Object invoke(List args) {
        // owner must be a PathProviderApi for this cast.
        PathProviderApi api = (PathProviderApi) owner;
        return switch (kind) {
            case 0 -> api.getTemporaryPath();
            case 1 -> api.getApplicationSupportPath();
            case 2 -> api.getApplicationDocumentsPath();
            case 3 -> api.getApplicationCachePath();
            case 4 -> api.getExternalStoragePath();
            case 5 -> api.getExternalCachePaths();
            // Any kind beyond 0 to 5 lands here, and only this case reads args, which must have an
            // element at index 0.
            default -> api.getExternalStoragePaths(number(args.get(0)));
        };
    }
}
