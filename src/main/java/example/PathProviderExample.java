/*
 * main drives one in-process round trip over a DartMessenger. The API methods below are reached
 * only through the handlers that setUpPathProviderApi installs for this instance.
 */
package example;

import dart.DartMessenger;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import app.pigeon.PigeonHelpers;

import pathprovider.PathProviderApi;
import pathprovider.PathProviderCodec;

/**
 * Sets up the path provider channels on the platform's end of the messenger, sends
 * getTemporaryPath from the other side's end, and prints the decoded reply.
 */
public final class PathProviderExample implements PathProviderApi {
    public static void main(String[] args) throws Exception {
        DartMessenger messenger = new DartMessenger();
        // Registration comes before the send, so the call has a handler to reach.
        PigeonHelpers.setUpPathProviderApi(messenger, new PathProviderExample());
        CompletableFuture<Object> reply = new CompletableFuture<>();
        // The call carries null, encoded, as its arguments; the reply callback decodes the bytes
        // and completes the future.
        messenger.peer.send("dev.flutter.pigeon.path_provider_android.PathProviderApi.getTemporaryPath",
                PathProviderCodec.INSTANCE.encodeMessage(null),
                bytes -> reply.complete(PathProviderCodec.INSTANCE.decodeMessage(bytes)));
        // get has no timeout, so main blocks until the reply callback runs.
        System.out.println("getTemporaryPath replied " + reply.get());
    }

    @Override
    public String getTemporaryPath() {
        // The answer is the JVM's java.io.tmpdir property.
        return System.getProperty("java.io.tmpdir");
    }

    @Override
    public String getApplicationSupportPath() {
        // This and each remaining path lookup return null.
        return null;
    }

    @Override
    public String getApplicationDocumentsPath() {
        return null;
    }

    @Override
    public String getApplicationCachePath() {
        return null;
    }

    @Override
    public String getExternalStoragePath() {
        return null;
    }

    @Override
    public List<String> getExternalCachePaths() {
        return null;
    }

    @Override
    public List<String> getExternalStoragePaths(Long directory) {
        return null;
    }
}
