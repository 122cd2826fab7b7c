/*
 * A File that also records how its content is handled: as text with a charset and an optional line
 * separator, or as binary with optional image metadata. Instances come only from the static
 * factories or the copy constructor, which set these fields together. formatLength turns byte
 * counts into localized size strings.
 */
package com.sybase.resultSetTable;

import java.io.File;
import java.nio.charset.Charset;

class RSTFile extends File
{
    private boolean _isTextFile;
    /**
     * A null value means newlines are kept as they are, which is what areNewlinesPreserved
     * reports.
     */
    private String  _lineSeparator = null;
    private Charset _charset;
    /**
     * Used by binary files only, and null for text files; the binary factories set _isImage from
     * whether this is non-null.
     */
    private ImageMetadata _imageMetadata;
    private boolean _isImage;

    
    /**
     * Private, so that every instance gets its type fields from a factory or from the copy
     * constructor.
     */
    private RSTFile(String name)
    {
        super(name);
    }
    
    RSTFile(RSTFile src)
    {
        // The copy uses the source's absolute path and shares its charset and metadata objects
        // rather than cloning them.
        super(src.getAbsolutePath());

        _isTextFile = src._isTextFile;
        _lineSeparator = src._lineSeparator;
        _charset =  src._charset;
        _imageMetadata = src._imageMetadata;
        _isImage = src._isImage;
    }

    boolean areNewlinesPreserved()
    {
        return( _lineSeparator == null );
    }

    static RSTFile createTextFile(String fileName)
    {
        RSTFile f = new RSTFile(fileName);
        f._isTextFile = true;
        f._charset = Charset.defaultCharset();
        f._imageMetadata = null;
        f._isImage = false;
        
        return( f );
    }

    static RSTFile createTextFile(String fileName, Charset charset)
    {
        RSTFile f = new RSTFile(fileName);
        f._isTextFile = true;
        f._charset = charset;
        f._imageMetadata = null;
        f._isImage = false;
        
        return( f );
    }

    static RSTFile createBinaryFile(String fileName)
    {
        RSTFile f = new RSTFile(fileName);
        f._isTextFile = false;
        f._charset = null;
        // A null result from createMetadata leaves the file marked as non-image binary.
        f._imageMetadata = ImageMetadata.createMetadata(f);
        f._isImage = (f._imageMetadata != null );
        
        return( f );
    }

    static RSTFile createBinaryFile(String fileName, ImageMetadata metadata)
    {
        RSTFile f = new RSTFile(fileName);
        f._isTextFile = false;
        f._charset = null;
        f._imageMetadata = metadata;
        f._isImage = (f._imageMetadata != null );
        
        return( f );
    }

    /**
     * Picks the largest unit of 1024 that the count reaches and formats it with a pattern from the
     * resource bundle, e.g. 1536 bytes gives 1.5 with FILE_SIZE_KILOBYTES. The bytes pattern
     * receives the long count itself, and the other patterns receive a double.
     */
    static String formatLength(long numBytes)
    {
        if ( numBytes >= (1024L * 1024L * 1024L) )
        {
            String fmt = ResultSetTableResourcesBase.getBundle().getString("FILE_SIZE_GIGABYTES");
            return(  String.format(fmt, (double) numBytes / (1024.0 * 1024.0 * 1024.0)) );
        }
        else if ( numBytes >= (1024L * 1024L) )
        {
            String fmt = ResultSetTableResourcesBase.getBundle().getString("FILE_SIZE_MEGABYTES");
            return(  String.format(fmt, (double) numBytes / (1024.0 * 1024.0)) );
        }
        else if ( numBytes >= (1024L) )
        {
            String fmt = ResultSetTableResourcesBase.getBundle().getString("FILE_SIZE_KILOBYTES");
            return(  String.format(fmt, (double) numBytes / 1024.0) );
        }
        else
        {
            String fmt = ResultSetTableResourcesBase.getBundle().getString("FILE_SIZE_BYTES");
            return(  String.format(fmt, numBytes) );
        }
        
    }
    
    Charset getCharset()
    {
        return( _charset );
    }

    String getLineSeparator()
    {
        return( _lineSeparator );
    }

    ImageMetadata getImageMetadata()
    {
        return(_imageMetadata );
    }

    boolean isImage()
    {
        return( _isImage );
    }

    String getFormattedLength()
    {
        // length() reads the current size from disk, and File.length returns 0 for a file that
        // does not exist.
        return( formatLength(length()) );
    }
    
    boolean isTextFile()
    {
        return( _isTextFile );
    }
    
    void setLineSeparator(String separator)
    {
        _lineSeparator = separator;
    }

    void setImageMetadata(ImageMetadata metadata)
    {
        _imageMetadata = metadata;
    }
    
}
