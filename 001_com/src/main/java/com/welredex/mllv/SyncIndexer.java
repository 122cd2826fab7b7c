package com.welredex.mllv;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Reads the synchronization server's log files, groups their lines into synchronizations
 * and builds, on its own thread, the index of the lines or synchronizations
 * a SyncIndexerClient accepts.
 *
 * A synchronization starts with a "Request from" line and holds the lines
 * that carry its identifier (the number in angle brackets) until the next
 * request with that identifier. A line that does not start with a type and
 * a timestamp continues the message of the line before it.
 */
class SyncIndexer {

   /** One synchronization of the log. */
   static class Sync {
      /**
       * The header is the "Request from" line; its remote ID and user name stand for the whole
       * synchronization.
       */
      private final LogLineParser _header;
      private final int _firstLine;
      /**
       * Lines of other synchronizations may fall between the first and last line.
       */
      private int _lastLine;
      /**
       * Only rises: information to warning to error, never back.
       */
      private char _status = LogLineParser.INFORMATION;

      Sync(LogLineParser header, int firstLine) {
         _header = header;
         _firstLine = firstLine;
         _lastLine = firstLine;
      }

      String getRemoteID() {
         return _header.getRemoteID();
      }

      String getUserName() {
         return _header.getUserName();
      }

      LogLineParser getHeader() {
         return _header;
      }
   }

   private final boolean _lineIndex;
   /**
    * _lines, _rawLines and _lineSync are kept parallel: index i in each is the same log line.
    */
   private final List<LogLineParser> _lines = new ArrayList<LogLineParser>();
   private final List<String> _rawLines = new ArrayList<String>();
   /**
    * Null for lines that belong to no synchronization.
    */
   private final List<Sync> _lineSync = new ArrayList<Sync>();
   private final List<Sync> _syncs = new ArrayList<Sync>();
   private boolean _valid = true;
   /**
    * Replaced whole by the indexer thread, so readers see either the old index or the new one.
    */
   private volatile List<Integer> _index = new ArrayList<Integer>();
   private volatile boolean _interrupted = false;
   private Thread _thread = null;

   /**
    * Reads the files, in the order given.
    *
    * @param lineIndex true for an index of lines, false for an index of
    *  synchronizations
    */
   SyncIndexer(File[] logFiles, boolean lineIndex) throws IOException {
      _lineIndex = lineIndex;
      HashMap<String, Sync> current = new HashMap<String, Sync>();
      for (File file : logFiles) {
         BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
         try {
            String text;
            while ((text = reader.readLine()) != null) {
               addLine(text, current);
            }
         }
         finally {
            reader.close();
         }
      }
      // A file set with no readable log line is reported invalid.
      if (_lines.isEmpty()) {
         _valid = false;
      }
   }

   private void addLine(String text, HashMap<String, Sync> current) {
      LogLineParser line = new LogLineParser();
      try {
         line.parse(text);
         // Parsing the date here makes a line with a bad timestamp count as a continuation, not a
         // line of its own.
         line.getDate();
      }
      catch (ParseException e) {
         // Blank lines are dropped and don't mark the files invalid.
         if (text.trim().length() == 0) {
            return;
         }
         // Text before the first log line can't continue anything.
         if (_lines.isEmpty()) {
            _valid = false;
            return;
         }
         // Continues the message of the line before
         int last = _lines.size() - 1;
         String raw = _rawLines.get(last) + "\n" + text;
         _rawLines.set(last, raw);
         try {
            // The joined text is parsed again, so the message keeps every continued line.
            _lines.get(last).parse(raw);
         }
         catch (ParseException e2) {
            _valid = false;
         }
         return;
      }
      int index = _lines.size();
      Sync sync = null;
      String id = line.getIdentifier();
      if (id != null) {
         // A line with a message and remote ID opens a new synchronization. A later one with the
         // same identifier takes it over from then on.
         if (line.getMessage() != null && line.getRemoteID() != null) {
            sync = new Sync(line, index);
            _syncs.add(sync);
            current.put(id, sync);
         }
         else {
            sync = current.get(id);
         }
      }
      if (sync != null) {
         sync._lastLine = index;
         char type = line.getType();
         if (type == LogLineParser.ERROR
             || (type == LogLineParser.WARNING && sync._status != LogLineParser.ERROR)) {
            sync._status = type;
         }
      }
      _lines.add(line);
      _rawLines.add(text);
      _lineSync.add(sync);
   }

