/*
 * Generates a framed HTML documentation site from an SQLDoc DOM document. write creates the output
 * directory and then runs writeIndex, writeList and writeDetails in that order. index.html holds a
 * frameset whose left frame loads procList.html, while the right frame starts empty. The list and
 * detail pages come from bundled XSLT stylesheets applied to the DOM, with localized headings
 * added under a LOCALIZE element. In multi-page mode the detail transform goes to a temporary XML
 * file, which the MySAXHandler inner class parses to write one file per database object; progress
 * flows through the shared _status counter to an optional ProgressReporter.
 */
package com.sybase.sqldoc.html;

import com.sybase.sqldoc.DocumentWriter;
import com.sybase.sqldoc.ProgressReporter;
import com.sybase.sqldoc.SQLDoc;
import com.sybase.sqldoc.SQLDocConstants;
import com.sybase.sqldoc.SQLDocException;
import com.sybase.sqldoc.SQLDocResourcesBase;
import com.sybase.util.FileUtil;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HTMLWriter implements DocumentWriter {
  
  /**
   * The XPath object, resource bundle and transformer factory are created once here and reused by
   * every later write call.
   */
  public HTMLWriter(boolean singlePage, boolean sortByName) {
    _isSinglePage = singlePage;
    _sortByName = sortByName;
    XPathFactory xPathFact = XPathFactory.newInstance();
    _xpath = xPathFact.newXPath();
    _res = SQLDocResourcesBase.getBundle();
    _transFact = TransformerFactory.newInstance();
  }

  /**
   * startStatus is the progress value this writer starts counting from, and each stage advances
   * _status from there. A null reporter leaves any reporter set by an earlier call in place; with
   * none at all, logging and progress are skipped. XPath failures are wrapped with true as the
   * second SQLDocException argument, while transform failures and running out of memory are
   * wrapped with false.
   */
  public void write(Document doc, File workingDir, ProgressReporter reporter, int startStatus) 
  throws InterruptedException, SQLDocException {
      
    checkInterrupted();
    _status = startStatus;
    if (reporter != null)
      _reporter = reporter;
    _dir = workingDir;
    // mkdirs also creates missing parent directories. If the directory still cannot be made, the
    // error surfaces later when the first file is opened for writing.
    if (!_dir.exists())
      _dir.mkdirs();
    log(_res.get("MSG_WRITING_HTML_START"));
    
    try {
      writeIndex(doc);
      writeList(doc);
      writeDetails(doc);
    } catch (XPathExpressionException e) {
      throw new SQLDocException(e, true);
    } catch (TransformerException e) {
      throw new SQLDocException(e, false);
    } catch (OutOfMemoryError e) {
      throw new SQLDocException(e, false);
    }

    log(_res.getFormatted("MSG_WRITING_HTML_DONE", "index.html"));
    if (_reporter != null)
      _reporter.done();
  }

  /**
   * Values are capped at 99, and completion is signalled separately through done() at the end of
   * write. A value equal to _lastStatus is skipped without reaching the reporter.
   */
  private void updateStatus(int newStatus) {
    if (_reporter != null) {
      if (_lastStatus == newStatus) {
        // don't need to keep updating...
        return;
      }
      
      if (newStatus > 99)
        newStatus = 99;
      
      _reporter.setProgress(newStatus);
    }
    
  }
  
  private void log(String msg) {
    if (null != _reporter) {
      _reporter.setStatusString(msg);
    }
  }
  
  /**
   * Builds index.html as a fixed two-frame page: procList.html in the left quarter, in a frame
   * named list, and an empty frame named detail. The title is the localized INDEX_TITLE_TEXT
   * followed by the database name.
   */
  private void writeIndex(Document doc) 
  throws XPathExpressionException, InterruptedException, SQLDocException {
    
    checkInterrupted();
    log(_res.getFormatted("MSG_WRITING_PAGE", "index.html"));
    StringBuilder content = new StringBuilder();
    content.append("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\" \"http://www.w3.org/TR/html4/loose.dtd\">");
    content.append(SQLDocConstants.NEWLINE);
    content.append("<meta http-equiv=\"Content-Type\" content=\"text/html;charset=utf-8\">");
    content.append(SQLDocConstants.NEWLINE);
    content.append("<html>");
    content.append(SQLDocConstants.NEWLINE);
    content.append("<head>");
    content.append(SQLDocConstants.NEWLINE);
    content.append("\t<title>");
    content.append(_res.get("INDEX_TITLE_TEXT"));

    // Evaluates to the text node of the DBN element directly under the SQLDOC root. It is null
    // when either is absent, and then the title is the localized text alone.
    Node dbName = (Node) _xpath.evaluate("/SQLDOC/DBN/text()", doc, XPathConstants.NODE);
    if (null != dbName) {
      content.append(dbName.getNodeValue());
    }
    // Post-increment reports the old value and then moves _status one step on, so the index page
    // takes two progress steps in all.
    updateStatus(_status++);
    
    content.append("</title>");
    content.append(SQLDocConstants.NEWLINE);
    content.append("</head>");
    content.append(SQLDocConstants.NEWLINE);
    content.append("<frameset cols=\"25%,75%\">");
    content.append(SQLDocConstants.NEWLINE);
    content.append("\t<frame src=\"procList.html\" name=\"list\" scrolling=\"yes\">");
    content.append(SQLDocConstants.NEWLINE);
    content.append("\t<frame src=\"\" name=\"detail\">");
    content.append(SQLDocConstants.NEWLINE);
    content.append("</frameset>");
    content.append(SQLDocConstants.NEWLINE);
    content.append("</html>");

    // Written without markup conversion because the page is assembled here as literal HTML.
    writeToFile(content.toString(), "index.html", false);
    updateStatus(_status++);
  }

  /**
   * Saves the specified content in the specified filename. When convertMarkup is set, the entity references
   * &amp;lt; and &amp;gt; are turned back into the markup characters &lt; and &gt;, and non-breaking spaces
   * are written as &amp;nbsp;.
   */
  private void writeToFile(final String content, final String filename, final boolean convertMarkup)
      throws SQLDocException {
    BufferedWriter bf = null;
    try {
      // Each name passes through SQLDoc.escapeFilename before it is joined to the output
      // directory; writeStreamToFile does the same.
      final String filenameToUse = SQLDoc.escapeFilename(filename);
      // UTF-8 output matches the utf-8 charset declared in the meta tag of index.html.
      bf =
          new BufferedWriter(new OutputStreamWriter(new FileOutputStream(new File(_dir, filenameToUse)),
              "utf-8"));
      if (!convertMarkup) {
        bf.write(content);
      } else {
        int len = content.length();
        for (int i = 0; i < len; i++) {
          char c = content.charAt(i);
          // Matching needs three characters after the ampersand, so "&lt;" or "&gt;" ending
          // exactly at the last index is still decoded, while a shorter tail such as "&l" at the
          // end is written as is.
          if (c == '&' && i + 3 < len) {
            if (content.charAt(i + 1) == 'l'
                && content.charAt(i + 2) == 't'
                && content.charAt(i + 3) == ';') {
              c = '<';
              // Skip the rest of the entity. Together with the loop increment this moves past all
              // four characters, so "a&lt;b" is written as "a<b".
              i += 3;
            } else if (content.charAt(i + 1) == 'g'
                && content.charAt(i + 2) == 't'
                && content.charAt(i + 3) == ';') {
              c = '>';
              i += 3;
            }
          } else if (c == '\u00a0') {
            // non-breaking spaces are written as an explicit entity
            bf.write("&nbsp;");
            continue;
          }
          bf.write(c);
        }
      }
    } catch (IOException ioe) {
      throw new SQLDocException(_res.get("ERR_COULD_NOT_WRITE_FILE"), ioe, false);
    } finally {
      // Closing here flushes the buffer even when writing failed part way. An error raised by
      // close itself is dropped, so a failure on the final flush goes unreported.
      if (bf != null) {
        try {
          bf.close();
        } catch (IOException ex) {/* ignored */
        }
      }
    }
  }

  /**
   * Copies a bundled resource byte for byte in 1024-byte chunks. The caller opens and closes the
   * input stream, and only the output stream is closed here.
   */
  private void writeStreamToFile(InputStream is, String filename) throws SQLDocException {
    try {
      String filenameToUse = SQLDoc.escapeFilename(filename);
      FileOutputStream os = new FileOutputStream(new File(_dir, filenameToUse));
      BufferedOutputStream bos = new BufferedOutputStream(os);
      byte[] buf = new byte[1024];
      int len = 0;
      while (-1 != (len = is.read(buf))) {
        bos.write(buf, 0, len);
      }
      bos.close();
    } catch (IOException e) {
      throw new SQLDocException(_res.get("ERR_COULD_NOT_WRITE_FILE"), e, false);
    }
  }
  
  /**
   * Produces procList.html by transforming the whole DOM with one of four stylesheets, chosen by
   * page mode (single or multiple) and sort order (name or schema).
   */
  private void writeList(Document doc) 
  throws InterruptedException, TransformerException, SQLDocException {
    
    checkInterrupted();
    log(_res.getFormatted("MSG_WRITING_PAGE", "procList.html"));
    Element top = doc.getDocumentElement();
    
    // Localized headings are added under the root as CDATA so they reach the stylesheet as part of
    // its input. The element is removed again after the transform, before writeDetails adds its
    // own LOCALIZE element.
    Element locEl = doc.createElement("LOCALIZE");
    Element proc = doc.createElement("HEADING");
    Element trig = doc.createElement("TRHEADING");
    Element event = doc.createElement("EVHEADING");
    Element view = doc.createElement("VIHEADING");
    proc.appendChild(doc.createCDATASection(_res.get("PROC_HEADING")));
    trig.appendChild(doc.createCDATASection(_res.get("TRIGGER_HEADING")));
    event.appendChild(doc.createCDATASection(_res.get("EVENT_HEADING")));
    view.appendChild(doc.createCDATASection(_res.get("VIEW_HEADING")));
    locEl.appendChild(proc);
    locEl.appendChild(trig);
    locEl.appendChild(event);
    locEl.appendChild(view);
    top.appendChild(locEl);
    
    Source stx = null; // style sheet for output format, if different transforms are needed
    updateStatus(_status++);

    if (_isSinglePage) {
      if (_sortByName) {
        InputStream xsltStream =
            getClass().getResourceAsStream("procList_single_name.xsl");
        stx = new StreamSource(xsltStream);
      } else {
        InputStream xsltStream =
            getClass().getResourceAsStream("procList_single_schema.xsl");
        stx = new StreamSource(xsltStream);
      }
    } else {
      if (_sortByName) {
        InputStream xsltStream =
            getClass().getResourceAsStream("procList_mult_name.xsl");
        stx = new StreamSource(xsltStream);
      } else {
        InputStream xsltStream =
            getClass().getResourceAsStream("procList_mult_schema.xsl");
        stx = new StreamSource(xsltStream);
      }
    }
    
    updateStatus(_status++);
    applyTransform(doc, stx, new File(_dir, "procList.html"));
    top.removeChild(locEl);
    
    // Images are written only for the schema-ordered list; the name-ordered list is written
    // without them.
    if (!_sortByName) {
      // copy the expand/collapse images used by the schema grouping
      InputStream blankImg = getClass().getResourceAsStream("collapse.png");
      writeStreamToFile(blankImg, "collapse.png");
      try {
        blankImg.close();
      } catch (IOException e) {
        // ignored
      }
      blankImg = getClass().getResourceAsStream("expand.png");
      writeStreamToFile(blankImg, "expand.png");
      try {
        blankImg.close();
      } catch (IOException e) {
        // ignored
      }
    }
    updateStatus(_status++);

  }

  /**
   * SAX handler that writes the source of each procedure, trigger, event and view
   * found in the transformed details document to its own file.
   */
  class MySAXHandler extends DefaultHandler {
    
    /**
     * Text collected since the last element start. startElement clears it, so what remains at a
     * closing tag is the text after the last child element began.
     */
    private StringBuilder _content = new StringBuilder();
    /**
     * Name, schema and source of the object being read. They are kept until the object's closing
     * tag writes the file, and are then reset to null.
     */
    private String _name = null;
    private String _schema = null;
    private String _def = null;
    /**
     * _fileCount is the total from writeDetails and serves as the progress divisor, while
     * _filesProcessed counts the files written so far.
     */
    private int _filesProcessed, _fileCount;
    
    MySAXHandler(int count) {
      _fileCount = count;
      _filesProcessed = 0;
      
    }
    
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
      _content.setLength(0);
    }
    
    /**
     * Closing NAME, SCHEMA and DEF tags store the collected text. A closing PROCEDURE, TRIGGER,
     * EVENT or VIEW tag then writes the stored source to a file named from schema and name, plus a
     * suffix per kind: none, tr, ev or vi. This works only if the child elements close before
     * their object element.
     */
    public void endElement(java.lang.String uri,
        java.lang.String localName,
        java.lang.String qName)
        throws org.xml.sax.SAXException {
      
      String filename = null;
      
      // isInterrupted leaves the flag set. The InterruptedException is wrapped because these
      // callbacks may only throw SAXException, and writeDetails recognises that cause.
      if (Thread.currentThread().isInterrupted()) {
        throw new SAXException(new InterruptedException());
      }
      
      if (qName.equals("NAME")) {
        _name = _content.toString();
        _content.setLength(0);
      } else if (qName.equals("SCHEMA")) {
        _schema = _content.toString();
        _content.setLength(0);
      } else if (qName.equals("DEF")) {
        // remove double new lines
        int len = _content.length();
        StringBuilder tmp = new StringBuilder(len);
        // The lookahead at i + 1 is only made while it stays in range. Of
        // two consecutive newlines only the first is kept, so "x\n\ny" becomes "x\ny".
        for (int i = 0; i < len; i++) {
          char c = _content.charAt(i);
          if (c == '\n') {
            if (i + 1 < len && _content.charAt(i + 1) == '\n')
              i++;
          }
          tmp.append(c);
        }
        _def = tmp.toString();
        _content.setLength(0);
      } else if (qName.equals("PROCEDURE")) {
        filename = SQLDoc.composeFilenameForDBObject(_schema, _name, null);
      } else if (qName.equals("TRIGGER")) {
        filename = SQLDoc.composeFilenameForDBObject(_schema, _name, "tr");
      } else if (qName.equals("EVENT")) {
        filename = SQLDoc.composeFilenameForDBObject(_schema, _name, "ev");
      } else if (qName.equals("VIEW")) {
        filename = SQLDoc.composeFilenameForDBObject(_schema, _name, "vi");
      }

      if (filename != null) {
        log(_res.getFormatted("MSG_WRITING_PAGE", _schema + "." + _name));
        _filesProcessed++;
        // Detail files take up to 45 progress steps past _status, which the handler itself never
        // changes; multiplying before dividing keeps integer precision. With 90 objects, the 30th
        // file reports _status + 45*30/90 = _status + 15.
        updateStatus(_status + 45 * _filesProcessed / _fileCount);
        try {
          // true asks writeToFile to turn &lt; and &gt; in the stored text back into markup
          // characters.
          writeToFile(_def, filename, true);
        } catch (SQLDocException e) {
          // The SQLDocException travels as the cause so writeDetails can unwrap it and rethrow it.
          throw new SAXException(e);
        }
        // Clearing the fields keeps one object's values from carrying into the next object's file.
        _def = null;
        _name = null;
        _schema = null;
      }
    }
    
    /**
     * A parser may deliver one element's text in several calls, so the pieces are appended rather
     * than assigned.
     */
    public void characters(char ch[], int start, int length) {
      _content.append(ch, start, length);
    }
    
  }
  
  /** 
   * Writes the detail pages.
   * <pre>
   * For a single page, the details are transformed into detail.html.
   * 
   * For multiple files:
   * 1. Transform the document into a temporary XML file
   * 2. Count the procedures, triggers, events and views
   * 3. Parse the temporary file and write the source of each object
   * to a file associated with its name
   * </pre>
   */
  private void writeDetails(Document doc) 
  throws InterruptedException, XPathExpressionException, TransformerException, SQLDocException {
    
    // Opened only in the multi-page path, and closed in that path's finally block.
    BufferedReader detailsReader = null;
    checkInterrupted();
    Source stx = null;
    Element top = doc.getDocumentElement();
    // Six localized headings for the detail pages, added under the root as CDATA in the same way
    // as in writeList.
    Element locEl = doc.createElement("LOCALIZE");
    Element proc = doc.createElement("HEADING");
    Element usage = doc.createElement("USAGES");
    Element source = doc.createElement("SOURCE");
    Element trEl = doc.createElement("TRREFS");
    Element evUsage = doc.createElement("EVUSAGES");
    Element evRef = doc.createElement("EVREFS");
    proc.appendChild(doc.createCDATASection(_res.get("REF_HEADING")));
    usage.appendChild(doc.createCDATASection(_res.get("USAGE_HEADING")));
    source.appendChild(doc.createCDATASection(_res.get("SOURCE_HEADING")));
    trEl.appendChild(doc.createCDATASection(_res.get("TRIGGER_REFS")));
    evUsage.appendChild(doc.createCDATASection(_res.get("EVENT_USAGES")));
    evRef.appendChild(doc.createCDATASection(_res.get("EVENT_REFS")));
    
    locEl.appendChild(proc);
    locEl.appendChild(usage);
    locEl.appendChild(source);
    locEl.appendChild(trEl);
    locEl.appendChild(evUsage);
    locEl.appendChild(evRef);

    top.appendChild(locEl);

    if (_isSinglePage) {
      log(_res.getFormatted("MSG_WRITING_PAGE", "detail.html"));
      InputStream xsltStream = getClass().getResourceAsStream("details_single.xsl");
      stx = new StreamSource(xsltStream);
      // The single-page path advances progress by 9 in all, split around the transform.
      _status += 4;
      updateStatus(_status);
      applyTransform(doc, stx, new File(_dir, "detail.html"));
      _status += 5;
      updateStatus(_status);
    } else {
      log(_res.get("MSG_GENERATE_PROC_HTML"));
      InputStream xsltStream = getClass().getResourceAsStream("details_mult.xsl");
      stx = new StreamSource(xsltStream);
      _status += 1;
      updateStatus(_status);
      File wd = null;
      try {
        // deleteOnExit removes the intermediate file only when the JVM exits, so it stays on disk
        // for the rest of the run.
        wd = FileUtil.createSecureTempFile("sqldoc", "xml");
        wd.deleteOnExit();
      } catch (IOException e) {
        throw new SQLDocException(e.getLocalizedMessage(), false);
      }
      applyTransform(doc, stx, wd);
      
      /* get count of the number of proc/tr/ev/vis */
      int count = 0;
      // count is the sum of the child node counts of the PROCEDURES, TRIGGERS, EVENTS and VIEWS
      // elements under SQLDOC. It counts all child nodes, not only element children, and becomes
      // the handler's progress divisor.
      NodeList nl = doc.getChildNodes();
      int i = 0, j = 0;
      if (nl != null) {
        for (i = 0; i < nl.getLength(); i++) {
          Node n = nl.item(i);
          if (n.getNodeName().equals("SQLDOC")) {
            NodeList nl2 = n.getChildNodes();
            for (j = 0; j < nl2.getLength(); j++) {
              Node n2 = nl2.item(j);
              String name = n2.getNodeName();
              if (name.equals("PROCEDURES") || name.equals("TRIGGERS")
                  || name.equals("EVENTS") || name.equals("VIEWS")) {
                count += n2.getChildNodes().getLength();
              }
            }
          }
          // remove the node from the document once it has been counted
          doc.removeChild(n);
        }
      }
      
      try {
        // The temporary file is read back as UTF-8, the encoding applyTransform wrote it in.
        SAXParserFactory spf = SAXParserFactory.newInstance();
        SAXParser sp = spf.newSAXParser();
        detailsReader = 
            new BufferedReader(new InputStreamReader(new FileInputStream(wd), "utf-8"));
        MySAXHandler handler = new MySAXHandler(count);            
        sp.parse(new InputSource(detailsReader), handler);
      } catch (IOException e) {
        throw new SQLDocException(e, false);
      } catch (ParserConfigurationException e) {
        throw new SQLDocException(e, false);
      } catch (SAXException e) {
        // A SAXException whose cause is an InterruptedException, or which has no cause, ends the
        // parse without an error, and the method goes on to write details.css. Any other cause,
        // such as a write failure from the handler, is rethrown as SQLDocException.
        Throwable t = e.getCause();
        if (t != null) {
          if (!(t instanceof InterruptedException))
            throw new SQLDocException(t, false);
        }
      } finally {
        if (detailsReader != null) {
          try {
            detailsReader.close();
          } catch (IOException e) {}
        }
      }


    }
    
    // write the style sheet for the details page
    InputStream stylesheet = getClass().getResourceAsStream("details.css");
    // Written in both page modes, and as in writeList the resource stream is closed here after the
    // copy.
    writeStreamToFile(stylesheet, "details.css");
    try {
      stylesheet.close();
    } catch (IOException e) {/* ignored */
    }
  }


  /**
   * Applies the transform to the document and writes the output stream to the specified file.
   *
   * @param doc  The input document
   * @param stx  The XSLT transform file
   * @param file The output file
   * @throws TransformerException if the transform fails or the output file cannot be opened
   */
  private void applyTransform(Document doc, Source stx, File file) throws TransformerException {
    // Each call builds a fresh Transformer from stx and writes its output as UTF-8 to file.
    BufferedWriter bf = null;
    DOMSource dom = new DOMSource(doc);
    try {
      bf = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file),
          "utf-8"));
      StreamResult sr = new StreamResult(bf);
      Transformer transf = _transFact.newTransformer(stx);
      transf.transform(dom, sr);
    } catch (FileNotFoundException e) {
      throw new TransformerException(e);
    } catch (UnsupportedEncodingException e) {
      throw new TransformerException(e);
    } finally {
      if (bf != null) {
        try {
          bf.close();
        } catch (IOException ex) { /* ignored */
        }
      }
    }
  }

  /**
   * true writes all details into one detail.html; false writes one file per database object.
   */
  private boolean _isSinglePage;
  private File _dir;
  private XPath _xpath;

  private boolean _sortByName;

  /**
   * Running progress value shared by every stage and read by MySAXHandler. Stages advance it by
   * post-increment or by fixed steps.
   */
  private int _status;

  private ProgressReporter _reporter;

  private SQLDocResourcesBase _res;

  private TransformerFactory _transFact;
  
  /**
   * updateStatus compares against this to skip repeated values; it starts at -1.
   */
  private int _lastStatus = -1;

  /**
   * Thread.interrupted clears the interrupt flag as it tests it, so the flag is consumed when the
   * InterruptedException is thrown here.
   */
  private void checkInterrupted() throws InterruptedException {
    if (Thread.interrupted())
      throw new InterruptedException();
  }
}
