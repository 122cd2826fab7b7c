package com.sybase.sqldoc;

import com.sybase.sqldoc.html.HTMLWriter;
import com.sybase.sqldoc.html.jcc.MyLexer;
import com.sybase.sqldoc.jcc.SQLLexer;
import com.sybase.sqldoc.jcc.Token;
import com.sybase.sqldoc.jcc.comment.CommentRecognizer;

import java.io.File;
import java.io.StringReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Produces an XML document representing the stored procedures in the database
 * defined by the connection passed to generateDocument(). The non-static
 * methods of this class can also be called directly. The caller can supply a
 * ProgressReporter to get progress information.
 * 
 */
public class SQLDoc {
	private SQLDocResourcesBase _res;
	private static SQLLexer _lexer = null;
	private static MyLexer _myLexer = null;
	private ProgressReporter _reporter;
	private static Connection _conn;
	private static int _status;
	private static double _increment;
	private static boolean _isSinglePage = false;
	private static boolean _processComments = true;
	private Vector<ProcedureInfo> _procedures = null;
	private Vector<ProcedureInfo> _triggers = null;
	private Vector<ProcedureInfo> _events = null;
	private Vector<ProcedureInfo> _views = null;
	private Vector<String> _procNames = null;

	private Vector<String> _tablesRefd = new Vector<String>();

	/**
	 * The lexers are static and shared by every instance. A second instance re-initializes the
	 * existing ones rather than creating new ones, so instances must not run concurrently.
	 */
	public SQLDoc() {
		// Resetting these statics means that creating a new SQLDoc restarts the progress of any
		// other instance.
		_status = 1;
		_increment = 1.0;
		_res = SQLDocResourcesBase.getBundle();
		if (null == _lexer) {
			_lexer = new SQLLexer(new StringReader(""));
		} else {
			SQLLexer.ReInit(new StringReader(""));
		}
		if (_myLexer == null) {
			_myLexer = new MyLexer(new StringReader(""));
		} else {
			MyLexer.ReInit(new StringReader(""));
		}
	}

	/**
	 * Main function.
	 * 
	 * @param args
	 */
	public static void main(String[] args) throws SQLDocException {
		SQLDocResourcesBase res = SQLDocResourcesBase.getBundle();
		Config config = Config.getInstance();
		if (args.length == 0 || !config.parse(args)) {
			System.out.println(res.get("CLI_USAGE"));
			return;
		}
		long start = System.currentTimeMillis();
		Connection conn;
		try {
			Class.forName("welredex.ml.jdbcodbc.IDriver");
			conn = DriverManager.getConnection("jdbc:odbc:" + config.getConnectionString());
		} catch (Exception e) {
			System.err.println(res.getFormatted("ERR_COULD_NOT_CONNECT_WITH_REASON", e.getLocalizedMessage()));
			System.exit(1);
			return;
		}
		try {
			generateDocument(conn, config, new ProgressReporter() {
				public void setMaxLength(int max) {
				}

				public void setProgress(int value) {
				}

				public void setStatusString(String message) {
					System.out.println(message);
				}

				public void done() {
				}
			});
		} finally {
			try {
				conn.close();
			} catch (SQLException e) {
				// the documentation is written
			}
		}
		System.out.println(res.getFormatted("CLI_TIME_TO_GENERATE",
				Long.toString((System.currentTimeMillis() - start) / 1000)));
	}

	/**
	 * Builds the XML document and writes it as HTML into the configured
	 * directory in one shot.
	 * 
	 */
	public static void generateDocument(Connection conn, Config config,
			ProgressReporter reporter) throws SQLDocException {

		_conn = conn;
		SQLDoc sqldoc = new SQLDoc();
		sqldoc.setReporter(reporter);
		// This lowers the priority of the calling thread itself, and the change persists after
		// this method returns.
		Thread.currentThread().setPriority(Thread.MIN_PRIORITY);

		_isSinglePage = config.hasOption('s');
		_processComments = !config.hasOption('n');
		boolean optimized = config.hasOption('p');

		DocumentWriter htmlWriter = new HTMLWriter(_isSinglePage, optimized);
		Document doc;
		try {
			doc = sqldoc.getDocument();
			htmlWriter.write(doc, new File(config.getDir()),
					sqldoc.getReporter(), _status);
		} catch (InterruptedException e) {
			// The user cancelled. Do nothing...
		} catch (SQLDocException e) {
			throw e;
		} catch (OutOfMemoryError e) {
			// Out-of-memory and all other throwables are both wrapped as SQLDocException. They
			// differ only in the boolean flag passed along.
			throw new SQLDocException(e, false);
		} catch (Throwable e) {
			throw new SQLDocException(e, true);
		}
	}

