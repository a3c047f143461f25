package tasks;

import app.platform.channels.EventChannelHandler;

// A step of the handler's session queue: runs its action.
public final class BoundTask implements Runnable {
    public Runnable action;

    public BoundTask(EventChannelHandler handler, Runnable action) {
        this.action = action;
    }

    @Override
    public void run() {
        action.run();
    }
}
