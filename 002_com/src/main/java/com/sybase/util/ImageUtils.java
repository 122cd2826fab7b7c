package com.sybase.util;

import java.awt.Image;
import java.awt.Toolkit;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Utility class to load images.
 *
 */
public class ImageUtils
{
    /**
     * Loads the image object corresponding to the image named <code>filename</code>.
     * The image file must be contained in one of the directories of the class path
     * or in the jar file. The image will be looked both at the package base and
     * at the toplevel i.e. an image "myimage.jpg" will be found at "com/example/util/myimage.jpg"
     * or "myimage.jpg" with no change in code. The caller needs to pass in its class,
     * therefore usually calling this method will look like...
     * <p>
     * <code>loadImage(this, "myimage.jpg");</code>
     * <p>
     *
     * @param objectCaller The object which is using the image resource.
     * @param filename The name of the image file.
     * @return the image, or null if its not found.
     */
    public static Image loadImage(Object objectCaller, String filename)
    {
        // Uses the object's runtime class, so a subclass in another package changes where the
        // package-relative lookups look.
        if(objectCaller == null)
            throw new IllegalArgumentException("Caller class can't be null");
        return loadImage(objectCaller.getClass(), filename);
    }

    /**
     * Loads the image object corresponding to the image named <code>filename</code>.
     * The image file must be contained in one of the directories of the class path
     * or in the jar file. The image will be looked both at the package base and
     * at the toplevel i.e. an image "myimage.jpg" will be found at "com/example/util/myimage.jpg"
     * or "myimage.jpg" with no change in code. The caller needs to pass in its class,
     * therefore usually calling this method will look like...
     * <p>
     * <code>loadImage(Test.class, "myimage.jpg");</code>
     * <p>
     *
     * @param callerClass The class which is using the image resource.
     * @param fileName The name of the image file.
     * @return The image, or null if its not found.
     */
    public static Image loadImage(Class callerClass, String fileName)
    {
        if(callerClass == null)
            throw new IllegalArgumentException("Caller class can't be null");
        if(fileName == null)
            throw new IllegalArgumentException("Resource filename can't be null");

		Image image = null;
        String packagename = null;

        // Try to extract the package from the callerClass
        try
        {
            // getPackage can be null under some class loaders; the name is then taken from the
            // class name. toString on a class starts with "class " or "interface ", and that
            // prefix ends up in the derived name.
            if(callerClass.getPackage() != null)
                packagename = callerClass.getPackage().getName();
            if (packagename == null)
            {
			    String className = callerClass.toString();
                packagename = className.substring( 0, className.lastIndexOf('.') );
            }
            // For example, com.sybase.util becomes com/sybase/util. If an exception occurs here,
            // packagename stays null and the lookups below use the literal "null".
            packagename = packagename.replaceAll("\\.", "/");
        }
        catch (Exception e) {} // The package name may remain null.
        
        // Now try to load the image from the various package locations.
        URL imageURL = callerClass.getResource(fileName);
        
        if(imageURL == null)
            imageURL = callerClass.getResource("/"+fileName);
        
        if(imageURL == null)
            imageURL = callerClass.getResource(packagename+"/"+fileName);
        
        if(imageURL == null)
            imageURL = callerClass.getResource("/"+packagename+"/"+fileName);

		if ( imageURL != null )
		{
			//
			//  image URL found
			//
			image = Toolkit.getDefaultToolkit().createImage(imageURL);
		}
        else
		{
			//
			//	Try the ClassLoader with the package name from the caller class
			//
			image = loadImageViaClassLoader(callerClass, fileName);

			// This last attempt only runs for bare file names; a name that already has a path is
			// not prefixed.
			if ( image == null && fileName.indexOf('/') == -1 )
			{
				//
				//	last attempt: try with the package name of the class
				//	prepended as a path. This is the case where the class
				//	belongs to a jar file and we merely have the simple name
				//
				String fullClassName = callerClass.getName();
				int lastdot = fullClassName.lastIndexOf('.');

				if ( lastdot != -1 )
				{
					StringBuffer	sb = new StringBuffer(fullClassName.length() + fileName.length());
					char			c;

					for ( int i = 0; i < lastdot; ++i )
					{
						c = fullClassName.charAt(i);
						if ( c == '.' )
						{
							sb.append('/');
						}
						else
						{
							sb.append(c);
						}
					}
					sb.append('/');
					sb.append(fileName);

					image = loadImageViaClassLoader(callerClass, sb.toString());
				}
			}
		}

		return image;
	}

	private static Image loadImageViaClassLoader(Class theClass, String fileName)
	{
		Image image = null;

		try
		{
			// A class from the bootstrap loader can return a null loader here; the resulting
			// NullPointerException is not an IOException, so it propagates.
			ClassLoader loader = theClass.getClassLoader();

			InputStream is = loader.getResourceAsStream(fileName);
			if ( is != null )
			{
				// available() is taken as the whole resource size. A short estimate would truncate
				// the image, and a size of 0 yields an empty array.
				int sz = is.available(),
					offset = 0,
					nb;
				byte data[] = new byte[sz];

				do
				{
					nb = is.read(data, offset, sz - offset);
					if ( nb == -1 )
						break;	// beyond anything supposed to happen normally
					offset += nb;
				} while ( offset != sz );

				is.close();

				image = Toolkit.getDefaultToolkit().createImage(data);
			}
		}
		catch ( IOException ex )
		{
		}

		return image;
	}

	private static boolean dbgEnabled()
	{
		return false;
	}
}