	/**
	 * @return The ProgressReporter object that was previously set
	 */
	public ProgressReporter getReporter() {
		return _reporter;
	}

	/**
	 * Lets SQLDoc know who to report progress to during long operations.
	 * Normally the ProgressReporter is a GUI dialog or something like that ...
	 * but this can be called with a null reporter to eliminate all progress
	 * reporting.
	 * 
	 * @param reporter
	 *            the object to report progress to
	 */
	public void setReporter(ProgressReporter reporter) {
		_reporter = reporter;
	}

	/**
	 * Does the work of getting information from the data base and building the
	 * XML document. This is the "big one" and the method that a GUI should call
	 * to get the XML document.
	 * 
	 * @return The XML document
	 */
	public Document getDocument() throws SQLDocException, InterruptedException {

		checkInterrupted();

		Config config = Config.getInstance();
		
		// create the root document
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		DocumentBuilder db = null;
		try {
			db = dbf.newDocumentBuilder();
		} catch (ParserConfigurationException pce) {
			throw new SQLDocException(pce, false);
		}
		Document document = db.newDocument();
		Element sqldoc = document.createElement("SQLDOC");
		document.appendChild(sqldoc);

		Element dbn = document.createElement("DBN");
		sqldoc.appendChild(dbn);
		dbn.appendChild(document.createTextNode(config.getDBN()));
		Element procs = document.createElement("PROCEDURES");
		sqldoc.appendChild(procs);
		Element trigs = document.createElement("TRIGGERS");
		sqldoc.appendChild(trigs);
		Element events = document.createElement("EVENTS");
		sqldoc.appendChild(events);
		Element views = document.createElement("VIEWS");
		sqldoc.appendChild(views);

		log(_res.get("MSG_GETTING_INFO_FROM_DB"));

		// fill in all the information from the db (procs, triggers, events,
		// views)
		SourceReader reader = new DatabaseReader(_conn, config.getOwner());
		_procedures = reader.getProcedures();
		_triggers = reader.getTriggers();
		_events = reader.getEvents();
		_views = reader.getViews();
		_procNames = reader.getProcNames();

		// spread the progress over all objects
		if (_reporter != null) {
			_reporter.setMaxLength(100);
			// If there are no objects at all, numObjects is 0 and _increment becomes Infinity.
			// That is harmless only because no loop iteration then uses it.
			int numObjects = _procedures.size() + _triggers.size()
					+ _events.size() + _views.size();

			if (_isSinglePage) {
				// one page - allow 85%
				_increment = 85.0 / (double) numObjects;
			} else {
				// multi page - allow 47%
				_increment = 47.0 / (double) numObjects;
			}
		}

		// put the info in the document
		addProcedures(document, procs);
		addTriggers(document, trigs);
		addEvents(document, events);
		addViews(document, views);

		// ensures that our progress bar finishes on 85% or 47%
		// (this should normally be a no-op)
		if (_reporter != null) {
			// reset the status to the current total
			if (_isSinglePage) {
				_status = 85;
			} else {
				_status = 47;
			}
			// The post-increment hands the writer a starting value one above the reported total.
			_reporter.setProgress(_status++);
		}

		return document;
	}

	/**
	 * Generate an HTML file name for the given database object
	 * 
	 * @param owner
	 *            DB object owner
	 * @param name
	 *            DB object name
	 * @param type
	 *            DB object type ("tr"=trigger, "ev"=event, "vi"=view, null=proc)
	 * @return Name of HTML file
	 */
	public static String composeFilenameForDBObject(String owner, String name,
			String type) {
		StringBuilder buf = new StringBuilder();
		buf.append(owner);
		buf.append('.');
		buf.append(name);
		if (type != null) {
			buf.append('.');
			buf.append(type);
		}
		buf.append(".html");

		return escapeFilename(buf.toString());
	}

