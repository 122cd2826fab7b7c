package com.sybase.resultSetTable;

import java.io.File;
import java.io.IOException;

/**
 * LongValue is the superclass of long-length values.
 */
abstract class LongValue {

    // File where contents are stored.  null if long-value has not been saved in a file.
    protected File _file;
    // true if we have modified long-value, either in a file or in memory.  false otherwise.
    protected boolean _isModified;
    // _isPartialValue is true if we have long value that was (or had to be) truncated.
    // If so, the full value will eventually be saved in a file.
    protected boolean _isPartialValue;

    /**
     * This is the length at which long values are cut for in-memory use.
     */
    protected int _truncationLength;

    protected boolean _wasLastValueTruncated = false;

    protected abstract Object getValueFromFile(int length) throws IOException;

    protected abstract Object getTruncatedValue();

    public File getFile() {
        return _file;
    }

    // Returns length to which we truncate long values.
    protected int getTruncationLength() {
        return _truncationLength;
    }

    protected boolean isModified() {
        return _isModified;
    }

    public boolean isPartialValue() {
        return _isPartialValue;
    }

    // Returns true if we know that we need a full-value file.
    protected boolean needsFullValueFile() {
        // A full-value file is still needed only when the value is partial and no file has been
        // attached yet.
        return (_isPartialValue && _file == null);
    }

    protected void setFile(File file) {
        // The file can be set only once. A second call throws instead of replacing the file.
        if (_file != null)
            throw new IllegalStateException("Long value file has already been set.");
        _file = file;
    }

    // Marks this value as a complete, non-truncated one
    protected void setNotPartial() {
        _isPartialValue = false;
    }

    // Returns true if we last truncated a long-value.
    protected boolean wasLastValueTruncated() {
        return _wasLastValueTruncated;
    }
}
