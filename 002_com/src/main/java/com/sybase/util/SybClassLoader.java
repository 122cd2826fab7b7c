/*
 * Loads classes and resources from a list of classpath entries, each a SybClasspathPart made from
 * one token of a path string split on the platform path separator. addToClasspath appends entries
 * in order, and findClass, findResource, findResources and getResourceAsStream walk that list
 * front to back, so the earliest matching entry wins. findClass defines the package from the
 * matching entry's attributes first, then defines the class with a code source built from that
 * entry's path. releaseResources releases every part and drops the list, so lookups must not
 * follow it.
 */
package com.sybase.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.CodeSource;
import java.security.SecureClassLoader;
import java.security.cert.Certificate;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * SybClassLoader is a custom class loader.
 * It loads classes from the JAR and directory entries of the
 * classpath it is given.
 */
public class SybClassLoader extends SecureClassLoader 
{
	final static String BLANK_STRING = "";
	final static String JAR_STRING 	= "jar";
	final static String JAR_SYNTAX_STRING = "!/";
	final static String JAR_EXT_STRING = ".jar";
	final static String CLASS_EXT_STRING = ".class";
	final static String JAR_TAG 	= "jar:";
	final static String FILE_TAG 	= "file:";
	final static int DIRECTORY 	= 1;
	final static int JAR 			= 2;

	/**
	 * Every path added so far, joined by the path separator; starts empty so the first path is
	 * stored without a leading separator.
	 */
	private String _fullClasspath = BLANK_STRING;

	// member data
	private Vector<SybClasspathPart> _classpathParts;
	
	public SybClassLoader(String sPath)
	{
		_classpathParts = new Vector<SybClasspathPart>(15);
		addToClasspath(sPath);
	}
	
	public SybClassLoader(ClassLoader cl)
	{
		super(cl);
		_classpathParts = new Vector<SybClasspathPart>(15);
		// A null path adds nothing, so this loader starts with no entries and resource streams
		// come only from the parent.
		addToClasspath(null);		
	}
		
	public void addToClasspath(String sPath)
	{
		SybClasspathPart cppart;
		
		if(sPath != null)
		{
			if(_fullClasspath.equals(BLANK_STRING))
			{
				_fullClasspath = sPath;
			}
			else
			{
				// For example, adding "a.jar" then "b" gives "a.jar:b" where the separator is a
				// colon.
				_fullClasspath += File.pathSeparator + sPath; 
			}
			
			// Delimiters are not returned and empty tokens are skipped, so "a::b" yields two
			// parts.
			StringTokenizer st = new StringTokenizer(sPath, File.pathSeparator, false);
			while(st.hasMoreTokens())
			{
				String s = st.nextToken();
				cppart = new SybClasspathPart(s);
				_classpathParts.add(cppart);
			}
		}
	}
	
    // Looks in our own classpath parts before asking the parent.
    public InputStream getResourceAsStream(String resourcePath)
	{
    	InputStream is = null;
    	
    	for(Enumeration enumeration = _classpathParts.elements(); enumeration.hasMoreElements();)
		{
			SybClasspathPart cppart = (SybClasspathPart)enumeration.nextElement();
			is = cppart.getResourceAsStream(resourcePath);
			if(is != null)
			{
		    	return is;
			}
		}
		// Reached only when no part of our own classpath yields a stream.
		return super.getResourceAsStream(resourcePath);
	}

	protected Class findClass(String className)
		throws ClassNotFoundException
	{
		SybClasspathPart cppart = null;
		byte [] classBytes = null;
		Class definedClass = null;

		try
    	{
	    	for(Enumeration enumeration = _classpathParts.elements(); enumeration.hasMoreElements();)
			{
	    		cppart = (SybClasspathPart)enumeration.nextElement();
				classBytes = cppart.getClassBytes(className);
				if(classBytes != null)
				{
		    		// Stopping here keeps cppart pointing at the part that supplied the bytes,
		    		// which the package and code source below depend on.
		    		break;
				}
			}

			if(classBytes != null)
			{
				definePackage(className, cppart);
    		
				File f = new File(cppart.getClasspath());
				CodeSource cs =
					new CodeSource(f.toURI().toURL(), (Certificate [])null);
				definedClass = defineClass(className, classBytes, 0, classBytes.length, cs);
			}
		}
		catch(Exception ex)
    	{
    	}
		
		// Any exception above, including a failed defineClass, leaves definedClass null and ends
		// here.
		if(definedClass == null)
		{
			throw new ClassNotFoundException(className);
		}
		
		return definedClass;
	}
	
	protected URL findResource(String resourceName)
	{
    	URL url = null;
    	
		try
    	{
			for(Enumeration enumeration = _classpathParts.elements(); enumeration.hasMoreElements();)
			{
				SybClasspathPart cppart = (SybClasspathPart)enumeration.nextElement();
				url = cppart.getResource(resourceName);
				if(url != null)
				{
					if(url.getProtocol().equals("file"))
					{
						File f = new File(url.getFile());
						if(!f.exists())
						{
							// If the url points to a file, and the file does not exist, continue looking
							continue;
						}
					}
					break;
				}
			}
		}
		catch(Exception ex)
    	{
    	}
    	return url;
	}
	
    protected Enumeration<URL> findResources(String name)
		throws IOException
	{
		Vector<URL> v = new Vector<URL>(20);
    	URL url = null;
		
		try
    	{
			for(Enumeration enumeration = _classpathParts.elements(); enumeration.hasMoreElements();)
			{
	    		SybClasspathPart cppart = (SybClasspathPart)enumeration.nextElement();
				// Each part contributes at most one URL, and unlike findResource no existence
				// check is made.
				url = cppart.getResource(name);
				if(url != null)
				{
					v.add(url);
				}
			}
		}
		catch(Exception ex)
    	{
    	}
		
		return v.elements();
	}

	private void definePackage(String className, SybClasspathPart cppart)
	{
		String packageName = className;
		String sealedURL = null;
		
		// For "a.b.C" the package is "a.b"; a name with no dot is used whole.
		int index = className.lastIndexOf('.');
		if(index != -1)
		{
			packageName = className.substring(0, index);
		}

		try
		{
			if(cppart.type == JAR)
			{
				// The jar entry's package gets the URL "jar:" plus the entry path plus "!/";
				// directory entries get blank attributes and no URL.
				sealedURL = cppart.classpath + JAR_SYNTAX_STRING;
				definePackage(packageName, 
								cppart.specTitle, cppart.specVersion, cppart.specVendor,
								cppart.implTitle, cppart.implVersion, cppart.implVendor, 
								new URL(JAR_STRING, BLANK_STRING, sealedURL));
			}
			else
			{
				definePackage(packageName, BLANK_STRING, BLANK_STRING, BLANK_STRING,
								BLANK_STRING, BLANK_STRING, BLANK_STRING, null);
			}
		}
		catch(Exception ex)
		{
		}
	}
	
	public void releaseResources()
	{
		SybClasspathPart cppart = null;
		
		if(_classpathParts != null)
		{
			for(Enumeration enumeration = _classpathParts.elements(); enumeration.hasMoreElements();)
			{
				cppart = (SybClasspathPart)enumeration.nextElement();
				cppart.releaseResources();
			}
			_classpathParts.clear();
			// Nulling the list makes a second call a no-op for the parts.
			_classpathParts = null;
		}
		_fullClasspath = null;
	}
	
}