	/**
	 * Escape a filename so any 7-bit characters are left unchanged, and any
	 * other characters are replaced with printable 7-bit codes. For example,
	 * if the input is "foo bar" (the middle character is Unicode 3000, an
	 * ideographic space), the output would be "foo3000bar".
	 * 
	 * @param fname
	 * @return Modified file name
	 */
	public static String escapeFilename(String fname) {
		StringBuilder buf = new StringBuilder();
		for (int i = 0; i < fname.length(); i++) {
			char ch = fname.charAt(i);
			// Characters up to 0x7f pass through unchanged, including characters such as '/', ':'
			// and spaces.
			if (ch <= 0x7f) {
				buf.append(ch);
			} else {
				// Widening ch to int and keeping the last four hex digits pads short codes with
				// zeros, so 0xe9 gives "00e9" and 0x3000 gives "3000". A char never exceeds
				// 0xffff, so four digits always suffice. Nothing marks the boundaries, so a run of
				// escaped characters cannot be split back unambiguously.
				String code = "0000" + Integer.toString(ch, 16);
				buf.append(code.substring(code.length() - 4));
			}
		}
		return buf.toString();
	}

	/**
	 * Add all procedures to the document.
	 * 
	 * @return The number of procedures added
	 */
	private int addProcedures(Document d, Element parent)
			throws InterruptedException {
		checkInterrupted();
		// Each add method continues from the previous method's _status. The order procedures,
		// triggers, events, views therefore forms one continuous progress run.
		double curProgress = _status;
		log(_res.get("MSG_CREATING_PROCS"));
		for (ProcedureInfo procInfo : _procedures) {
			checkInterrupted();

			// report the progress
			if (_reporter != null) {
				curProgress += _increment;
				_status = (int) Math.floor(curProgress);
				_reporter.setProgress(_status);
			}

			log(_res.getFormatted("MSG_ADDING_PROC", procInfo._name));

			Element proc = d.createElement("PROCEDURE");
			parent.appendChild(proc);

			Element name = d.createElement("NAME");
			name.appendChild(d.createTextNode(procInfo._name));
			proc.appendChild(name);

			Element schema = d.createElement("SCHEMA");
			schema.appendChild(d.createTextNode(procInfo._owner));
			proc.appendChild(schema);

			Element filename = d.createElement("FILENAME");
			filename.appendChild(d.createTextNode(composeFilenameForDBObject(
					procInfo._owner, procInfo._name, null)));
			proc.appendChild(filename);

			// parse the source for insert/update/delete, and add the change
			// information
			ChangeInfo ci = getChangeInfo(procInfo._def, procInfo._name);
			Document ref = ci.getDocument();
			if (ref != null) {
				Node tmp = d.importNode(ref.getDocumentElement(), true);
				proc.appendChild(tmp);
			}

			// find all the procs references by this proc, and add a
			// <references> element
			ReferenceInfo[] references = getReferences(procInfo);
			if ((references != null) && (references.length > 0)) {
				Element refs = d.createElement("REFERENCES");
				proc.appendChild(refs);
				for (ReferenceInfo ri : references) {
					Element ref2 = d.createElement("REFERENCE");
					Element refName = d.createElement("NAME");
					Element refSchema = d.createElement("SCHEMA");
					// A null owner becomes "" so that the SCHEMA element always has a text node.
					if(ri._owner == null) {
						ri._owner = "";
					}
					refName.appendChild(d.createTextNode(ri._name));
					refSchema.appendChild(d.createTextNode(ri._owner));
					ref2.appendChild(refName);
					ref2.appendChild(refSchema);
					refs.appendChild(ref2);
				}
			}

			// parse the comment and add the recognized elements
			if (_processComments && procInfo._comment != null) {
				Document comments = CommentRecognizer.scanComment(
						procInfo._comment).getDocument();
				if (comments != null) {
					Node tmp = d.importNode(comments.getDocumentElement(), true);
					proc.appendChild(tmp);
				}
			}

			// add the source code
			Element def = d.createElement("DEF");
			proc.appendChild(def);
			// The reference array is passed in, but addSyntaxColor does not read it.
			def.appendChild(d.createCDATASection(addSyntaxColor(references,
					procInfo._def, _isSinglePage)));
		}
		log(_res.get("MSG_PROCS_CREATED"));

		return _procedures.size();
	}

