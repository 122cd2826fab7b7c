/*
 * Builds a lazily expanded Swing tree of directories, rooted at the first file-system root from
 * FileSystemView. Children are listed only on first access through children, getChildCount or
 * getChildAt. Only directories and floppy drives are kept, sorted with drives first. findNode
 * walks down from a node toward a target file by matching path prefixes, and this itself triggers
 * child listing at each level it visits.
 */
package com.sybase.util;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.NoSuchElementException;

import javax.swing.filechooser.FileSystemView;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

class MyNode extends DefaultMutableTreeNode implements Comparable
{
/**
 * With no roots the node keeps a null file and user object.
 */
MyNode()
{
    File[]                  roots = _fsv.getRoots();
    if ( roots.length > 0 )
    {
        _file = roots[0];
        setUserObject( _file );
    }
}

MyNode( File file )
{
    super( file );
    _file = file;
}

/**
 * Returns null when no child path is a prefix of the target. Example: searching for C:\a\b from
 * C:\, child C:\a becomes C:\a\ and prefixes the target, so the search recurses into it; on
 * Windows the prefix test ignores case.
 */
MyNode findNode( File targetFile )
{
    MyNode target = null;
    MyNode node;
    File file = _file;
    
    if ( file.equals( targetFile ) )
    {
        return this;
    }

    String targetPath = targetFile.getAbsolutePath();
    for ( int i = 0, n = getChildCount(); i < n; i++ )
    {
        node = (MyNode) getChildAt( i );
        file = node.getFile();
    
        // descend into Windows XP's "My Computer" node
        if (isComputerNode(file))
        {
            // Whatever the computer node's search returns ends the loop, even null.
            target = node.findNode(targetFile);
            break;
        }
        
        if ( !_fsv.isFileSystem( file ) )
        {
            continue;
        }

        if ( file.equals( targetFile ) )
        {
            target = node;
            break;
        }

        String path = file.getAbsolutePath();
        // Only strictly longer target paths can lie beneath this child; the separator is appended
        // so a target like C:\ab\x does not match child C:\a.
        if ( targetPath.length() > path.length() )
        {
            if ( !path.endsWith( File.separator ) )
            {
                path += File.separator;
            }

            if ( targetPath.regionMatches( _fileSystemIgnoresCase, 0, path, 0, path.length() ))
            {
                return node.findNode( targetFile );
            }
        }
    }

    return target;
}

private boolean isComputerNode(File file) {
    // Treats any absolute path containing a double colon as a virtual container to search through.
    return (file.getAbsolutePath().indexOf("::")==-1)?false:true;
}

File getFile()
{
    return _file;
}

public Enumeration children()
{
    if ( _children == null )
        buildChildList();

    return new MyNodeEnumeration( _children );
}

public int getChildCount()
{
    if ( _children == null )
        buildChildList();

    return _children.length;
}

public TreeNode getChildAt(int index)
{
    if ( _children == null )
        buildChildList();

    return _children[ index ];
}

public boolean isLeaf()
{
    // Reports false before the child list is built, so an unvisited node always looks expandable;
    // only a listed node with no subdirectories is a leaf.
    return (_children == null) ? false : (_children.length == 0);
}

private void buildChildList()
{
    ArrayList               list = new ArrayList();
    File[]                  files;

    if ( (files = _file.listFiles()) != null )
    {
        // files could be null if we hit a restricted directory
        for ( int i = 0; i < files.length; i++ )
        {
            // Floppy drives are tested first, so isDirectory is not called on them.
            if ( _fsv.isFloppyDrive( files[i] ) || files[i].isDirectory() )
            {
                list.add( files[i] );
            }
        }
    }

    _children = new MyNode[list.size()];

    for ( int i = 0; i < list.size(); i++ )
    {
        _children[i] = new MyNode( (File)list.get(i) );
        _children[i].setParent( this );
    }

    Arrays.sort( _children );
}

public int compareTo( Object o )
{
    MyNode node = (MyNode)o;

    // Drives sort before everything else; two drives or two non-drives fall back to
    // File.compareTo, which ignores case on Windows.
    if ( _fsv.isDrive( _file ) )
    {
        return _fsv.isDrive( node._file ) ? _file.compareTo( node._file ) : -1;
    }
    else
    {
        return _fsv.isDrive( node._file ) ? 1 : _file.compareTo( node._file );
    }
}

private static boolean          _fileSystemIgnoresCase = Platform.isWindows();
private static FileSystemView   _fsv = javax.swing.filechooser.FileSystemView.getFileSystemView();
File                    _file = null;
MyNode[]                _children = null;

static class MyNodeEnumeration implements Enumeration
{
    MyNodeEnumeration( MyNode[] nodes )
    {
        _nodes = nodes;
    }

    public boolean  hasMoreElements()
    {
        return (_current < _nodes.length) ? true : false;
    }

    public Object   nextElement()
    {
        if ( hasMoreElements() )
        {
            return _nodes[_current++];
        }
        else
        {
            throw new java.util.NoSuchElementException();
        }
    }

    private int _current = 0;
    private MyNode[] _nodes = null;
}

}
