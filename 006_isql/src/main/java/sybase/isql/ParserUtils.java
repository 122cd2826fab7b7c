package sybase.isql;

import com.sybase.util.UTLocale;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

class ParserUtils
{
    private static Hashtable<String, String> s_canonicalEncodingNameTable = null;
    /**
     * Show all options
     */
    static void showOptionList(ISQLConnection connection)
    {
	int serverType = connection.getDatabaseType();

	if (serverType == 3)
        {
            String msg = ISQLResource.getISQLString(ErrorMessages.getName(),
                                                    "SET_NOT_SUPPORTED_BY_ULTRALITE");
            isql.getIO(connection).writeln(msg, 2);
        }
        else
        {
            try
            {
                Vector options = new Vector();
                Vector values  = new Vector();
                // listOptions fills the two vectors in parallel. The loop below assumes values
                // holds at least as many entries as options.
                connection.listOptions(options, values);

                ISQLResource res = ISQLResource.getISQLResource(GeneralResources.getName());
                String title;
                // Types 0 and 2 get a title naming the connected user; every other type gets the
                // generic title.
                if (serverType != 0 && serverType != 2)
                    title = res.getISQLString("Options");
                else
                    title = res.getFormattedString("Options for {0}", connection.getUserID());

                String[] headers = new String[]
                {
                    res.getISQLString("Option"),
                    res.getISQLString("Value")
                };
                String[][] data = new String[options.size()][2];
                for (int count = 0; count < data.length; count++)
                {
                    data[count][0] = (String)options.get(count);
                    data[count][1] = (String)values.get(count);
                }
                isql.getIO(connection).displayTable(title, headers, data);
            }
            catch (SQLException e)
            {
                isql.getIO(connection).writeln(e.getMessage(), 2);
            }
        }
    }


    /**
     * Get the canonicalized Java encoding name for the specified encoding. 
     */
    static String getCanonicalEncodingName(String encoding)
    {
        if(UTLocale.isInstalled())
        {
            encoding = UTLocale.getJavaEncoding(encoding);
        }
        return encoding;
    }
    
    static String  getDefaultEncoding(ISQLConnection connection)
    {
        String encoding = Preferences.getStringOption(connection,
                "defaultISQLEncoding");
        // The preference takes priority. The JVM's file.encoding is used only when no preference
        // is stored.
        if(encoding == null)
            encoding = System.getProperty("file.encoding");
        
       return encoding;
    }
    
    static void setDefaultEncoding(ISQLConnection connection, String encoding)
    {
        Preferences.setStringOption(connection, 
                "defaultISQLEncoding", encoding);
    }

    /**
    * Is the specified encoding valid?
    */
    private static boolean isValidEncoding(String encoding)
    {
        boolean validEncoding;
        try
        {
            // Decoding a single byte only checks whether the charset name is supported; the
            // decoded result is discarded.
            new String(new byte[] {'A'}, encoding);
            validEncoding = true;
        }
        catch(UnsupportedEncodingException uee)
        {
            validEncoding = false;
        }

        return validEncoding;
    }

    /**
     * Returns the help context IDs associated with the specified error message.
     *
     * @return  An array containing the context IDs, and optionally one descriptive string
     *          for each ID (the JavaHelp search engine sometimes displays those descriptions
     *          when searching for an ID).
     */
    static String[] getHelpIDs(ISQLConnectionImpl connection, int error, String sql)
    {
        ArrayList<String> helpIDs = new ArrayList<String>();
        ISQLPlugin plugin = connection.getPlugin();
        if (plugin != null)
        {
            // See if the plugin is providing its own ID
            String helpID = plugin.getHelpIDForError(error);
            if (helpID != null)
            {
                // First "helpID", immediately followed by its description
                String errorName = ISQLResource.getFormattedString(ErrorMessages.getName(),
                                                                   "HelpForErrorCode",
                                                                   Integer.toString(error));
                helpIDs.add(helpID);
                helpIDs.add(errorName);
            }

            // Is the SQL statement recognized by the plugin?
            String[] ids = plugin.getHelpIDForSQL(sql);
            if (ids != null)
            {
                helpIDs.add(ids[0]);
                helpIDs.add(ids[1]);
            }
        }

        // The result holds ID and description pairs, so its length is always even: 2 or 4 entries,
        // or null when nothing was found. Only the first two elements of the plugin's SQL array
        // are used, so it must have at least two.
        String[] result = (helpIDs.size() == 0) ? null : helpIDs.toArray(new String[0]);
        return result;
    }

