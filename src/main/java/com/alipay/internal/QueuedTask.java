package com.alipay.internal;

import java.util.concurrent.Executor;

/**
 * A task that runs its work on an executor and then tells its listener it has finished.
 */
public abstract class QueuedTask {

    public interface Listener {
        void onFinished(QueuedTask task);
    }

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The listener is told even when the work throws.
     */
    public void executeOn(Executor executor) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    doWork();
                } finally {
                    if (listener != null) {
                        listener.onFinished(QueuedTask.this);
                    }
                }
            }
        });
    }

    protected abstract void doWork();
}
