package com.welredex.mllv;

/**
 * Receives the lines of the log files from a SyncIndexer, decides which
 * of them match, and hears when the index is done.
 */
interface SyncIndexerClient
{
   /** The line matches. */
   int MATCH = 1;
   /** The line does not match; the next line is looked at. */
   int SKIP = 2;
   /** The line, and the synchronization that holds it, are left out. */
   int REJECT = 3;

   /**
    * Tests one line for a line index.
    *
    * @param  line       The line.
    * @param  firstLine  The request line of the synchronization that holds
    *                    the line, or null when it is in none.
    */
   int accept(LogLineParser line, LogLineParser firstLine);

   /**
    * Tests one line of a synchronization for a synchronization index.
    *
    * @param  line  The line.
    * @param  sync  The synchronization that holds it.
    */
   int accept(LogLineParser line, SyncIndexer.Sync sync);

   /**
    * Called from the indexing thread when the index is complete.
    *
    * @param  count  The number of matching synchronizations, or lines for a
    *                line index.
    */
   void notifyIndexCreated(int count);
}
