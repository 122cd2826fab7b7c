package com.sybase.resultSetTable;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.MemoryImageSource;
import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.zip.GZIPInputStream;

/**
 * Class to load toolbar images. Each image is held as a char array of
 * gzipped data which unpacks to a serialized int[] of pixels.
 */
public final class ResultSetTableImages
{
    private static final Image unpackImage(int width, int height,
					    int size, char[][] chars,
					    int maxgzip)
    {
        int k = 0;
		byte[] packed = new byte[maxgzip];
		for(int i=0; i<chars.length; i++) {
			for(int j=0; j<chars[i].length; j++)
				packed[k++] = (byte)chars[i][j];
		}
		// An image without its data is blank, as the suite's other missing images are
		if (k == 0)
			return new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		try {
			ByteArrayInputStream bis =
				new ByteArrayInputStream(packed);
			GZIPInputStream gis = new GZIPInputStream(bis);
			byte[] unpack = 
			    new byte[size];
			int sizeRemaining = size;
			int next = 0;
			int offset = 0;
			while(sizeRemaining > 0 && next != -1){
			    next = gis.read(unpack, offset, sizeRemaining);
			    sizeRemaining -= next;
			    offset += next;
			}
			if(sizeRemaining != 0){
			    return null;
			}
			ByteArrayInputStream ois =
				new ByteArrayInputStream(unpack);
			ObjectInputStream ois2 = new ObjectInputStream(ois);
			int[] rgbBits2 = (int[])ois2.readObject();
			MemoryImageSource img = new MemoryImageSource(
				width,height,rgbBits2,0,width);
			return Toolkit.getDefaultToolkit().
				createImage(img);
		} catch(Exception e) { e.printStackTrace(); }
		return null;
    }

    /////////////////////////////////// special images for toolbar ///////
    
    
/**
 *  Return the add record image.
 */

public final static Image getAddRec()
{
    char[] p0 = (
	"").toCharArray();

    return( unpackImage(16,16,1051,new char[][] {p0},136) );
}

/**
 *  Return the cancel record image.
 */

public final static Image getCancelRec()
{
    char[] p0 = (
	"").toCharArray();

    return( unpackImage(16,16,1051,new char[][] {p0},168) );
}

/**
 *  Return the copy record image.
 */

public final static Image getCopyRec()
{
    char[] p0 = (
	"").toCharArray();

    return( unpackImage(16,16,1051,new char[][] {p0},142) );
}

/**
 *  Return the copy cell image.
 */

public final static Image getCopyCell()
{
    char[] p0 = (
	"").toCharArray();

    return( unpackImage(16,16,1051,new char[][] {p0},120) );
}

/**
 *  Return the delete record image.
 */

public final static Image getDeleteRec()
{
    char[] p0 = (
	"").toCharArray();

    return( unpackImage(16,16,1051,new char[][] {p0},110) );
}

/**
 *  Return the edit record image.
 */

public final static Image getEditRec()
{
    char[] p0 = (
	"").toCharArray();

    return( unpackImage(16,16,1051,new char[][] {p0},134) );
}

/**
 *  Return the update record image.
 */

public final static Image getUpdateRec()
{
    char[] p0 = (
	"").toCharArray();

    return( unpackImage(16,16,1051,new char[][] {p0},140) );
}

}