	/**
	 * Add all triggers to the document.
	 * 
	 * @return The number of triggers added
	 */
	private int addTriggers(Document d, Element parent)
			throws InterruptedException {
		checkInterrupted();
		double curProgress = _status;
		log(_res.get("MSG_CREATING_TRIGGERS"));
		for (ProcedureInfo procInfo : _triggers) {
			checkInterrupted();

			if (_reporter != null) {
				curProgress += _increment;
				_status = (int) Math.floor(curProgress);
				_reporter.setProgress(_status);
			}

			log(_res.getFormatted("MSG_ADDING_TRIGGER", procInfo._name));

			Element proc = d.createElement("TRIGGER");
			parent.appendChild(proc);

			Element name = d.createElement("NAME");
			name.appendChild(d.createTextNode(procInfo._name));
			proc.appendChild(name);

			Element schema = d.createElement("SCHEMA");
			schema.appendChild(d.createTextNode(procInfo._owner));
			proc.appendChild(schema);

			Element filename = d.createElement("FILENAME");
			filename.appendChild(d.createTextNode(composeFilenameForDBObject(
					procInfo._owner, procInfo._name, "tr")));
			proc.appendChild(filename);

			ChangeInfo ci = getChangeInfo(procInfo._def, procInfo._name);
			Document ref = ci.getDocument();
			if (ref != null) {
				Node tmp = d.importNode(ref.getDocumentElement(), true);
				proc.appendChild(tmp);
			}

			// find all the procs references by this proc, and add a
			// <references> element
			ReferenceInfo[] references = getReferences(procInfo);

			if ((references != null) && (references.length > 0)) {
				Element refs = d.createElement("REFERENCES");
				proc.appendChild(refs);
				for (ReferenceInfo ri : references) {
					Element ref2 = d.createElement("REFERENCE");
					Element refName = d.createElement("NAME");
					Element refSchema = d.createElement("SCHEMA");
					if(ri._owner == null) {
						ri._owner = "";
					}
					refName.appendChild(d.createTextNode(ri._name));
					refSchema.appendChild(d.createTextNode(ri._owner));
					ref2.appendChild(refName);
					ref2.appendChild(refSchema);
					refs.appendChild(ref2);
				}
			}

			// parse the comment and add the recognized elements
			if (_processComments && procInfo._comment != null) {
				Document comments = CommentRecognizer.scanComment(
						procInfo._comment).getDocument();
				if (comments != null) {
					Node tmp = d.importNode(comments.getDocumentElement(), true);
					proc.appendChild(tmp);
				}
			}

			Element def = d.createElement("DEF");
			proc.appendChild(def);
			def.appendChild(d.createCDATASection(addSyntaxColor(references,
					procInfo._def, _isSinglePage)));
		}
		log(_res.get("MSG_TRIGGERS_CREATED"));

		return _triggers.size();
	}

	/**
	 * Add all events to the document.
	 * 
	 * @return The number of events added
	 */
	private int addEvents(Document d, Element parent)
			throws InterruptedException {
		checkInterrupted();
		double curProgress = _status;
		log(_res.get("MSG_CREATING_EVENTS"));
		for (ProcedureInfo procInfo : _events) {
			checkInterrupted();

			if (_reporter != null) {
				curProgress += _increment;
				_status = (int) Math.floor(curProgress);
				_reporter.setProgress(_status);
			}

			log(_res.getFormatted("MSG_ADDING_EVENT", procInfo._name));

			Element evt = d.createElement("EVENT");
			parent.appendChild(evt);

			Element name = d.createElement("NAME");
			name.appendChild(d.createTextNode(procInfo._name));
			evt.appendChild(name);

			Element schema = d.createElement("SCHEMA");
			schema.appendChild(d.createTextNode(procInfo._owner));
			evt.appendChild(schema);

			Element filename = d.createElement("FILENAME");
			filename.appendChild(d.createTextNode(composeFilenameForDBObject(
					procInfo._owner, procInfo._name, "ev")));
			evt.appendChild(filename);

			ChangeInfo ci = getChangeInfo(procInfo._def, procInfo._name);
			Document ref = ci.getDocument();
			if (ref != null) {
				Node tmp = d.importNode(ref.getDocumentElement(), true);
				evt.appendChild(tmp);
			}

			// find all the procs references by this proc, and add a
			// <references> element
			ReferenceInfo[] references = getReferences(procInfo);

			if ((references != null) && (references.length > 0)) {
				Element refs = d.createElement("REFERENCES");
				evt.appendChild(refs);
				for (ReferenceInfo ri : references) {
					Element ref2 = d.createElement("REFERENCE");
					Element refName = d.createElement("NAME");
					Element refSchema = d.createElement("SCHEMA");
					if(ri._owner == null) {
						ri._owner = "";
					}
					refName.appendChild(d.createTextNode(ri._name));
					refSchema.appendChild(d.createTextNode(ri._owner));
					ref2.appendChild(refName);
					ref2.appendChild(refSchema);
					refs.appendChild(ref2);
				}
			}

			// parse the comment and add the recognized elements
			if (_processComments && procInfo._comment != null) {
				Document comments = CommentRecognizer.scanComment(
						procInfo._comment).getDocument();
				if (comments != null) {
					Node tmp = d.importNode(comments.getDocumentElement(), true);
					evt.appendChild(tmp);
				}
			}

			Element def = d.createElement("DEF");
			evt.appendChild(def);
			// Events pass null references to addSyntaxColor, which ignores them either way.
			def.appendChild(d.createCDATASection(addSyntaxColor(null,
					procInfo._def, _isSinglePage)));
		}
		log(_res.get("MSG_EVENTS_CREATED"));

		return _events.size();
	}

