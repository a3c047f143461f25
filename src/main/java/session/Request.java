package session;

// done once the link has carried it out; failure holds what stopped it.
public final class Request {
    public boolean done;
    public Throwable failure;
}
