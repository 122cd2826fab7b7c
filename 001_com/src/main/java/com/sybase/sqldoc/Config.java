package com.sybase.sqldoc;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The settings of a documentation run, read from the command line: the
 * connection string (-c), the output folder (-d), the owner (-o) and the
 * single-letter options (-n, -s, -y, -p); @data reads arguments from an
 * environment variable or a file.
 */
public class Config {

	/**
	 * One shared instance; parse fills it and the rest of the program reads it through
	 * getInstance.
	 */
	private static Config _instance = new Config();

	private Set<Character> _options = new HashSet<Character>();
	private String _connectionString = "";
	private String _dir = ".";
	private String _owner = null;

	/**
	 * @return the settings of this run
	 */
	public static Config getInstance() {
		return _instance;
	}

	/**
	 * Reads the command line.
	 * 
	 * @return false when an argument is not one of the usage's
	 */
	public boolean parse(String[] args) {
		args = expand(args);
		for (int i = 0; i < args.length; i++) {
			String arg = args[i];
			// Each option is exactly two characters led by - or /, so "-c" and "/c" are accepted
			// and "-cfoo" is not.
			if (arg.length() != 2 || (arg.charAt(0) != '-' && arg.charAt(0) != '/')) {
				return false;
			}
			String option = arg.substring(1);
			if (option.equals(SQLDocConstants.CLO_CONN_STRING)
					|| option.equals(SQLDocConstants.CLO_DEST_DIR)
					|| option.equals(SQLDocConstants.CLO_OWNER_ID)) {
				// An option that takes a value but comes last makes the command line invalid.
				if (++i == args.length) {
					return false;
				}
				if (option.equals(SQLDocConstants.CLO_CONN_STRING)) {
					_connectionString = args[i];
				} else if (option.equals(SQLDocConstants.CLO_DEST_DIR)) {
					_dir = args[i];
				} else {
					_owner = args[i];
				}
			} else if ("nsyp".indexOf(option.charAt(0)) >= 0) {
				_options.add(Character.valueOf(option.charAt(0)));
			} else {
				return false;
			}
		}
		return true;
	}

	/**
	 * Replaces each @data argument by the arguments held in the environment
	 * variable data, or else in the file data: words split at white space,
	 * where a word in double quotes may hold spaces.
	 */
	static String[] expand(String[] args) {
		List<String> expanded = new ArrayList<String>();
		for (String arg : args) {
			// A lone "@" is an ordinary argument.
			if (!arg.startsWith("@") || arg.length() == 1) {
				expanded.add(arg);
				continue;
			}
			// An environment variable wins over a file of the same name.
			String text = System.getenv(arg.substring(1));
			if (text == null) {
				try {
					// The file's bytes are decoded with the platform's default charset.
					text = new String(Files.readAllBytes(Paths.get(arg.substring(1))));
				} catch (IOException e) {
					// When neither an environment variable nor a readable file exists, the
					// argument stays as written and parse judges it.
					expanded.add(arg);
					continue;
				}
			}
			// A quoted word has no escapes and cannot hold a quote: "a b" c gives the words a b
			// and c.
			Matcher m = Pattern.compile("\"([^\"]*)\"|(\\S+)").matcher(text);
			while (m.find()) {
				// Words read from @data are not expanded again.
				expanded.add(m.group(1) != null ? m.group(1) : m.group(2));
			}
		}
		return expanded.toArray(new String[expanded.size()]);
	}

	public boolean hasOption(char option) {
		return _options.contains(Character.valueOf(option));
	}

	/** The connection parameters, keyword=value;... */
	public String getConnectionString() {
		return _connectionString;
	}

	/** The folder to write the documentation into. */
	public String getDir() {
		return _dir;
	}

	/** The owner whose objects are documented, or null for all. */
	public String getOwner() {
		return _owner;
	}

	/**
	 * The database's name: the DBN connection parameter, else the name of
	 * the DBF file without its extension, else the ENG parameter.
	 */
	public String getDBN() {
		String dbn = parameter("DBN", "DatabaseName");
		if (dbn == null) {
			String dbf = parameter("DBF", "DatabaseFile");
			if (dbf != null) {
				// Only the last extension is removed: "/data/demo.db" gives "demo", and "a.b.db"
				// gives "a.b".
				dbn = new File(dbf).getName().replaceFirst("\\.[^.]*$", "");
			} else {
				dbn = parameter("ENG", "ServerName");
			}
		}
		return (dbn == null) ? "" : dbn;
	}

	private String parameter(String shortName, String longName) {
		// A value cannot hold ';'. Keys ignore case and surrounding spaces, the first matching
		// part wins, and a value may hold '=' since only the first one splits.
		for (String part : _connectionString.split(";")) {
			int eq = part.indexOf('=');
			// A part with no '=' or an empty key, such as "=x", is skipped.
			if (eq > 0) {
				String key = part.substring(0, eq).trim();
				if (key.equalsIgnoreCase(shortName) || key.equalsIgnoreCase(longName)) {
					return part.substring(eq + 1).trim();
				}
			}
		}
		return null;
	}
}