	/**
	 * Add all views to the document.
	 * 
	 * @return The number of views added
	 */
	private int addViews(Document d, Element parent)
			throws InterruptedException {
		checkInterrupted();
		double curProgress = _status;
		log(_res.get("MSG_CREATING_VIEWS"));
		for (ProcedureInfo procInfo : _views) {
			checkInterrupted();

			if (_reporter != null) {
				curProgress += _increment;
				_status = (int) Math.floor(curProgress);
				_reporter.setProgress(_status);
			}

			log(_res.getFormatted("MSG_ADDING_VIEW", procInfo._name));
			Element proc = d.createElement("VIEW");
			parent.appendChild(proc);

			Element name = d.createElement("NAME");
			name.appendChild(d.createTextNode(procInfo._name));
			proc.appendChild(name);

			Element schema = d.createElement("SCHEMA");
			schema.appendChild(d.createTextNode(procInfo._owner));
			proc.appendChild(schema);

			Element filename = d.createElement("FILENAME");
			filename.appendChild(d.createTextNode(composeFilenameForDBObject(
					procInfo._owner, procInfo._name, "vi")));
			proc.appendChild(filename);

			// Views get no change or reference elements, so their tables never enter _tablesRefd.
			if (_processComments && procInfo._comment != null) {
				Document comments = CommentRecognizer.scanComment(
						procInfo._comment).getDocument();
				if (comments != null) {
					Node tmp = d.importNode(comments.getDocumentElement(), true);
					proc.appendChild(tmp);
				}
			}

			Element def = d.createElement("DEF");
			proc.appendChild(def);
			def.appendChild(d.createCDATASection(addSyntaxColor(null,
					procInfo._def, _isSinglePage)));
		}
		log(_res.get("MSG_VIEWS_CREATED"));

		return _views.size();
	}

