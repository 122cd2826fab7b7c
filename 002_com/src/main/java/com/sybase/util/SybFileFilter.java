package com.sybase.util;

import java.io.File;
import javax.swing.Icon;
import javax.swing.filechooser.FileFilter;

/**
 * A file chooser filter that accepts the files with one of a list of extensions. A {0} in
 * the description stands for the extensions, as in "SQL Statements (*.{0})".
 */
public class SybFileFilter extends FileFilter
{
	/**
	 * One shared instance, made at first use; the method is synchronized so only one is made.
	 */
	private static SybFileFilter _allFilesFilter = null;

	private String[] _extensions;
	private String _description;
	private Icon _icon;

	public SybFileFilter( String extension, String description )
	{
		this( new String[] { extension }, description, null );
	}

	/**
	 * @param icon the icon the chooser shows beside the files this filter accepts, or null
	 */
	public SybFileFilter( String extension, String description, Icon icon )
	{
		this( new String[] { extension }, description, icon );
	}

	public SybFileFilter( String[] extensions, String description )
	{
		this( extensions, description, null );
	}

	public SybFileFilter( String[] extensions, String description, Icon icon )
	{
		_extensions = extensions;
		_icon = icon;
		if( description != null && extensions != null && description.indexOf( "{0}" ) >= 0 ) {
			StringBuffer list = new StringBuffer();
			for( int i = 0; i < extensions.length; i++ ) {
				// The description already holds "*." before {0}, so the first extension gets no
				// prefix: {"sql","txt"} in "SQL (*.{0})" gives "SQL (*.sql;*.txt)".
				list.append( i == 0 ? "" : ";*." ).append( extensions[i] );
			}
			description = SybMessageFormat.format( description, list.toString() );
		}
		_description = description;
	}

	/**
	 * @return the filter that accepts every file
	 */
	public static synchronized SybFileFilter getAllFilesFilter()
	{
		if( _allFilesFilter == null ) {
			SybFileChooserResourcesBase res = SybFileChooserResources.getBundle();
			// Null extensions make accept() take every file.
			_allFilesFilter = new SybFileFilter( (String[])null,
					res == null ? "All Files (*.*)" : res.get( SybFileChooserResourcesBase.ALL_FILES ) );
		}
		return _allFilesFilter;
	}

	public boolean accept( File f )
	{
		// Folders are always accepted so the user can still move into them.
		if( f.isDirectory() || _extensions == null ) {
			return true;
		}
		String name = f.getName().toLowerCase();
		for( int i = 0; i < _extensions.length; i++ ) {
			// The match is case-blind and includes the dot: "a.SQL" passes for "sql", "mysql" does
			// not; null entries are passed over.
			if( _extensions[i] != null && name.endsWith( "." + _extensions[i].toLowerCase() ) ) {
				return true;
			}
		}
		return false;
	}

	public String getDescription()
	{
		return _description;
	}

	public Icon getIcon()
	{
		return _icon;
	}
}
