package com.sybase.util;

import java.io.File;
import javax.swing.tree.DefaultTreeModel;

/**
 * The tree of the file system's folders that SybFolderChooser shows. The nodes read their
 * sub-folders when they are first expanded.
 */
class FoldersTreeModel extends DefaultTreeModel
{
	FoldersTreeModel()
	{
		// The root is a MyNode made without a folder.
		super( new MyNode() );
	}

	/**
	 * @return the node of the folder, or null when the tree does not hold it
	 */
	MyNode findNode( File folder )
	{
		// The search always starts at the root.
		return ( (MyNode)getRoot() ).findNode( folder );
	}
}