	/**
	 * Given the source code of a procedure, find all statements that want to
	 * insert, update or delete information from a table, and fill in the
	 * ChangeInfo object with this information.
	 * 
	 * @param def
	 *            The procedure source code
	 * @param name
	 *            Procedure name
	 */
	private ChangeInfo getChangeInfo(String def, String name) {
		ChangeInfo ci = new ChangeInfo(name);

		SQLLexer.ReInit(new StringReader(def));

		Token firstToken = SQLLexer.getNextToken();
		// Kind 0 is the end-of-input token; every loop over lexer output stops on it.
		while (firstToken.kind != 0) {
			// getToken(1) peeks ahead without consuming, so the loop stops when only one token is
			// left. A lone trailing keyword is never inspected.
			Token secondToken = SQLLexer.getToken(1);
			if (secondToken.kind == 0) {
				break;
			}

			// i/u/d
			if (firstToken.kind == 98) {
				// insert
				if (secondToken.kind == 105) {
					Token thirdToken = SQLLexer.getToken(2);
					Token fourthToken = SQLLexer.getToken(3);
					Token fifthToken = SQLLexer.getToken(4);
					// Kind 269 in the fourth position stands for a qualifier separator, so the
					// name after it (fifth) is recorded instead of the third token.
					if (fourthToken.kind == 269) {
						ci.addInsert(fifthToken.image);
						_tablesRefd.add(fifthToken.image);
					} else {
						ci.addInsert(thirdToken.image);
						_tablesRefd.add(thirdToken.image);
					}
					// This consumes only the second token. The lookahead tokens are still unread,
					// and the skip loop below walks past them up to a kind 220 or kind 181 token
					// or end of input.
					Token t = SQLLexer.getNextToken();
					// skip to the end of the statement or eof
					while ((t.kind != 220)
							&& (t.kind != 181)
							&& (t.kind != 0)) {
						t = SQLLexer.getNextToken();
					}
				}
				// straight INSERT TABLE-NAME...
				else if (secondToken.kind == 255) {
					Token thirdToken = SQLLexer.getToken(2);
					Token fourthToken = SQLLexer.getToken(3);
					// This is the same owner-qualified check as above, shifted one position
					// because there is no intervening keyword.
					if (thirdToken.kind == 269) {
						ci.addInsert(fourthToken.image);
						_tablesRefd.add(fourthToken.image);
					} else {
						ci.addInsert(secondToken.image);
						_tablesRefd.add(secondToken.image);
					}
					Token t = SQLLexer.getNextToken();
					// skip to the end of the statement or eof
					while ((t.kind != 220)
							&& (t.kind != 181)
							&& (t.kind != 0)) {
						t = SQLLexer.getNextToken();
					}
				}
			} // update
			else if (firstToken.kind == 215) {
				// Kinds 77 and 205 cause one or two tokens to be dropped before the table name is
				// read. Any other kind leaves the position unchanged.
				if (secondToken.kind == 77) {
					skip(1);
				} else if (secondToken.kind == 205) {
					skip(2);
				}
				Token next = SQLLexer.getNextToken();

				// UPDATE
				if (next.kind == 255) {
					// Every token up to a kind 185 or kind 153 token is treated as a table name,
					// except separators (269), names directly before a separator and kind 266
					// tokens. If neither terminator ever appears, this loop stops at end of
					// input.
					while ((next.kind != 185)
							&& (next.kind != 153)
							&& (next.kind != 0)) {
						Token nextnext = SQLLexer.getToken(1);
						// is the next one the period
						if ((next.kind == 269)
								|| (nextnext.kind == 269)
								|| (next.kind == 266)) {
							// ignore it
						} else {
							ci.addUpdate(next.image);
							_tablesRefd.add(next.image);
						}
						next = SQLLexer.getNextToken();
					}
				}
			} // delete
			else if (firstToken.kind == 54) {

				if (secondToken.kind == 77) {
					skip(1);
				} else if (secondToken.kind == 205) {
					skip(2);
				}

				if (SQLLexer.getToken(1).kind == 82) {
					skip(1);
				}

				Token next = SQLLexer.getToken(1);
				if (next.kind == 255) {
					Token next2 = SQLLexer.getToken(2);
					Token next3 = SQLLexer.getToken(3);

					// got DELETE STRING . STRING
					if (next2.kind == 269) {
						ci.addDelete(next3.image);
						_tablesRefd.add(next3.image);
						skip(3); // remove string . string from token list
					}
					// got DELETE STRING [WHERE]
					else {
						ci.addDelete(next.image);
						_tablesRefd.add(next.image);
						skip(1); // just remove one string
					}

					// a second table list follows: collect the tables in it
					if (SQLLexer.getToken(1).kind == 82) {
						skip(1);
						// Each pass consumes one token. The loop ends only on an unqualified name
						// that is not followed by kind 266, so a list that ends with a qualified
						// name keeps reading past the list.
						while (true) {
							// if we got string . string, then the dot will be
							// in the middle

							Token tokenBeforeDot = SQLLexer.getNextToken();
							Token nextToken = SQLLexer.getToken(1);
							if (nextToken.kind == 269) {
								// skip string...string
								skip(2);
							} else if (tokenBeforeDot.kind == 269) {
								skip(1);
							} else {
								ci.addDelete(tokenBeforeDot.image);
								_tablesRefd.add(tokenBeforeDot.image);
								// Kind 266 continues the list. Anything else ends it.
								if (nextToken.kind != 266) {
									break;
								}
							}
						}
					}
				}
			}
			else if (firstToken.kind == 208) {
				// The same qualified/unqualified rule as DELETE is applied here, and the table is
				// recorded as a delete.
				if (secondToken.kind == 198) {
					skip(1);
					Token next = SQLLexer.getToken(1);
					Token next2 = SQLLexer.getToken(2);
					Token next3 = SQLLexer.getToken(3);
					if (next2.kind == 269) {
						ci.addDelete(next3.image);
						_tablesRefd.add(next3.image);
						skip(3);
					} else {
						ci.addDelete(next.image);
						_tablesRefd.add(next.image);
						skip(1);
					}
				}

			} else if (firstToken.kind == 154) {
				// RAISERROR: record the token that follows it
				Token next = SQLLexer.getNextToken();
				ci.addRaiserror(next.image);
			}
			// Statement handlers may already have consumed tokens, so scanning resumes at the next
			// unread token rather than at secondToken.
			firstToken = SQLLexer.getNextToken();
		}

		return ci;
	}

