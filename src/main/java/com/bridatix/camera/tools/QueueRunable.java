package com.bridatix.camera.tools;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Moves items off the SDK callback thread: offer queues one, and a worker thread delivers each in
 * turn. Items are taken only between startRun and stopRun; stopRun also drops what is queued.
 * onDestoryI ends the worker for good. With a bound, the oldest item is dropped when the
 * delivery falls behind.
 */
public abstract class QueueRunable<T> implements Runnable {
    private final LinkedBlockingQueue<T> queue = new LinkedBlockingQueue<>();
    private final String name;
    private final int maxQueued;
    private volatile boolean running = false;
    private volatile boolean destroyed = false;
    private Thread worker;

    protected QueueRunable(String name, int maxQueued) {
        this.name = name;
        this.maxQueued = maxQueued;
    }

    /** Hands one item on, on the worker thread. */
    protected abstract void deliver(T item);

    public synchronized void startRun() {
        running = true;
        if (worker == null && !destroyed) {
            worker = new Thread(this, name);
            worker.start();
        }
    }

    public void stopRun() {
        running = false;
        queue.clear();
    }

    public synchronized void onDestoryI() {
        destroyed = true;
        running = false;
        queue.clear();
        if (worker != null) {
            worker.interrupt();
            worker = null;
        }
    }

    /** True while items are taken; callers skip copying their data otherwise. */
    protected boolean isRunning() {
        return running;
    }

    protected void offer(T item) {
        while (queue.size() >= maxQueued) {
            queue.poll();
        }
        queue.offer(item);
    }

    @Override
    public void run() {
        while (!destroyed) {
            T item;
            try {
                item = queue.poll(100, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                break;
            }
            if (item != null && running) {
                deliver(item);
            }
        }
    }
}
