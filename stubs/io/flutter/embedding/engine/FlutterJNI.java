// Stand-in for the Flutter engine's native bridge: keeps the last semantics action dispatched to
// it in public fields.
package io.flutter.embedding.engine;

import io.flutter.view.d_2;

public class FlutterJNI {
    public int nodeId;
    public d_2 action;
    public Object args;

    public void dispatchSemanticsAction(int nodeId, d_2 action) {
        dispatchSemanticsAction(nodeId, action, null);
    }

    public void dispatchSemanticsAction(int nodeId, d_2 action, Object args) {
        this.nodeId = nodeId;
        this.action = action;
        this.args = args;
    }
}