	/**
	 * Return an array of other storedprocs this one references, so we can hyper
	 * link them!
	 * 
	 * @param procInfo
	 *            the procedure whose definition is scanned
	 * 
	 */
	private ReferenceInfo[] getReferences(ProcedureInfo procInfo) {
		// Keys are the lower-cased "owner.name" strings, so the same object referenced with
		// different casing is kept only once. A later occurrence replaces an earlier one.
		HashMap<String, ReferenceInfo> hash = new HashMap<String, ReferenceInfo>();
		ReferenceInfo info;

		SQLLexer.ReInit(new StringReader(procInfo._def));
		try {
			while (true) {
				Token t = SQLLexer.getNextToken();

				if (t.kind == 0) {
					break;
				}
				Token a = SQLLexer.getToken(1);
				if (a.kind == 0) {
					break;
				}
				Token b = SQLLexer.getToken(2);
				if (b.kind == 0) {
					break;
				}
				Token c = SQLLexer.getToken(3);

				// Kinds 23 and 72 introduce a call. A following "owner . name" triple is taken as
				// a qualified reference, and a single name is taken as an unqualified one.
				if ((t.kind == 23)
						|| (t.kind == 72)) {
					info = new ReferenceInfo();
					if (((a.kind == 254) || (a.kind == 255))
							&& (b.kind == 269)
							&& ((c.kind == 254) || (c.kind == 255))) {
						info._owner = a.image;
						info._name = c.image;
						addReference(hash, info, procInfo._owner);
						skip(3);
					} else if ((a.kind == 254)
							|| (a.kind == 255)) {
						info._owner = null;
						info._name = a.image;
						addReference(hash, info, procInfo._owner);
						skip(1);
					}
				}
				else if ((t.kind != 152)
						&& (b.kind == 280)
						&& (a.kind == 255)
						&& (t.kind != 269)
						&& (t.kind != 84)) {
					info = new ReferenceInfo();
					info._owner = null;
					info._name = a.image;
					addReference(hash, info, procInfo._owner);
					skip(2);
				}
				// from inside an event to a stored proc (piggyback)
				else if ((t.kind == 207)
						&& (a.kind == 69)
						&& (b.kind == 255)) {
					// The owner here is the literal "evtOwner". Because it is non-empty,
					// addReference never resolves it.
					info = new ReferenceInfo("evtOwner", b.image);
					addReference(hash, info, procInfo._owner);
					skip(2);
				}
			}
		} catch (Exception e) {
			// stop at any lexer error and keep the references found so far
		}

		ReferenceInfo[] arr = new ReferenceInfo[hash.size()];
		hash.values().toArray(arr);
		return arr;
	}

	private void addReference(HashMap<String, ReferenceInfo> hash, ReferenceInfo info,
			String baseOwner) {
		// Ignore it if the name is bogus
		if ( (info == null) || (info._name == null) ) {
			// Entries without a name are dropped silently.
			return;
		}
		
		// Double quotes are stripped so that quoted and unquoted spellings compare and key alike.
		info._name = info._name.replace("\"", "");
		if (info._owner != null) {
			info._owner = info._owner.replace("\"", "");
		}

		if ((info._owner == null) || (info._owner.isEmpty())) {
			// Only unqualified references are resolved. The result can still be null, which makes
			// the hash key start with "null.".
			info._owner = resolveRef(info._name, baseOwner);
		}

		// Ignore built-in functions
		if (isBuiltInFunction(info._name)) {
			return;
		}

		// Ignore table names
		if (_tablesRefd.contains(info._name)) {
			return;
		}

		hash.put(info.toString().toLowerCase(), info);
	}

	/**
	 * This tries the containing object's owner first. Otherwise it accepts a procedure name only
	 * when exactly one procedure matches it ignoring case. Zero or several matches give null.
	 */
	private String resolveRef(String pName, String baseOwner) {
		// Is baseOwner.pName valid?
		if (baseOwner != null && (!"".equals(baseOwner))) {
			if (isValidName(baseOwner + "." + pName)) {
				// Assume it's in the same owner's namespace as the
				// procedure/trigger/view/etc. that contains it
				return baseOwner;
			}
		}

		// If there is only one stored procedure with the specified name,
		// then link to it
		int cnt = 0;
		ProcedureInfo wantedPI = null;
		// let's make this a case-insensitive search. we don't want a
		// procedure called PROC1 and another one called proc1!
		for (ProcedureInfo procInfo : _procedures) {
			if (procInfo._name.equalsIgnoreCase(pName)) {
				cnt++;
				wantedPI = procInfo;
				// Track the last one
			}
		}

		// With two procedures named PROC1 and proc1 under different owners, cnt becomes 2. Neither
		// is chosen, and null is returned.
		if ((cnt == 1) && (wantedPI != null)) {
			return wantedPI._owner;
		}

		return null;
	}

