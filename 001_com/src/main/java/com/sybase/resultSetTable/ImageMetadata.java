/*
 * Collects an image file's format name, first-image dimensions and a thumbnail preview. The header
 * is read through a stream that is closed right after, then ImageProcessor decodes the file again
 * for the preview.
 */
package com.sybase.resultSetTable;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;
import javax.swing.Icon;

/**
 * The format, size and a small preview of an image file.
 */
class ImageMetadata
{
    static final int PREVIEW_SIZE = 100;

    String  _formatName;
    int     _width;
    int     _height;
    boolean _isTooLarge;
    Icon    _preview;

    /**
     * Reads the metadata of the file, or returns null if it is not an image.
     */
    static ImageMetadata createMetadata(File file)
    {
        ImageReader reader = ImageProcessor.findReader(file);
        if (reader == null)
        {
            return null;
        }
        ImageMetadata md = new ImageMetadata();
        ImageInputStream iis = null;
        try
        {
            iis = ImageIO.createImageInputStream(file);
            reader.setInput(iis);
            md._formatName = reader.getFormatName();
            // Only the first image of a multi-image file is measured.
            md._width = reader.getWidth(0);
            md._height = reader.getHeight(0);
        }
        catch (IOException e)
        {
            return null;
        }
        finally
        {
            if (iis != null)
            {
                try { iis.close(); } catch (IOException e) { }
            }
        }
        // The size limit applies here, so a file over MAX_PIXELS decodes to null; any null decode
        // sets _isTooLarge and leaves no preview.
        BufferedImage image = new ImageProcessor().createImage(file, false);
        md._isTooLarge = image == null;
        // Scales to fit 100 by 100 keeping proportions, e.g. 400x200 becomes 100x50.
        md._preview = ImageProcessor.createImageIcon(image, PREVIEW_SIZE, PREVIEW_SIZE);
        return md;
    }
}
