package com.sybase.util;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import javax.swing.Icon;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileView;

/**
 * The file chooser of the programs. The flags given to the constructor say how it behaves:
 * OPEN or SAVE, CONFIRM (an opened file must exist, a saved file that exists is replaced
 * only when the user agrees), MULTI_SELECT to open several files, and FOLDERS to choose a
 * folder in a SybFolderChooser.
 */
public class SybFileChooser
{
	/**
	 * Bit flags, combined with |: SAVE | CONFIRM is 0x12.
	 */
	public static final int OPEN = 0x1;
	public static final int SAVE = 0x2;
	public static final int CONFIRM = 0x10;
	public static final int FOLDERS = 0x20;
	public static final int MULTI_SELECT = 0x200;

	private int _flags;
	private String _title = null;
	private SybFileFilter[] _filters = null;
	private int _filterIndex = 0;
	private String _defaultExtension = null;
	private File[] _selectedFiles = new File[0];

	public SybFileChooser( int flags )
	{
		_flags = flags;
	}

	public void setTitle( String title )
	{
		_title = title;
	}

	/**
	 * @param filters the filters the user chooses from
	 * @param index   the filter chosen first
	 */
	public void setFilters( SybFileFilter[] filters, int index )
	{
		_filters = filters;
		_filterIndex = index;
	}

	/**
	 * @param extension the extension added to a saved file name that has none
	 */
	public void setDefaultExtension( String extension )
	{
		_defaultExtension = extension;
	}

	/**
	 * Shows the dialog and waits until it closes.
	 *
	 * @param parent    the component the dialog belongs to
	 * @param directory the folder shown first, or null
	 * @param selection the file selected first, or null
	 * @return true when the user chose a file
	 */
	public boolean showDialog( Component parent, File directory, File selection )
	{
		// Cleared first, so a cancelled dialog leaves no earlier choice behind.
		_selectedFiles = new File[0];
		if( ( _flags & FOLDERS ) != 0 ) {
			// FOLDERS overrides every other flag; the selection serves as the root when no
			// directory is given.
			return showFolderDialog( parent, directory != null ? directory : selection );
		}
		JFileChooser fc = new JFileChooser( directory );
		if( _title != null ) {
			fc.setDialogTitle( _title );
		}
		fc.setMultiSelectionEnabled( ( _flags & MULTI_SELECT ) != 0 );
		if( _filters != null && _filters.length > 0 ) {
			// When filters are given, the accept-all filter is offered only if one of them accepts
			// all.
			fc.setAcceptAllFileFilterUsed( false );
			for( int i = 0; i < _filters.length; i++ ) {
				fc.addChoosableFileFilter( _filters[i] );
			}
			// The index is clamped: 5 with three filters picks the last, -1 the first.
			fc.setFileFilter( _filters[Math.max( 0, Math.min( _filterIndex, _filters.length - 1 ) )] );
			fc.setFileView( new FilterFileView() );
		}
		if( selection != null ) {
			fc.setSelectedFile( selection );
		}
		SybFileChooserResourcesBase res = SybFileChooserResources.getBundle();
		boolean save = ( _flags & SAVE ) != 0;
		// After a refused replace or a missing file the dialog opens again with the user's choice
		// still in it.
		while( true ) {
			int rc = save ? fc.showSaveDialog( parent ) : fc.showOpenDialog( parent );
			if( rc != JFileChooser.APPROVE_OPTION ) {
				return false;
			}
			File[] files = fc.isMultiSelectionEnabled() ? fc.getSelectedFiles() : new File[] { fc.getSelectedFile() };
			// No file at all counts as a cancel.
			if( files.length == 0 || files[0] == null ) {
				return false;
			}
			if( save ) {
				// In save mode only the first file is used, so only it gets the default extension.
				files[0] = addDefaultExtension( files[0] );
			}
			if( ( _flags & CONFIRM ) != 0 ) {
				// Saving asks about a file that exists; opening reports the first file that does
				// not.
				File f = save ? ( files[0].exists() ? files[0] : null ) : firstMissing( files );
				if( f != null ) {
					String key = save ? SybFileChooserResourcesBase.OVERWRITE_PROMPT : SybFileChooserResourcesBase.FILE_NOT_FOUND;
					// Without the bundle the message is the bare path.
					String msg = res == null ? f.getPath() : res.getFormatted( key, f.getPath() );
					if( save ) {
						if( JOptionPane.showConfirmDialog( parent, msg, fc.getDialogTitle(), JOptionPane.YES_NO_OPTION,
								JOptionPane.WARNING_MESSAGE ) != JOptionPane.YES_OPTION ) {
							continue;
						}
					} else {
						JOptionPane.showMessageDialog( parent, msg, fc.getDialogTitle(), JOptionPane.ERROR_MESSAGE );
						continue;
					}
				}
			}
			_selectedFiles = files;
			return true;
		}
	}

	private boolean showFolderDialog( Component parent, File root )
	{
		// The chooser is owned by the window that holds parent; with no parent its owner is a null
		// Frame.
		Window w = parent == null ? null
				: parent instanceof Window ? (Window)parent : SwingUtilities.getWindowAncestor( parent );
		SybFolderChooser fc = w instanceof Dialog ? new SybFolderChooser( (Dialog)w ) : new SybFolderChooser( (Frame)w );
		File f = fc.open( _title, null, root );
		fc.destroy();
		fc.dispose();
		if( f == null ) {
			return false;
		}
		_selectedFiles = new File[] { f };
		return true;
	}

	private File addDefaultExtension( File f )
	{
		// Added only when the name has no dot: "report" with "sql" becomes "report.sql", but "v1.2
		// report" stays as it is.
		if( _defaultExtension != null && _defaultExtension.length() > 0 && f.getName().indexOf( '.' ) < 0 ) {
			return new File( f.getPath() + "." + _defaultExtension );
		}
		return f;
	}

	private static File firstMissing( File[] files )
	{
		for( int i = 0; i < files.length; i++ ) {
			if( !files[i].exists() ) {
				return files[i];
			}
		}
		return null;
	}

	/**
	 * @return the file chosen, or null when the user cancelled
	 */
	public File getSelectedFile()
	{
		return _selectedFiles.length == 0 ? null : _selectedFiles[0];
	}

	/**
	 * @return the files chosen, none when the user cancelled
	 */
	public File[] getSelectedFiles()
	{
		return _selectedFiles;
	}

	/**
	 * Shows beside each file the icon of the filter that accepts it, where the filter has one.
	 */
	private class FilterFileView extends FileView
	{
		public Icon getIcon( File f )
		{
			// The first filter that has an icon and accepts the file gives the icon; null leaves
			// the look and feel's icon in place.
			for( int i = 0; i < _filters.length; i++ ) {
				if( _filters[i].getIcon() != null && !f.isDirectory() && _filters[i].accept( f ) ) {
					return _filters[i].getIcon();
				}
			}
			return null;
		}
	}
}
