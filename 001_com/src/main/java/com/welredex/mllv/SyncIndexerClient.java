package com.welredex.mllv;

/**
 * Chooses the log lines or synchronizations a SyncIndexer's index holds.
 * Each accept method returns 1 when the line matches, 2 to skip it and 3 to
 * reject it (and, for a synchronization, the whole synchronization).
 */
interface SyncIndexerClient {
   /**
    * For an index of lines: firstLine is the header line of the
    * synchronization the line belongs to, or null.
    */
   int accept(LogLineParser line, LogLineParser firstLine);

   /**
    * For an index of synchronizations: sync is the synchronization the line
    * belongs to.
    */
   int accept(LogLineParser line, SyncIndexer.Sync sync);

   /** The index is ready, with count entries. Called on the indexing thread. */
   void notifyIndexCreated(int count);
}