   /** false if the files hold no log lines or a line that can't be read. */
   boolean isLogFileValid() {
      return _valid;
   }

   /**
    * Builds the index of what the client accepts, on a new thread; the
    * client is told when it is ready.
    */
   void createIndex(final SyncIndexerClient client) throws IOException {
      // The previous build is stopped and joined first, so only one thread ever writes _index.
      interrupt();
      _interrupted = false;
      _thread = new Thread(new Runnable() {
         public void run() {
            List<Integer> index = _lineIndex ? indexLines(client) : indexSyncs(client);
            // A build stopped part way is discarded; the client is not told.
            if (!_interrupted) {
               _index = index;
               client.notifyIndexCreated(index.size());
            }
         }
      }, "SyncIndexer");
      _thread.setDaemon(true);
      _thread.start();
   }

   private List<Integer> indexLines(SyncIndexerClient client) {
      List<Integer> index = new ArrayList<Integer>();
      for (int i = 0; i < _lines.size() && !_interrupted; i++) {
         Sync sync = _lineSync.get(i);
         int result = client.accept(_lines.get(i), sync == null ? null : sync.getHeader());
         if (result == 1) {
            index.add(Integer.valueOf(i));
         }
      }
      return index;
   }

   private List<Integer> indexSyncs(SyncIndexerClient client) {
      List<Integer> index = new ArrayList<Integer>();
      for (int s = 0; s < _syncs.size() && !_interrupted; s++) {
         Sync sync = _syncs.get(s);
         // Lines of other synchronizations in this range are skipped.
         for (int i = sync._firstLine; i <= sync._lastLine; i++) {
            if (_lineSync.get(i) != sync) {
               continue;
            }
            int result = client.accept(_lines.get(i), sync);
            // One accepted line admits the synchronization; a result of 3 ends its lines without
            // admitting it.
            if (result == 1) {
               index.add(Integer.valueOf(s));
            }
            if (result != 2) {
               break;
            }
         }
      }
      return index;
   }

   /** Stops building the index. */
   void interrupt() {
      _interrupted = true;
      if (_thread != null) {
         try {
            _thread.join();
         }
         catch (InterruptedException e) {
            Thread.currentThread().interrupt();
         }
         _thread = null;
      }
   }

   void destroy() {
      interrupt();
      _lines.clear();
      _rawLines.clear();
      _lineSync.clear();
      _syncs.clear();
   }

   /** All synchronizations read, in log order. */
   List<Sync> getAllSyncs() {
      return _syncs;
   }

   /** The number of lines or synchronizations in the index. */
   int getSyncCount() {
      return _index.size();
   }

   /** The line at a row of a line index. */
   LogLineParser getLine(int row) {
      return _lines.get(_index.get(row).intValue());
   }

   private Sync getSync(int row) {
      return _syncs.get(_index.get(row).intValue());
   }

   /** 'E' if a line of the synchronization is an error, 'W' if one is a warning, else 'I'. */
   char getSyncStatus(int row) {
      return getSyncStatus(getSync(row));
   }

   char getSyncStatus(Sync sync) {
      return sync._status;
   }

   Date getSyncStartTime(int row) throws ParseException {
      return getSync(row)._header.getDate();
   }

   /** The seconds from the first to the last line of the synchronization. */
   Integer getSyncDuration(int row) throws ParseException {
      // Whole seconds from header to last line; 1500 ms gives 1.
      Sync sync = getSync(row);
      return Integer.valueOf((int) ((getSyncEndTime(sync).getTime() - sync._header.getDate().getTime()) / 1000));
   }

   Date getSyncEndTime(Sync sync) throws ParseException {
      return _lines.get(sync._lastLine).getDate();
   }

   String getSyncUserName(int row) {
      return getSync(row).getUserName();
   }

   String getSyncRemoteID(int row) {
      return getSync(row).getRemoteID();
   }
}
