/*
 * Holds a log level and renders it as LogEvent(level=N).
 */
package logging.event;

public final class LogEvent {
    public final int level;

    public LogEvent(int level) {
        this.level = level;
    }

    @Override
    public String toString() {
        return "LogEvent(level=" + level + ")";
    }
}