    /**
     * Returns the help context ID associated with the specified SQL statement.
     */
    static String[] getHelpIDs(ISQLConnectionImpl connection, String sql)
    {
        String[] result = null;
        ISQLPlugin plugin = connection.getPlugin();
        if (plugin != null)
            result = plugin.getHelpIDForSQL(sql);

        return result;
    }

    static String stripQuotes(String str)
    {
        String result = str;
        int length = str.length();
        if (length >= 2)
        {
            char quoteChar = str.charAt(0);
            if (quoteChar == '\'' || quoteChar == '\"')
            {
                StringBuilder strBuf = new StringBuilder(length);
                // Only the characters between the first and last position are copied; the last
                // character is assumed to be the closing quote and is not checked. When the scan
                // meets a quote inside, it keeps that quote and skips the following character, so
                // 'it''s' becomes it's.
                for (int i = 1; i < length - 1; i++)
                {
                    char c = str.charAt(i);
                    strBuf.append(c);
                    // A doubled quote character stands for a single one
                    if (c == quoteChar)
                        i++;
                }
                result = strBuf.toString();
            }
            else if (quoteChar == '[')
            {
                // For a bracket-quoted name, the text ends at the first ']', and anything after it
                // is dropped. With no ']', the string is returned unchanged.
                int index = str.indexOf(']', 1);
                if (index != -1)
                    result = str.substring(1, index);
            }
            else if (quoteChar == '`' && str.charAt(length - 1) == '`')
            {
                result = str.substring(1, length - 1);
            }
        }

        return result;
    }
    
    static String formatSQL(String sql)
    {
	try
	{
	    StringBuffer newSql = new StringBuffer();
	    int startOfLine = 4;
	    int commonLeadingWhitespaceLength = Integer.MAX_VALUE; // Maximum line length
	    
	    // Readin the SQL stored as a string
	    ArrayList parsedSQL = new ArrayList();
	    BufferedReader br = new BufferedReader(new StringReader(sql));
	readLoop:
	    for (String line = br.readLine(); line != null; line = br.readLine())
	    {
		// Replace tabs with 8 spaces
		for(int tabIndex = line.indexOf('\t', 0); tabIndex != -1; 
			tabIndex = line.indexOf('\t', tabIndex))
		{
		    // Each tab becomes exactly eight spaces, not a jump to the next tab stop, so "a\tb"
		    // becomes "a" plus eight spaces plus "b". The next search starts at tabIndex, which
		    // already points past the inserted spaces' start but can only find a later tab because
		    // spaces are not tabs.
		    line = line.substring(0, tabIndex) + "        " +
			line.substring(tabIndex + 1);
		}
		parsedSQL.add(line);
		// Find the maximum amount of common leading whitespace
		if (line.length() < commonLeadingWhitespaceLength)
		{
		    commonLeadingWhitespaceLength = line.length();
		}
		// The loop bound shrinks to the current line's length first, so charAt(k) can never run
		// past the end of a shorter line. A blank line therefore forces the common indent to zero,
		// since its length is zero.
		for(int k = 0; k < commonLeadingWhitespaceLength; ++k)
		{
		    if(!Character.isWhitespace(line.charAt(k)))
		    {
			// This test is always true inside the loop, so the common indent becomes the index of
			// the first non-whitespace character. A line made only of whitespace leaves the indent
			// at its own length.
			if( k < commonLeadingWhitespaceLength )
			{
			    commonLeadingWhitespaceLength = k;
			}
			break;
		    }
		}
		
		// If we don't have the GUI only output about 5 lines worth,
		// so we don't use too much memory
		if (!isql.options.useGUI && (parsedSQL.size() == startOfLine + 1))
		{
		    parsedSQL.add("..."); // indicate that there is more
		    break readLoop;
		}
	    }
	    br.close();
	    // An empty input string yields no lines, so the sentinel is still MAX_VALUE here and must
	    // be reset before it is used as a substring start.
	    if (commonLeadingWhitespaceLength == Integer.MAX_VALUE)
	    {
		commonLeadingWhitespaceLength = 0;
	    }
	    
	    // Output the SQL to newSQL without the common leading
	    // whitespace on each line so there is none when it is
	    // shown
	    for(int i = 0; i < parsedSQL.size(); ++i)
	    {
		if (i > 0)
		{
		    newSql.append("\n");
		}
		String line = (String)parsedSQL.get(i);
		// Every stored line except the appended "..." is at least commonLeadingWhitespaceLength
		// long, because the indent never exceeds any read line's length; the start is capped at
		// the line's length. For example, lines "    a" and "  b" give an indent of
		// 2, which produces "  a" and "b".
		newSql.append(line.substring(Math.min(commonLeadingWhitespaceLength, line.length())));
	    }
	    parsedSQL.clear();
	    
	    // Now update sql with the new sql without the whitespace
	    sql = newSql.toString();
	}
	catch( IOException ioe )
	{
	}
	// If an IOException occurs, the original unformatted string is returned unchanged.
	return( sql );
    }
    
