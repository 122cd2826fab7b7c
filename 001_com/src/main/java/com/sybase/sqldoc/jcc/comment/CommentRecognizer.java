package com.sybase.sqldoc.jcc.comment;

import com.sybase.sqldoc.SQLDocResourcesBase;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads an object's comment: the text before the first tag is its
 * description, and each tag (@param, @return, ...) starts an entry that runs
 * to the next tag.  The result is a COMMENT element: TEXT holds the
 * description, and TAGS a TAG for each kind of tag, with the kind's heading
 * as NAME and one TEXT for each entry.
 */
public class CommentRecognizer {

	/** The tags, in the order they are shown, with their headings' keys. */
	private static final String[][] TAGS = {
		{ "@param", SQLDocResourcesBase.PARAMETER_TAG },
		{ "@resultset", SQLDocResourcesBase.RESULTSET_TAG },
		{ "@return", SQLDocResourcesBase.RETURN_TAG },
		{ "@exception", SQLDocResourcesBase.EXCEPTION_TAG },
		{ "@httpvar", SQLDocResourcesBase.HTTPVAR_TAG },
		{ "@see", SQLDocResourcesBase.SEE_TAG },
		{ "@version", SQLDocResourcesBase.VERSION_TAG },
		{ "@author", SQLDocResourcesBase.AUTHOR_TAG },
	};

	private final StringBuilder _description = new StringBuilder();
	private final Map<String, StringBuilder[]> _entries = new LinkedHashMap<String, StringBuilder[]>();

	private CommentRecognizer() {
	}

	/**
	 * Reads a comment.
	 */
	public static CommentRecognizer scanComment(String comment) {
		CommentRecognizer r = new CommentRecognizer();
		StringBuilder current = r._description;
		// Splits before each run of non-white characters, so every piece keeps its trailing
		// spaces: "a  @param x" gives "a  ", "@param " and "x". Appending pieces keeps the
		// original spacing.
		for (String word : comment.split("(?<=\\s)(?=\\S)")) {
			// A tag must be a whole word, in any case: "@PARAM" is a tag, "@params" is not. It is
			// stored under its lower-case spelling.
			String tag = tagOf(word.trim());
			if (tag != null) {
				StringBuilder[] list = r._entries.get(tag);
				// Every occurrence of a tag starts a new entry, kept in the order of the comment.
				StringBuilder[] longer = new StringBuilder[list == null ? 1 : list.length + 1];
				if (list != null) {
					System.arraycopy(list, 0, longer, 0, list.length);
				}
				// The tag word itself is dropped; the words after it go into the new entry.
				current = longer[longer.length - 1] = new StringBuilder();
				r._entries.put(tag, longer);
			} else {
				// Words before the first tag form the description.
				current.append(word);
			}
		}
		return r;
	}

	private static String tagOf(String word) {
		for (String[] tag : TAGS) {
			if (tag[0].equalsIgnoreCase(word)) {
				return tag[0];
			}
		}
		return null;
	}

	/**
	 * @return the COMMENT document, or null when none can be made
	 */
	public Document getDocument() {
		Document doc;
		try {
			doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		} catch (ParserConfigurationException e) {
			// No builder means no document, so callers must allow null.
			return null;
		}
		SQLDocResourcesBase res = SQLDocResourcesBase.getBundle();
		Element root = doc.createElement("COMMENT");
		doc.appendChild(root);
		Element text = doc.createElement("TEXT");
		text.appendChild(doc.createTextNode(_description.toString().trim()));
		root.appendChild(text);
		Element tags = doc.createElement("TAGS");
		root.appendChild(tags);
		// Tags come out in the order of TAGS, not of the comment; tags that never occur are left
		// out.
		for (String[] tag : TAGS) {
			StringBuilder[] entries = _entries.get(tag[0]);
			if (entries == null) {
				continue;
			}
			Element tagEl = doc.createElement("TAG");
			Element name = doc.createElement("NAME");
			name.appendChild(doc.createTextNode(res.get(tag[1])));
			tagEl.appendChild(name);
			for (StringBuilder entry : entries) {
				Element entryText = doc.createElement("TEXT");
				entryText.appendChild(doc.createTextNode(entry.toString().trim()));
				tagEl.appendChild(entryText);
			}
			tags.appendChild(tagEl);
		}
		return doc;
	}
}
