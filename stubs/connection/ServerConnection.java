// Stands in for the realtime-database server connection: keeps each request; a host or a
// test answers it by calling its callback.
package connection;

import core.Path;
import java.util.ArrayList;
import java.util.List;
import snapshot.Node;

public final class ServerConnection {
    public record Request(Path path, Node data, RequestResultCallback callback) {
    }

    public final List<Request> requests = new ArrayList<>();

    public void send(Path path, Node data, RequestResultCallback callback) {
        requests.add(new Request(path, data, callback));
    }
}
