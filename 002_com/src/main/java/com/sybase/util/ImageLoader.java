package com.sybase.util;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.HashMap;
import javax.swing.ImageIcon;

/**
 * Loads the images that a class's package ships, from its "images" folder. The kind of
 * image picks the size the name is looked up with: TOOLBAR ("connect" finds connect24.png),
 * BUTTON and SMALL_TOOLBAR (16), DIALOG (32), and AS_NAMED for a name that needs no size.
 * A .png is looked for first, then a .gif. An image that the program does not ship gives a
 * blank image of the size, so that the windows still open.
 */
public class ImageLoader
{
	public static final int TOOLBAR = 1000;
	public static final int BUTTON = 1001;
	public static final int DIALOG = 1003;
	public static final int SMALL_TOOLBAR = 1004;
	public static final int AS_NAMED = 1006;

	private static final HashMap<String, ImageIcon> _cache = new HashMap<String, ImageIcon>();

	public static synchronized ImageIcon getImageIcon( Class<?> c, String name, int kind )
	{
		// The kind is part of the key because one name loads a different size for each kind.
		String key = c.getName() + "/" + name + "/" + kind;
		ImageIcon icon = _cache.get( key );
		if( icon == null ) {
			int size = getSize( kind );
			String base = name;
			// A name that already ends in a digit is taken as sized, so "connect24" stays as it
			// is. The name must not be empty.
			if( kind != AS_NAMED && !Character.isDigit( name.charAt( name.length() - 1 ) ) ) {
				base = name + size;
			}
			URL url = find( c, base );
			// Comparing references is enough here, since base is a new string only when a size was
			// added. The unsized name is the fallback.
			if( url == null && base != name ) {
				url = find( c, name );
			}
			icon = url != null ? new ImageIcon( url )
					: new ImageIcon( new BufferedImage( size, size, BufferedImage.TYPE_INT_ARGB ) );
			_cache.put( key, icon );
		}
		return icon;
	}

	public static Image getImage( Class<?> c, String name, int kind )
	{
		return getImageIcon( c, name, kind ).getImage();
	}

	private static URL find( Class<?> c, String name )
	{
		// A name with an extension is looked up as given, with no .png or .gif added.
		if( name.indexOf( '.' ) >= 0 ) {
			return c.getResource( "images/" + name );
		}
		URL url = c.getResource( "images/" + name + ".png" );
		return url != null ? url : c.getResource( "images/" + name + ".gif" );
	}

	private static int getSize( int kind )
	{
		switch( kind ) {
			case TOOLBAR:
				return 24;
			case DIALOG:
				return 32;
			// BUTTON, SMALL_TOOLBAR, AS_NAMED and any unknown kind all get 16.
			default:
				return 16;
		}
	}
}
