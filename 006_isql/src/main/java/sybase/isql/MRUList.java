package sybase.isql;

import java.io.File;
import java.util.ArrayList;

/**
 * The files opened most recently, newest first, which the File menu lists. Preferences keeps them.
 */
class MRUList
{
	static final int MAXIMUM_SIZE = 10;

	private ArrayList<String> _files = new ArrayList<String>();

	int getCount()
	{
		return _files.size();
	}

	String getFile(int index)
	{
		return _files.get(index);
	}

	/**
	 * Puts the file first; a file already listed moves up.
	 */
	void addOpenedFile(File file)
	{
		String path = file.getAbsolutePath();
		// The absolute path lets two relative names of one file match. Removing by equal string
		// keeps each path once.
		_files.remove(path);
		_files.add(0, path);
		// The oldest entries drop off past 10.
		while (_files.size() > MAXIMUM_SIZE) {
			_files.remove(_files.size() - 1);
		}
	}
}
