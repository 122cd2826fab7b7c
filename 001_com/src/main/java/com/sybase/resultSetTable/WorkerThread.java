package com.sybase.resultSetTable;

/**
 * Runs the fetching of result set rows away from the event dispatch thread.
 * The host may supply its own (for example the thread that owns the
 * connection); DefaultWorkerThread is used otherwise.
 */
public interface WorkerThread
{
    /**
     * Runs the task on the worker thread; returns at once.
     */
    public void execute(Runnable task);
}
