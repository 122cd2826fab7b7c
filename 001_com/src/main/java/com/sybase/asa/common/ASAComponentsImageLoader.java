package com.sybase.asa.common;

import com.sybase.util.ImageLoader;

import java.awt.Image;

import javax.swing.ImageIcon;

/**
* The ASAComponentsImageLoader is a class that contains the
* names of the images used in this project that are contained in this
* package.
*/

public class ASAComponentsImageLoader extends ImageLoader
{

    public static final String CONNECTION_VIEWER = "connection_viewer";
    public static final String MESSAGE_VIEWER = "message_viewer";
    public static final String PROPERTY_VIEWER = "property_viewer";
    public static final String UPDATE_SERVICE = "update_service";

    public static final String FEATURE_ENABLED = "feature_enabled";
    public static final String FEATURE_UNKNOWN = "feature_unknown";
    /**
     * Identifier for the Adaptive Server Anywhere products
     */
    public static final String ASA = "asa"; 
    
    /**
     * Identifier for the Adaptive Server Enterprise products
     */
    public static final String ASE = "ase"; 

    public static final String TABLE = "table";
    public static final String GBLTEMPTABLE = "gbltemptable";
    public static final String MATVIEW = "matview";

    public static final String PKEY = "pkey";
    public static final String COLUMN = "column";
    public static final String VIEW = "view";
    public static final String INDEX = "index";
    public static final String PROC = "proc";

    public static final String QUERY_EDITOR = "queryeditor";

    public static final String DATABASE = "database";
    public static final String ENGINE = "engine";
    public static final String SERVER ="server";
    public static final String CONNUSER = "connuser";
    public static final String DBSPACE = "dbspace";
    public static final String REMSERVER = "remserver";
    public static final String SRUSER = "sruser";
    public static final String MLPLUGIN = "mlplugin";
    public static final String QAPLUGIN = "qaplugin";
    public static final String MIRRORING_SERVER = "mirroring_server";
    public static final String STATISTICS = "statistics";
    public static final String GREENLIGHT = "greenlight";
    public static final String REDLIGHT = "redlight";
    public static final String INDEX_CONSULTANT = "indexconsultant";
    /**
     * returns referenced ImageIcon
     * @param resName name of image
     * @param size image size
     * @return ImageIcon reference
     */
    public static ImageIcon getImageIcon(String resName, int size)
    {
        // Resources are resolved relative to this class, so the image names above must exist in
        // this package.
        return ImageLoader.getImageIcon(ASAComponentsImageLoader.class,
                    resName, size);
    }

    /**
     * returns referenced Image
     * @param resName name of image
     * @param size image size
     * @return Image reference
     */
    public static Image getImage(String resName, int size)
    {
        // Same lookup as getImageIcon, returning the plain Image.
        return ImageLoader.getImage(ASAComponentsImageLoader.class, resName, size);
    }

}
