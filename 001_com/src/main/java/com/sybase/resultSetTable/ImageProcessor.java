package com.sybase.resultSetTable;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;
import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Recognizes and decodes the images held in binary values, with the image
 * readers of javax.imageio.
 */
class ImageProcessor
{
    /** Images with more pixels than this are not decoded for a preview. */
    static final long MAX_PIXELS = 4096L * 4096L;

    private ImageReader _lastImageReader = null;

    /** true if an image reader recognizes the bytes. */
    static boolean isImage(byte[] bytes)
    {
        // Fewer than four bytes are refused without asking any reader.
        if (bytes == null || bytes.length < 4)
        {
            return false;
        }
        return findReader(bytes) != null;
    }

    /** true if an image reader recognizes the file. */
    static boolean isImage(File file)
    {
        return file != null && file.isFile() && findReader(file) != null;
    }

    /** The reader that recognizes the input, with its input not yet set. */
    static ImageReader findReader(Object input)
    {
        ImageInputStream iis = null;
        try
        {
            // Bytes are wrapped in a stream and a File is passed to ImageIO directly; null comes
            // back when no stream can be made for the input.
            iis = ImageIO.createImageInputStream(
                input instanceof byte[] ? new ByteArrayInputStream((byte[])input) : input);
            if (iis == null)
            {
                return null;
            }
            Iterator<ImageReader> readers = ImageIO.getImageReaders(iis);
            // The first reader claiming the format wins; its input stays unset and this stream is
            // closed, so each caller must set its own.
            return readers.hasNext() ? readers.next() : null;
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
    }

    /**
     * Decodes the image of the bytes or file, or returns null if it is not an
     * image or is too large (unless ignoreSize).
     */
    BufferedImage createImage(Object input, boolean ignoreSize)
    {
        // Kept for getLastImageReader even when the size check or decoding then fails.
        _lastImageReader = findReader(input);
        if (_lastImageReader == null)
        {
            return null;
        }
        ImageInputStream iis = null;
        try
        {
            // findReader closed its stream, so a fresh one is opened for reading.
            iis = ImageIO.createImageInputStream(
                input instanceof byte[] ? new ByteArrayInputStream((byte[])input) : input);
            _lastImageReader.setInput(iis);
            // Multiplied as long, so 50000 by 50000 gives 2,500,000,000 without int overflow;
            // MAX_PIXELS is 16,777,216.
            long pixels = (long)_lastImageReader.getWidth(0) * _lastImageReader.getHeight(0);
            if (!ignoreSize && pixels > MAX_PIXELS)
            {
                return null;
            }
            return _lastImageReader.read(0);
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
    }

    /** The reader used by the last createImage call. */
    ImageReader getLastImageReader()
    {
        return _lastImageReader;
    }

    /**
     * An icon of the image scaled down, keeping its proportions, to fit the
     * given size; null if there is no image.
     */
    static Icon createImageIcon(BufferedImage image, int width, int height)
    {
        if (image == null)
        {
            return null;
        }
        int w = image.getWidth();
        int h = image.getHeight();
        // A size of zero or less, or an image that already fits, is used unscaled.
        if (width > 0 && height > 0 && (w > width || h > height))
        {
            // The smaller ratio makes both sides fit: 400x200 into 100x100 gives scale 0.25, hence
            // 100x50.
            double scale = Math.min((double)width / w, (double)height / h);
            // At least one pixel, so a very thin image still gets a valid size.
            w = Math.max(1, (int)(w * scale));
            h = Math.max(1, (int)(h * scale));
            return new ImageIcon(image.getScaledInstance(w, h, Image.SCALE_SMOOTH));
        }
        return new ImageIcon(image);
    }
}
