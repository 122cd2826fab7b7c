package com.sybase.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * File helpers.
 */
public class FileUtil
{
	/**
	 * Creates a new empty file in the temporary folder, with a name that is hard to guess and
	 * that only the user may read and write.
	 *
	 * @param prefix    the start of the file name
	 * @param extension the file's extension, without the dot, or null
	 */
	public static File createSecureTempFile( String prefix, String extension ) throws IOException
	{
		// With a null suffix, createTempFile uses ".tmp".
		File f = Files.createTempFile( prefix, extension == null ? null : "." + extension ).toFile();
		// Files.createTempFile already restricts the file to its owner where the file system
		// supports POSIX permissions; elsewhere these calls do it.
		f.setReadable( false, false );
		// Access is granted to the owner after it was taken from everyone. In the reverse order
		// the owner would lose access as well.
		f.setReadable( true, true );
		f.setWritable( false, false );
		f.setWritable( true, true );
		return f;
	}
}
