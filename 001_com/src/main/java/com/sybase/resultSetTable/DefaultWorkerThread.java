package com.sybase.resultSetTable;

/**
 * The WorkerThread used when the host supplies none: each task runs on a
 * new daemon thread; an exception it raises goes to the table's listeners.
 */
class DefaultWorkerThread implements WorkerThread
{
    private final ResultSetTable _table;

    private DefaultWorkerThread(ResultSetTable table)
    {
        _table = table;
    }

    static WorkerThread create(ResultSetTable table)
    {
        return new DefaultWorkerThread(table);
    }

    public void execute(final Runnable task)
    {
        // Each task gets its own new thread, so nothing queues tasks and two may run at the same
        // time.
        Thread thread = new Thread(new Runnable() {
            public void run()
            {
                try
                {
                    task.run();
                }
                catch (RuntimeException e)
                {
                    // Only runtime exceptions reach the listeners; an Error ends the thread with
                    // the usual handling.
                    if (_table != null)
                    {
                        _table.notifyFetcherException(e);
                    }
                }
            }
        }, "ResultSetTable fetcher"); //NOI18N
        // Daemon, so a fetch still running does not keep the virtual machine from exiting.
        thread.setDaemon(true);
        thread.start();
    }
}
