package com.sybase.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

/**
 * One entry of a SybClassLoader's class path: a folder or a JAR file, with, for a JAR, the
 * package attributes of its manifest.
 */
class SybClasspathPart
{
	/** SybClassLoader.JAR or SybClassLoader.DIRECTORY. */
	int type;

	/** The path of the folder or JAR file. */
	String classpath;

	String specTitle;
	String specVersion;
	String specVendor;
	String implTitle;
	String implVersion;
	String implVendor;

	private JarFile _jar = null;

	SybClasspathPart( String path )
	{
		classpath = path;
		File f = new File( path );
		// A path counts as a JAR when it is a file, or when it has the JAR extension even if it
		// does not exist; JarFile then fails and the part holds nothing.
		if( f.isFile() || path.toLowerCase().endsWith( SybClassLoader.JAR_EXT_STRING ) ) {
			type = SybClassLoader.JAR;
			try {
				_jar = new JarFile( f );
				Manifest m = _jar.getManifest();
				// A JAR without a manifest leaves all six attributes null.
				if( m != null ) {
					Attributes a = m.getMainAttributes();
					specTitle = a.getValue( Attributes.Name.SPECIFICATION_TITLE );
					specVersion = a.getValue( Attributes.Name.SPECIFICATION_VERSION );
					specVendor = a.getValue( Attributes.Name.SPECIFICATION_VENDOR );
					implTitle = a.getValue( Attributes.Name.IMPLEMENTATION_TITLE );
					implVersion = a.getValue( Attributes.Name.IMPLEMENTATION_VERSION );
					implVendor = a.getValue( Attributes.Name.IMPLEMENTATION_VENDOR );
				}
			} catch( IOException e ) {
				// a missing or unreadable JAR holds nothing
				_jar = null;
			}
		} else {
			type = SybClassLoader.DIRECTORY;
		}
	}

	String getClasspath()
	{
		return classpath;
	}

	/**
	 * @return the bytes of the class file, or null when this part does not hold the class
	 */
	byte[] getClassBytes( String className )
	{
		// "a.b.C" is looked up as "a/b/C" plus the class extension.
		InputStream in = getResourceAsStream( className.replace( '.', '/' ) + SybClassLoader.CLASS_EXT_STRING );
		if( in == null ) {
			return null;
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			// read gives -1 at the end; the 8192-byte buffer is never empty, so it gives 0 never.
			for( int n = in.read( buf ); n > 0; n = in.read( buf ) ) {
				out.write( buf, 0, n );
			}
			return out.toByteArray();
		} catch( IOException e ) {
			return null;
		} finally {
			// The stream is closed on every path, even after a read error.
			try {
				in.close();
			} catch( IOException e ) {
			}
		}
	}

	/**
	 * @param resourcePath a path with '/' separators, as in a JAR
	 */
	InputStream getResourceAsStream( String resourcePath )
	{
		try {
			if( type == SybClassLoader.JAR ) {
				// A JAR that could not be opened, or has been released, holds no resources.
				if( _jar == null ) {
					return null;
				}
				JarEntry e = _jar.getJarEntry( resourcePath );
				return e == null ? null : _jar.getInputStream( e );
			}
			File f = new File( classpath, resourcePath );
			// isFile keeps a folder of that name from being opened as a resource.
			return f.isFile() ? new FileInputStream( f ) : null;
		} catch( IOException e ) {
			return null;
		}
	}

	/**
	 * @return the URL of the resource, or null when this part does not hold it
	 */
	URL getResource( String resourceName )
	{
		try {
			if( type == SybClassLoader.JAR ) {
				if( _jar == null || _jar.getJarEntry( resourceName ) == null ) {
					return null;
				}
				// The URL is the JAR tag, the JAR file's own URL, the entry separator, then the
				// entry name.
				return new URL( SybClassLoader.JAR_TAG + new File( classpath ).toURI().toURL()
						+ SybClassLoader.JAR_SYNTAX_STRING + resourceName );
			}
			File f = new File( classpath, resourceName );
			// Unlike getResourceAsStream, exists() also gives a URL for a folder.
			return f.exists() ? f.toURI().toURL() : null;
		} catch( IOException e ) {
			return null;
		}
	}

	void releaseResources()
	{
		if( _jar != null ) {
			try {
				_jar.close();
			} catch( IOException e ) {
			}
			// Once released, a JAR part answers null to every lookup.
			_jar = null;
		}
	}
}