	/**
	 * Add color
	 */
	private String addSyntaxColor(ReferenceInfo[] myReferences,
			String myDefString, boolean isSinglePage) {
		StringBuilder myBuf = new StringBuilder();
		com.sybase.sqldoc.html.jcc.Token mTok;
		String outString;

		MyLexer.ReInit(new StringReader(myDefString));
		mTok = MyLexer.getNextToken();
		while (mTok.kind != 0) {
			String str = mTok.image;

			// keywords
			if ((mTok.kind >= 5)
					&& (mTok.kind <= 237)) {
				myBuf.append(Utilities.addColor(str.toUpperCase(),
						SQLDocConstants.COLOR_KEYWORD));
			}

			// comments
			else if ((mTok.kind == 4)
					|| (mTok.kind == 3)
					|| (mTok.kind == 2)) {
				myBuf.append(Utilities.addColor(str,
						SQLDocConstants.COLOR_COMMENT));
			}

			else {
				// quoted strings
				if (mTok.kind == 253) {
					// '<' is escaped only in single-page mode, while '>' is always escaped. Only
					// the contents of quoted strings are escaped; all other tokens are appended
					// unchanged.
					if (isSinglePage)
						str = str.replaceAll("<", "&lt;");
					myBuf.append(Utilities.addColor(str
							.replaceAll(">", "&gt;"),
							SQLDocConstants.COLOR_STRING));
				} else {
					myBuf.append(str);
				}
			}
			mTok = MyLexer.getNextToken();
		}
		outString = myBuf.toString();
		myBuf = null;
		return outString;
	}

	/**
	 * Looks in the list of procedure names for an exact match.
	 */
	private boolean isValidName(String pName) {
		if (_procNames == null)
			return false;
		return
		_procNames.contains(pName);
	}

	private boolean isBuiltInFunction(String func) {
		// The binary search below only works if SQLDocConstants.SA10bifs is sorted
		// case-insensitively.
		return caseInsensitiveBinarySearch(SQLDocConstants.SA10bifs, func);
	}

	/**
	 * case insensitive binary search (requires array be sorted)
	 */
	private boolean caseInsensitiveBinarySearch(String list[], String key) {

		int low = 0;
		int high = list.length - 1;

		while (low <= high) {
			// The unsigned shift avoids overflow when low + high exceeds Integer.MAX_VALUE.
			int mid = (low + high) >>> 1;
			String midVal = list[mid];
			int cmp = midVal.compareToIgnoreCase(key);

			if (cmp < 0) {
				low = mid + 1;
			} else if (cmp > 0) {
				high = mid - 1;
			} else {
				return true; // key found
			}
		}
		return false; // key not found
	}

	/**
	 * Skip a given number of tokens (a given number of .getNextToken() calls)
	 */
	private void skip(int cnt) {
		for (int x = 0; x < cnt; x++) {
			SQLLexer.getNextToken();
		}
	}

	/**
	 * Logs the given message by passing it to the progress reporter, if any.
	 * 
	 * @param msg
	 *            The message to log
	 */
	private void log(String msg) {
		if (_reporter != null) {
			_reporter.setStatusString(msg);
		}
	}

	/**
	 * Checks whether the thread has been interrupted.
	 * 
	 * @throws InterruptedException
	 *             if the thread has been interrupted
	 */
	private void checkInterrupted() throws InterruptedException {
		// Thread.interrupted() clears the interrupt flag. The cancellation is reported once, as an
		// InterruptedException.
		if (Thread.interrupted()) {
			throw new InterruptedException();
		}
	}

	/**
	 * Inner class - user semi-data structure for storing procs, views, etc
	 * until we are ready.
	 * 
	 */
	private class ReferenceInfo {
		/** Name of owner of the object */
		String _owner;

		/** Name of the object */
		String _name;

		/**
		 * Constructor (two strings)
		 * 
		 * @param owner
		 *            Name of owner of the object
		 * @param name
		 *            Name of the object
		 */
		ReferenceInfo(String owner, String name) {
			_owner = owner;
			_name = name;
		}

		/**
		 * Constructor (no strings)
		 */
		ReferenceInfo() {
			_owner = null;
			_name = null;
		}

		/**
		 * Return this object's name in text form
		 * 
		 * @return This reference's name
		 */
		@Override
		public String toString() {
			return _owner + "." + _name;
		}
	}

}
