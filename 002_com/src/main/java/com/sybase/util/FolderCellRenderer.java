/*
 * Gives each folder node of the chooser's tree the name and icon that the system shows for its
 * file, falling back to the file's path when the system gives no name.
 */
package com.sybase.util;

import java.awt.Component;
import java.io.File;
import javax.swing.JTree;
import javax.swing.filechooser.FileSystemView;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Renders a folder of SybFolderChooser's tree with the name and icon that the system shows for it.
 */
class FolderCellRenderer extends DefaultTreeCellRenderer
{
	private static FileSystemView _fsv = FileSystemView.getFileSystemView();

	public Component getTreeCellRendererComponent( JTree tree, Object value, boolean selected,
			boolean expanded, boolean leaf, int row, boolean hasFocus )
	{
		// The superclass sets the selection colors and a default text and icon first; the lines
		// below replace the text and icon only for nodes that carry a file.
		super.getTreeCellRendererComponent( tree, value, selected, expanded, leaf, row, hasFocus );
		if( value instanceof MyNode ) {
			File f = ( (MyNode)value ).getFile();
			if( f != null ) {
				String name = _fsv.getSystemDisplayName( f );
				// A null or empty display name falls back to the full path, so the row is never
				// blank.
				setText( name == null || name.length() == 0 ? f.getPath() : name );
				setIcon( _fsv.getSystemIcon( f ) );
			}
		}
		return this;
	}
}