    static ISQLParser getParser( ISQLParser parser, 
	    ISQLConnection conn, Reader reader )
    {
	int serverType;
	if( conn != null )
	{
	    serverType = conn.getDatabaseType();
	    // Because type 2 is mapped to 0 before the comparison below, a parser built for a type-0
	    // connection is reused for type-2 connections instead of being rebuilt.
	    if( serverType == 2 )
	    {
		// Database type 2 uses the same parser as type 0
		serverType = 0;
	    }
	}
	else
	{
	    serverType = isql.options.getDefaultDatabaseType();
	}
	
	ISQLParser newParser;
	// A new parser is built only when none exists or the database type has changed. Otherwise the
	// existing parser is reset onto the new reader, which keeps its debug setting.
	if( parser == null || serverType != parser.getDatabaseType() )
	{
	    switch( serverType )
	    {
	    // Only type 1 gets the ASE parser. Every other type, including 3 and any unknown value,
	    // falls back to ASAParser.
	    case 1:
		newParser = new ASEParser(reader);
		break;
	    default:
		newParser = new ASAParser(reader);
		break;
	    }
            if (dbgEnabled())
                newParser.enableDebuggingOutput();
	}
	else
	{
	    newParser = parser;
	    parser.ReInit( reader );
	}
	
	return( newParser );
    }

    static String escapeFileName(String filename)
    {
        int size = filename.length();
        StringBuffer escapedFileName = new StringBuffer(size + 16);

        for(int count = 0; count < size; count++)
        {
            char ch = filename.charAt(count);
            // Each backslash is doubled, so C:\a becomes C:\\a. The buffer is sized sixteen
            // characters larger to leave room for a few doubled backslashes.
            if(ch == '\\')
                escapedFileName.append(ch);
            escapedFileName.append(ch);
        }

        return escapedFileName.toString();
    }

    /**
     * Make sure the string does not contain any unescaped apostrophes.
     */
    static String escapeApostrophes(String theString)
    {
	int length = theString.length();
	StringBuilder escStr = new StringBuilder();
	for (int i = 0; i < length; i++) {
	    char ch = theString.charAt(i);
	    // Each apostrophe is doubled, as in SQL string literals, so O'Neil becomes O''Neil.
	    // Apostrophes that were already doubled get doubled again.
	    if (ch == '\'')
		escStr.append(ch);
	    escStr.append(ch);
	}
	return escStr.toString();
    }

    /**
     * Search for the file/path given in fileName: as an absolute path, next to the
     * file currently being executed, or in the working directory.
     */
    static File searchForFileForInput(String fileName, File currentIofPath)
    {
        File file = null;

        // If it is an absolute path, return it
        file = new File(fileName);
        // An absolute path that does not exist still falls through to the relative searches below.
        // Combining it with a parent directory there yields a path that is usually missing.
        if(file.isAbsolute())
        {
            if(file.exists() && file.isFile())
                return file;
        }

        // Look in CRT if we have a path of the file being executed
        boolean found = false;
        if(currentIofPath != null)
        {
            String filePath   = currentIofPath.getParent();
            if(filePath != null)
            {
                file = new File(filePath, fileName);
                if(file.exists() && file.isFile())
                {
                    found = true;
                }
            }
        }

        // Look in the cwd
        if(!found)
        {
            String curDir = System.getProperty("user.dir");
            if(curDir != null && curDir.length() != 0)
            {
                file  = findFileInPath(fileName, curDir);
                if(file != null) // already found?
                    found = true;
            }
        }
        // If nothing is found, this can return the non-existent file built beside currentIofPath
        // rather than null, because file keeps that value when the working-directory search does
        // not run or does not succeed.
        return file;        
    }

