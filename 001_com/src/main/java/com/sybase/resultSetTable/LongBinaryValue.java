package com.sybase.resultSetTable;

import com.sybase.util.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Binary form of a long value. Bytes beyond the truncation length are kept in
 * full in a temp file, and only the first truncationLength bytes in memory.
 */
public class LongBinaryValue extends LongValue {

    private byte[] _truncatedValue;

    /**
     * Takes the bytes as fetched; no temp file is made, so getValueFromFile returns these bytes
     * and no more.
     */
    LongBinaryValue(byte[] value, int truncationLength) {
        if (value == null)
            throw new IllegalArgumentException("Value cannot be null");
        _truncatedValue = value;
        _truncationLength = truncationLength;
        _file = null;
        // As for text, a value as long as the limit may have been cut by the server.
        _isPartialValue = value.length >= truncationLength;
        _isModified = false;
    }

    LongBinaryValue(byte[] value, int truncationLength, NullAwareTable nat, boolean isModified) {
        if (value == null)
            throw new IllegalArgumentException("Value cannot be null");
        _truncationLength = truncationLength;
        _isModified = isModified;
        // Here a value is partial only when longer than the limit, so exactly truncationLength
        // bytes fit in memory.
        _isPartialValue = value.length > _truncationLength;
        if (_isPartialValue) {
            try {
                // The whole value goes to the file before the in-memory copy is cut to the limit.
                _file = createTempFile(nat, value);
                _truncatedValue = Arrays.copyOf(value, _truncationLength);
            } catch (IOException ieo) {
                // Without a temp file, the whole value is kept in memory.
                _file = null;
                _truncatedValue = value;
                _isPartialValue = false;
            }
        }
        else
            _truncatedValue = value;
    }

    /**
     * Writes the bytes to a temp file. Without a table, the file is deleted
     * when the virtual machine exits.
     */
    static File createTempFile(NullAwareTable nat, byte[] bytes) throws IOException {
        File result;
        if (nat == null) {
            result = FileUtil.createSecureTempFile("rst", null);
            result.deleteOnExit();
        } else {
            result = nat.createTempFile();
        }
        FileOutputStream out = new FileOutputStream(result);
        try {
            out.write(bytes);
        }
        finally {
            out.close();
        }
        return result;
    }

    @Override
    protected byte[] getValueFromFile(int numBytesToRead) throws IOException {
        // Reset on every call; true only when the file held more than numBytesToRead bytes.
        _wasLastValueTruncated = false;
        // Without a file the in-memory bytes are returned whole, whatever numBytesToRead asks for.
        if (_file == null)
            return _truncatedValue;
        FileInputStream in = new FileInputStream(_file);
        try {
            long length = _file.length();
            if (length > numBytesToRead) {
                length = numBytesToRead;
                _wasLastValueTruncated = true;
            }
            // numBytesToRead bounds the length, so the int cast holds even for files over 2 GB.
            byte[] result = new byte[(int) length];
            int total = 0;
            while (total < result.length) {
                int n = in.read(result, total, result.length - total);
                // If the file ends before its reported length, the loop stops and the result is
                // trimmed to the bytes read.
                if (n < 0)
                    break;
                total += n;
            }
            return total == result.length ? result : Arrays.copyOf(result, total);
        }
        finally {
            in.close();
        }
    }

    @Override
    public byte[] getTruncatedValue() {
        return _truncatedValue;
    }

    @Override
    public String toString() {
        // Shows only the bytes held in memory.
        return BinaryCellEditor.blobToString(_truncatedValue, _truncatedValue.length);
    }
}
