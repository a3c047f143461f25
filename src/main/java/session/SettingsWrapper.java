package session;

import config.Settings;

import java.util.ArrayDeque;

// Runs steps one at a time in order on the thread that finds the queue idle; a step enqueued
// while another runs waits for it.
public final class SettingsWrapper implements SerialQueue {
    public final ArrayDeque<Runnable> steps = new ArrayDeque<>();
    public boolean running;

    public SettingsWrapper(Settings settings) {
    }

    @Override
    public void enqueue(Runnable step) {
        synchronized (this) {
            steps.add(step);
            if (running)
                return;
            running = true;
        }
        try {
            for (Runnable next; (next = next()) != null; )
                next.run();
        } catch (RuntimeException e) {
            synchronized (this) {
                running = false;
            }
            throw e;
        }
    }

    private synchronized Runnable next() {
        Runnable step = steps.poll();
        running = step != null;
        return step;
    }
}
