/*
 * Hands out images stored next to this class through static getters. Each getter asks
 * ImageUtils.loadImage for a resource named relative to this class's package, and this class keeps
 * no reference to what it loads, so every call goes back to loadImage.
 */
package com.sybase.asa.logon;

import com.sybase.util.ImageUtils;

import java.awt.Image;

public final class LogonImages {
    /**
     * The resource names are fixed literals, so renaming or moving an image file beside this class
     * means changing the matching string here.
     */
    public final static Image getDatabase32x32() { return ImageUtils.loadImage(LogonImages.class, "database32x32.gif"); }
    public final static Image getDatabase16()    { return ImageUtils.loadImage(LogonImages.class, "database16.gif"); }

    public final static Image getIdentification()  { return ImageUtils.loadImage(LogonImages.class, "identification.gif"); }
    public final static Image getFindServer()      { return ImageUtils.loadImage(LogonImages.class, "findServer.gif"); }
    public final static Image getProfile()         { return ImageUtils.loadImage(LogonImages.class, "profile.gif"); }

    public final static Image getHost()     { return ImageUtils.loadImage(LogonImages.class, "host.gif"); }
    public final static Image getHost32x32(){ return ImageUtils.loadImage(LogonImages.class, "host32x32.gif"); }
    public final static Image getOdbc()     { return ImageUtils.loadImage(LogonImages.class, "odbc.gif"); }

    public final static Image getAse()        { return ImageUtils.loadImage(LogonImages.class, "ase.gif"); }
    public final static Image getAserunning() { return ImageUtils.loadImage(LogonImages.class, "aserunning.gif"); }
    public final static Image getAsestopped() { return ImageUtils.loadImage(LogonImages.class, "asestopped.gif"); }

    public final static Image getUltralite() { return ImageUtils.loadImage(LogonImages.class, "ultralite.gif"); }

    public final static Image getAsa32() { return ImageUtils.loadImage(LogonImages.class, "asa32.gif"); }

    public final static Image getConnect32()    { return ImageUtils.loadImage(LogonImages.class, "connect32.gif"); }
    public final static Image getDisconnect32() { return ImageUtils.loadImage(LogonImages.class, "disconnect32.gif"); }

    /**
     * Unlike the other getters, these two load .png resources, so the extension in each literal
     * must match the file actually shipped.
     */
    public final static Image getIq32()         { return ImageUtils.loadImage(LogonImages.class, "iq32.png"); }
    public final static Image getIq16()         { return ImageUtils.loadImage(LogonImages.class, "iq16.png"); }
}
