package com.sybase.asa.QueryEditor;

import com.sybase.util.ImageLoader;

import javax.swing.ImageIcon;

/** Loads the images of the query editor, kept in the images folder beside this class. */
public class QueryEditorImageLoader extends ImageLoader {

    /**
     * @param name the image's name
     * @param kind ImageLoader.BUTTON, DIALOG, ...
     */
    public static ImageIcon getImageIcon(String name, int kind) {
        // Passes this class so the image is looked up beside it, not beside ImageLoader.
        return ImageLoader.getImageIcon(QueryEditorImageLoader.class, name, kind);
    }
}
