package com.sybase.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * Parses the command lines of the programs. An option is -name (or /name on Windows), with
 * the name's case ignored, followed by its value when its CommandLineOptionMetaData takes
 * one. An argument @name stands for the arguments in the file, or else the environment
 * variable, of that name; a file's lines may be chosen per program with #if tool=name,
 * #elif, #else and #endif. "-?" asks for the usage text.
 */
public class CommandLineParser
{
	/**
	 * @param toolName the program's name, which the #if conditions of a command file test
	 * @param args     the arguments
	 * @param options  the options the program accepts
	 * @return the options found, in the order given
	 * @throws IllegalArgumentException with a message for the user, when an option lacks its
	 *         value, a number is not a number, or a command file cannot be read
	 */
	public static CommandLineOption[] parse( String toolName, String[] args, CommandLineOptionMetaData[] options )
	{
		CommandLineResourcesBase res = CommandLineResourcesBase.getBundle();
		ArrayList<String> list = new ArrayList<String>();
		// Command files and environment variables are expanded first, so the options inside them
		// are parsed like ones typed directly.
		expand( toolName, args, list, res );

		CommandLineOptionMetaData other = null;
		// With several empty-named options, the last one wins.
		for( int i = 0; i < options.length; i++ ) {
			if( options[i].getName().length() == 0 ) {
				other = options[i];
			}
		}

		ArrayList<CommandLineOption> result = new ArrayList<CommandLineOption>();
		for( int i = 0; i < list.size(); i++ ) {
			String arg = list.get( i );
			CommandLineOptionMetaData md = null;
			if( isOption( arg ) ) {
				String name = arg.substring( 1 );
				for( int j = 0; j < options.length && md == null; j++ ) {
					// Empty names are skipped, and the first name that matches with case ignored
					// wins.
					if( options[j].getName().length() > 0 && options[j].getName().equalsIgnoreCase( name ) ) {
						md = options[j];
					}
				}
				// A declared option named ? takes precedence over the built-in help request.
				if( md == null && name.equals( "?" ) ) {
					result.add( new CommandLineOption( CommandLineOption.HELP, arg ) );
					continue;
				}
			}
			if( md == null ) {
				// Plain arguments, and options with unknown names, go to the OTHER collector with
				// the argument itself as value. With no collector they become HELP, so the caller
				// shows the usage text.
				result.add( new CommandLineOption( other != null ? other.getID() : CommandLineOption.HELP, arg ) );
				continue;
			}
			if( md.getType() == CommandLineOptionMetaData.FLAG ) {
				result.add( new CommandLineOption( md.getID(), null ) );
				continue;
			}
			// An option that needs a value is an error when it comes last.
			if( i + 1 >= list.size() ) {
				throw new IllegalArgumentException( res.get( "M1", arg ) );
			}
			// The next argument is taken as the value even when it starts with a dash.
			String value = list.get( ++i );
			if( md.getType() == CommandLineOptionMetaData.INTEGER ) {
				try {
					// The value is only checked here and is kept as text; getIntValue parses it
					// again.
					Integer.parseInt( value.trim() );
				} catch( NumberFormatException e ) {
					throw new IllegalArgumentException( res.get( "M2", arg, value ) );
				}
			}
			if( md.getType() == CommandLineOptionMetaData.COMLINKS ) {
				ProtocolOption po = parseComlinks( md.getID(), value );
				// A list with no protocols, such as ",", adds no option at all.
				if( po != null ) {
					result.add( po );
				}
			} else {
				result.add( new CommandLineOption( md.getID(), value ) );
			}
		}
		return result.toArray( new CommandLineOption[result.size()] );
	}

	private static boolean isOption( String arg )
	{
		// A lone "-" or "/" is a plain argument. Off Windows, "/x" is a path and not an option.
		return arg.length() > 1 && ( arg.charAt( 0 ) == '-' || ( arg.charAt( 0 ) == '/' && Platform.isWindows() ) );
	}

