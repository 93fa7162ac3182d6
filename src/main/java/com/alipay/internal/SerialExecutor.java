/*
 * Runs QueuedTask objects in enqueue order on a single-thread pool. enqueue registers this object
 * as listener and starts a task only when none is active. onFinished clears the active task and
 * starts the next, so each completion chains the following task. Both are synchronized, guarding
 * the deque and activeTask.
 */
package com.alipay.internal;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SerialExecutor implements QueuedTask.Listener {
    private final ArrayDeque<QueuedTask> pendingQueue = new ArrayDeque<QueuedTask>();
    private QueuedTask activeTask = null;
    private final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>();
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, workQueue);

    private void runNext() {
        // Called only from synchronized methods; an empty deque leaves activeTask null, so the
        // next enqueue restarts the chain.
        activeTask = pendingQueue.poll();
        if (activeTask != null) {
            activeTask.executeOn(executor);
        }
    }

    @Override
    public synchronized void onFinished(QueuedTask task) {
        activeTask = null;
        runNext();
    }

    public synchronized void enqueue(final QueuedTask task) {
        task.setListener(this);
        pendingQueue.add(task);

        if (activeTask == null) {
            runNext();
        }
    }
}
