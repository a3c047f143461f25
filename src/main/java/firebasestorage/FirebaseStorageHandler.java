/*
 * Dispatches one decoded storage call: kind, fixed at construction, picks the FirebaseStorageApi
 * method, and the argument list is unpacked by position for it. Methods that return nothing yield
 * null.
 */
package firebasestorage;

import app.platform.channels.StreamCallbackHandler;

import java.util.List;
import java.util.Map;

public final class FirebaseStorageHandler extends StreamCallbackHandler {
    public FirebaseStorageHandler(FirebaseStorageApi api, int index) {
        super(api, index);
    }

    @Override
    protected Object invoke(List args) {
        // owner must be a FirebaseStorageApi for this cast.
        FirebaseStorageApi api = (FirebaseStorageApi) owner;
        // Every kind reads the app map from index 0, so the list must not be empty.
        Map app = (Map) args.get(0);
        // Non-map values give null. Kinds 0 and 7 to 13 hold a path, handle, time or host at index
        // 1, so reference goes unused there; for example, kind 7 with [app, 5] calls
        // taskPause(app, number(5)).
        Map reference = args.get(1) instanceof Map ? (Map) args.get(1) : null;
        switch (kind) {
            case 0:
                return api.getReferencebyPath(app, (String) args.get(1), (String) args.get(2));
            case 1:
                return api.referenceGetData(app, reference, number(args.get(2)));
            case 2:
                return api.referencePutData(app, reference, (byte[]) args.get(2), (Map) args.get(3), number(args.get(4)));
            case 3:
                // Put-string arguments are data at 2, format at 3, metadata at 4 and handle at 5.
                return api.referencePutString(app, reference, (String) args.get(2), number(args.get(3)), (Map) args.get(4), number(args.get(5)));
            case 4:
                return api.referencePutFile(app, reference, (String) args.get(2), (Map) args.get(3), number(args.get(4)));
            case 5:
                return api.referenceDownloadFile(app, reference, (String) args.get(2), number(args.get(3)));
            case 6:
                return api.referenceUpdateMetadata(app, reference, (Map) args.get(2));
            case 7:
                return api.taskPause(app, number(args.get(1)));
            case 8:
                return api.taskResume(app, number(args.get(1)));
            case 9:
                return api.taskCancel(app, number(args.get(1)));
            case 10:
                api.setMaxOperationRetryTime(app, number(args.get(1)));
                return null;
            case 11:
                api.setMaxUploadRetryTime(app, number(args.get(1)));
                return null;
            case 12:
                api.setMaxDownloadRetryTime(app, number(args.get(1)));
                return null;
            case 13:
                api.useStorageEmulator(app, (String) args.get(1), number(args.get(2)));
                return null;
            case 14:
                api.referenceDelete(app, reference);
                return null;
            case 15:
                return api.referenceGetDownloadURL(app, reference);
            case 16:
                return api.referenceGetMetaData(app, reference);
            case 17:
                return api.referenceList(app, reference, (Map) args.get(2));
            // Kind 18 and any value outside 0 to 17, negatives included, land here.
            default:
                return api.referenceListAll(app, reference);
        }
    }
}