	/**
	 * Replaces each @name by the arguments it stands for.
	 */
	private static void expand( String toolName, String[] args, ArrayList<String> list, CommandLineResourcesBase res )
	{
		for( int i = 0; i < args.length; i++ ) {
			String arg = args[i];
			// A lone "@" is kept as a plain argument.
			if( arg.length() < 2 || arg.charAt( 0 ) != '@' ) {
				list.add( arg );
				continue;
			}
			String name = arg.substring( 1 );
			File f = new File( name );
			// A file wins over an environment variable of the same name.
			if( f.isFile() ) {
				try {
					CommandFileReader r = new CommandFileReader( name, toolName, Files.readAllBytes( f.toPath() ) );
					for( String line = r.readLine(); line != null; line = r.readLine() ) {
						// Each line is split and expanded again, so a file may name further @
						// arguments.
						expand( toolName, split( line ), list, res );
					}
				} catch( IOException e ) {
					throw new IllegalArgumentException( res.get( "M3", name, e.getLocalizedMessage() ) );
				}
			} else if( System.getenv( name ) != null ) {
				expand( toolName, split( System.getenv( name ) ), list, res );
			} else {
				throw new IllegalArgumentException( res.get( "M4", name ) );
			}
		}
	}

	/**
	 * Splits a command line into its arguments, at blanks outside double quotes. The quotes
	 * are removed; a doubled quote inside quotes stands for one quote.
	 */
	public static String[] split( String commandLine )
	{
		ArrayList<String> args = new ArrayList<String>();
		StringBuilder sb = new StringBuilder();
		boolean inQuotes = false;
		boolean inArg = false;
		for( int i = 0; i < commandLine.length(); i++ ) {
			char c = commandLine.charAt( i );
			if( c == '"' ) {
				// Inside quotes, "" gives one quote and skips the second. Outside quotes, every
				// quote toggles quoting. Example: say "a ""b"" c" gives the arguments say and a
				// "b" c.
				if( inQuotes && i + 1 < commandLine.length() && commandLine.charAt( i + 1 ) == '"' ) {
					sb.append( '"' );
					i++;
				} else {
					inQuotes = !inQuotes;
				}
				// A quote starts an argument even with nothing between the quotes, so "" yields an
				// empty argument.
				inArg = true;
			} else if( Character.isWhitespace( c ) && !inQuotes ) {
				if( inArg ) {
					args.add( sb.toString() );
					sb.setLength( 0 );
					inArg = false;
				}
			} else {
				sb.append( c );
				inArg = true;
			}
		}
		if( inArg ) {
			args.add( sb.toString() );
		}
		return args.toArray( new String[args.size()] );
	}

	/**
	 * Parses a list of protocols, such as tcpip(host=myhost;port=2638),sharedmemory: the
	 * protocols are separated by commas, and each may have parameters name=value, separated
	 * by semicolons, in parentheses or braces.
	 *
	 * @param id    the ID the options carry
	 * @param value the list
	 * @return the first protocol, which chains to the others, or null for an empty list
	 */
	public static ProtocolOption parseComlinks( int id, String value )
	{
		ProtocolOption first = null;
		ProtocolOption last = null;
		int pos = 0;
		int len = value.length();
		while( pos < len ) {
			int open = pos;
			// The protocol name runs to the next comma or opening bracket.
			while( open < len && value.charAt( open ) != ',' && value.charAt( open ) != '(' && value.charAt( open ) != '{' ) {
				open++;
			}
			String name = value.substring( pos, open ).trim();
			// Each protocol keeps the whole list text as its value.
			ProtocolOption po = new ProtocolOption( id, value, name );
			pos = open;
			if( open < len && value.charAt( open ) != ',' ) {
				// Brackets do not nest; the parameters end at the first closer of the same kind.
				char close = value.charAt( open ) == '(' ? ')' : '}';
				int end = value.indexOf( close, open + 1 );
				if( end < 0 ) {
					throw new IllegalArgumentException( CommandLineResourcesBase.getBundle().get( "M5", value ) );
				}
				// For tcpip(host=h;port=2638) the parameters are host=h and port=2638. A parameter
				// without = gets the empty value.
				String[] params = value.substring( open + 1, end ).split( ";" );
				for( int i = 0; i < params.length; i++ ) {
					String p = params[i].trim();
					if( p.length() == 0 ) {
						continue;
					}
					int eq = p.indexOf( '=' );
					if( eq < 0 ) {
						po.addParameter( p, "" );
					} else {
						po.addParameter( p.substring( 0, eq ).trim(), p.substring( eq + 1 ).trim() );
					}
				}
				pos = end + 1;
			}
			// skip to the comma that ends this protocol
			while( pos < len && value.charAt( pos ) != ',' ) {
				pos++;
			}
			// Steps past the comma, or past the end when no comma is left.
			pos++;
			// Empty entries, as in ",,tcpip", are dropped.
			if( name.length() == 0 && po.getParameterCount() == 0 ) {
				continue;
			}
			if( first == null ) {
				first = po;
			} else {
				last.setNextProtocol( po );
			}
			last = po;
		}
		return first;
	}
}
