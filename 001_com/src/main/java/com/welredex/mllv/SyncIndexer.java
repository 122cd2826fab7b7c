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
import java.util.Map;

/**
 * Reads MobiLink server log files, groups their lines into
 * synchronizations and builds the list of the synchronizations (or, for a
 * line index, of the lines) that a client accepts.
 *
 * A synchronization starts with a request line ("Request from ...") and
 * holds every later line that carries the same identifier, until another
 * request line uses it again.
 */
class SyncIndexer implements Runnable
{
   /**
    * One synchronization of the log.
    */
   static class Sync {
      private final LogLineParser _header;
      private final List<LogLineParser> _lines = new ArrayList<LogLineParser>();
      private char _status = LogLineParser.INFORMATION;

      Sync(LogLineParser header) {
         _header = header;
         add(header);
      }

      void add(LogLineParser line) {
         _lines.add(line);
         char type = line.getType();
         if (type == LogLineParser.ERROR ||
             (type == LogLineParser.WARNING && _status != LogLineParser.ERROR)) {
            _status = type;
         }
      }

      List<LogLineParser> getLines() {
         return _lines;
      }

      /** 'E' when a line is an error, else 'W' when one is a warning, else 'I'. */
      char getStatus() {
         return _status;
      }

      String getRemoteID() {
         return _header.getRemoteID();
      }

      String getUserName() {
         return _header.getUserName();
      }

      Date getStartTime() throws ParseException {
         return _header.getDate();
      }

      Date getEndTime() throws ParseException {
         return _lines.get(_lines.size() - 1).getDate();
      }

      /** The duration in whole seconds. */
      Integer getDuration() throws ParseException {
         return Integer.valueOf((int)((getEndTime().getTime() - getStartTime().getTime()) / 1000));
      }
   }

   private List<LogLineParser> _lines = new ArrayList<LogLineParser>();
   private List<Sync> _syncs = new ArrayList<Sync>();
   private Map<LogLineParser, Sync> _syncOfLine = new HashMap<LogLineParser, Sync>();
   private boolean _lineIndex;
   private boolean _valid = true;

   private volatile List<Object> _index = new ArrayList<Object>();
   private SyncIndexerClient _client;
   private Thread _thread;

   /**
    * Reads the log files.
    *
    * @param  logFiles   The files, in the order their lines are to be read.
    * @param  lineIndex  true to index lines, false to index synchronizations.
    */
   SyncIndexer(File[] logFiles, boolean lineIndex) throws IOException {
      _lineIndex = lineIndex;
      Map<String, Sync> open = new HashMap<String, Sync>();
      for (File file : logFiles) {
         BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
         try {
            LogLineParser last = null;
            String text;
            String lastText = null;
            while ((text = in.readLine()) != null) {
               if (text.length() == 0) {
                  continue;
               }
               LogLineParser line = new LogLineParser();
               try {
                  line.parse(text);
                  line.getDate();
               }
               catch (ParseException e) {
                  // A line of a multi-line message continues the line before it.
                  if (last == null) {
                     _valid = false;
                  }
                  else {
                     lastText = lastText + "\n" + text;
                     try {
                        last.parse(lastText);
                     }
                     catch (ParseException e2) {
                        _valid = false;
                     }
                  }
                  continue;
               }
               _lines.add(line);
               last = line;
               lastText = text;
               String id = line.getIdentifier();
               if (id == null) {
                  continue;
               }
               Sync sync;
               if (line.getMessage() != null && line.getRemoteID() != null) {
                  sync = new Sync(line);
                  _syncs.add(sync);
                  open.put(id, sync);
               }
               else {
                  sync = open.get(id);
                  if (sync != null) {
                     sync.add(line);
                  }
               }
               if (sync != null) {
                  _syncOfLine.put(line, sync);
               }
            }
         }
         finally {
            in.close();
         }
      }
   }

   /**
    * false when a log file holds text that is not a log line.
    */
   boolean isLogFileValid() {
      return _valid;
   }

   /** Every synchronization of the files, in the order they started. */
   List<Sync> getSyncs() {
      return _syncs;
   }

   /**
    * Builds the index on a thread of its own, asking the client about each
    * line; the client hears of the result through notifyIndexCreated.
    */
   void createIndex(SyncIndexerClient client) throws IOException {
      interrupt();
      _client = client;
      _index = new ArrayList<Object>();
      _thread = new Thread(this, "SyncIndexer");
      _thread.setDaemon(true);
      _thread.start();
   }

   public void run() {
      SyncIndexerClient client = _client;
      List<Object> index = new ArrayList<Object>();
      if (_lineIndex) {
         for (LogLineParser line : _lines) {
            if (Thread.currentThread().isInterrupted()) {
               return;
            }
            Sync sync = _syncOfLine.get(line);
            if (client.accept(line, sync == null ? null : sync._header) == SyncIndexerClient.MATCH) {
               index.add(line);
            }
         }
      }
      else {
         for (Sync sync : _syncs) {
            if (Thread.currentThread().isInterrupted()) {
               return;
            }
            boolean match = false;
            for (LogLineParser line : sync.getLines()) {
               int result = client.accept(line, sync);
               if (result == SyncIndexerClient.REJECT) {
                  match = false;
                  break;
               }
               match |= (result == SyncIndexerClient.MATCH);
            }
            if (match) {
               index.add(sync);
            }
         }
      }
      _index = index;
      client.notifyIndexCreated(index.size());
   }

   /** Stops an index that is being built. */
   void interrupt() {
      if (_thread != null) {
         _thread.interrupt();
         _thread = null;
      }
   }

   void destroy() {
      interrupt();
      _lines = null;
      _syncs = null;
      _syncOfLine = null;
      _index = new ArrayList<Object>();
      _client = null;
   }

   int getSyncCount() {
      return _index.size();
   }

   Sync getSync(int row) {
      return (Sync)_index.get(row);
   }

   char getSyncStatus(int row) {
      return getSync(row).getStatus();
   }

   Date getSyncStartTime(int row) throws ParseException {
      return getSync(row).getStartTime();
   }

   Integer getSyncDuration(int row) throws ParseException {
      return getSync(row).getDuration();
   }

   String getSyncUserName(int row) {
      return getSync(row).getUserName();
   }

   String getSyncRemoteID(int row) {
      return getSync(row).getRemoteID();
   }

   /** The number of lines in a line index. */
   int getLineCount() {
      return _index.size();
   }

   LogLineParser getLine(int row) {
      return (LogLineParser)_index.get(row);
   }
}
