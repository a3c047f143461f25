/*
 * Methods that the storage handler calls, one per index of FirebaseStorageHandler's kind switch,
 * with argument order fixed by that switch.
 */
package firebasestorage;

import java.util.Map;

/**
 * The storage host API: app and reference are the maps the other side sends; handle names a task.
 */
public interface FirebaseStorageApi {
    /**
     * Takes the path as a String, not as a reference map.
     */
    Map getReferencebyPath(Map app, String path, String bucket);

    byte[] referenceGetData(Map app, Map reference, Long maxSize);

    /**
     * Upload methods take the task handle as their last argument.
     */
    String referencePutData(Map app, Map reference, byte[] data, Map metadata, Long handle);

    String referencePutString(Map app, Map reference, String data, Long format, Map metadata, Long handle);

    String referencePutFile(Map app, Map reference, String filePath, Map metadata, Long handle);

    String referenceDownloadFile(Map app, Map reference, String filePath, Long handle);

    Map referenceUpdateMetadata(Map app, Map reference, Map metadata);

    /**
     * Task methods identify the task only by its handle.
     */
    Map taskPause(Map app, Long handle);

    Map taskResume(Map app, Long handle);

    Map taskCancel(Map app, Long handle);

    /**
     * The retry setters and useStorageEmulator return nothing; the handler answers them with null.
     */
    void setMaxOperationRetryTime(Map app, Long time);

    void setMaxUploadRetryTime(Map app, Long time);

    void setMaxDownloadRetryTime(Map app, Long time);

    void useStorageEmulator(Map app, String host, Long port);

    void referenceDelete(Map app, Map reference);

    String referenceGetDownloadURL(Map app, Map reference);

    Map referenceGetMetaData(Map app, Map reference);

    Map referenceList(Map app, Map reference, Map options);

    Map referenceListAll(Map app, Map reference);
}