    /**
     * Search for a file. Starting in the following order:
     * 1) As literal
     * 2) in the current . crt
     * 3) in the working directory
     * 3) in sqlpath
     * 4) in path
     *
     * If a file does not have a dot in it, then it will try the callowing added to it
     *  .sql
     *
     * @param fileName name of file to search for
     * @param currentCrt the current crt of the file being executed now
     *                   but may be null
     *
     * @return either a valid file or null if the file cannot be found
     */
    static File searchForFile(String fileName, File currentCrt)
    {
        File file = null;

        // If it is an absolute path, return it
        file = new File(fileName);
        if(file.isAbsolute())
        {
            if(file.exists() && file.isFile())
                return file;
        }

        // If a file does not have an extension, try adding .sql before looking for it
        boolean addSQLExtension = (fileName.indexOf(".") == -1);
        // The loop runs at most twice: once with the name as given and, for names without a dot,
        // once more with .sql appended.
        for(;;)
        {
            // See if it exists as literal
            file = findFileInPath(fileName, null);
            if(file != null)
                return file;

            // See if it is in the CRT;
            if(currentCrt != null)
            {
                String currentDir = currentCrt.getParent();
                if(currentDir != null)
                {
                    file = findFileInPath(fileName, currentDir);
                    if(file != null)
                        return file;
                }
            }
            // See if it is in the cwd
            String curDir = System.getProperty("user.dir");
            if(curDir != null && curDir.length() != 0)
            {
                file  = findFileInPath(fileName, curDir);
                if(file != null)
                    return file;
            }

            // see if sqlpath is set
            String path = System.getProperty("sqlpath");
            if(path == null)
            {
                // See in the Environment to get property, set it so we don't do more than once
                // when we need to look here
                path = System.getenv("SQLPATH");
                if(path == null)    // shouldn't happen, but...
                    path = "";
                // The environment value is cached as a system property. An empty string is stored
                // when the variable is unset, so later calls skip the environment lookup. This
                // changes process-wide properties.
                System.setProperty("sqlpath", path);
            }

            if(path != null && path.length() != 0)
            {
                file  = findFileInPath(fileName, path);
                if(file != null)
                    return file;
            }

            // see if path is set
            path = System.getProperty("path");
            if(path == null)
            {
                // See in the Environment to get property, set it so we don't do more than once
                // when we need to look here
                path = System.getenv("PATH");
                if(path == null)    // shouldn't happen, but...
                    path = "";
                System.setProperty("path", path);
            }
            if(path != null && path.length() != 0)
            {
                file  = findFileInPath(fileName, path);
                if(file != null)
                    return file;
            }

            if(addSQLExtension)
            {
                addSQLExtension = false;
                fileName = fileName + ".sql";
            }
            else
                break;
        }
        // This point is reached only after every search has failed, so file is null here.
        return file;
    }

    /**
     * Search a path for the given file. The path will be parsed using the
     * local path.separator property and looking in each of the directiorie to find the
     * file name provided
     *
     * @param fileName name of file to find
     * @param path the path to look in fo the file
     * @return a file object to the file found, null if not found.
     */
    private static File findFileInPath(String fileName, String path)
    {
        File file = null;

        // If we do not have a path, look for file as literal. This will include dir prefix.
        if(path != null)
        {
            // Split up the path into dirs using ; or : depending upon the platform
            String seperator     = System.getProperty("path.separator");
            String fileSeperator = System.getProperty("file.separator");
            StringTokenizer tokenizer = new StringTokenizer(path, seperator);
            StringBuffer sb = new StringBuffer();
            String nextToken;

            while(tokenizer.hasMoreTokens())
            {
                sb.setLength(0);
                nextToken = tokenizer.nextToken();
                sb.append(nextToken);
                sb.append(fileSeperator);
                sb.append(fileName);

                file = new File(sb.toString());
                // Directories with the same name are rejected; only regular files count as found.
                if(file.exists() && file.isFile())
                    return file;
                file = null;
            }
        }
        else // no path
        {
            file = new File(fileName);
            if(file.exists() && file.isFile())
                return file;
            file = null;
        }
        return file;
    }
    private static boolean dbgEnabled()
    {
        return false;
    }
    
    static class PUResultsProcessor implements ResultsProcessor
    {
        public void startProcessingResults(ISQLConnection conn)
        {
        }

        public boolean processResultSet(ISQLConnection conn, String sql,
                ISQLResultSet rs, boolean calledFromGo)
                throws ResultsProcessorException
        {
            return true;
        }

        public boolean processUpdateCount(ISQLConnection conn, String sql,
                int updateCount)
        {
            return true;
        }

        public boolean processAsyncMessages(ISQLConnection conn,
                Vector<String> asyncMessages)
        {
            return true;
        }

        public void endProcessingResults(ISQLConnection conn)
        {
        }
    }
}
