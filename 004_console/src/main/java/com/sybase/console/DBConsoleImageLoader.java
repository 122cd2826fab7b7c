/*
 * Static helpers load images and icons through ImageLoader relative to this class, passing
 * transparentGreen through unchanged; CONSOLE is the base name other code adds suffixes to.
 */
package com.sybase.console;

import com.sybase.util.ImageLoader;

import java.awt.Image;

import javax.swing.ImageIcon;

/**
 * Centralizes image loading.
 */
public class DBConsoleImageLoader extends ImageLoader {

    public static final String CONSOLE = "console";

    public static ImageIcon getImageIcon( String image, int transparentGreen ) {
        return ImageLoader.getImageIcon( DBConsoleImageLoader.class, image, transparentGreen );
    }

    public static Image getImage( String image, int transparentGreen ) {
        return ImageLoader.getImage( DBConsoleImageLoader.class, image, transparentGreen );
    }
}
