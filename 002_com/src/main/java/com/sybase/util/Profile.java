/*
 * Reads, edits and writes INI-style settings files made of [section] headers and key=value lines.
 * open picks a text encoding from the file's first bytes, then parses each line into an ordered
 * list of Section objects, each holding an ordered list of KeyValue pairs. Section and key names
 * match case-insensitively, and keys that come before any header go into a section whose name is
 * null. save, saveAs and export write the whole structure as UTF-16 with the unnamed section
 * first, to the filename that open or saveAs last stored.
 */
package com.sybase.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class Profile {

    /**
     * Mutable key/value pair; a null value stands for a line that had a key but no '='.
     */
    static class KeyValue {

        private String _key;
        private String _value;

        KeyValue(String pKey, String pValue) {
            _key = pKey;
            _value = pValue;
        }

        String getKey() {
            return _key;
        }

        String getValue() {
            return _value;
        }

        void setValue(String pValue) {
            _value = pValue;
        }

    }

    /**
     * One section of the profile; the name is null for keys found before any header, and
     * _keyValues is created on the first add and set back to null by clear.
     */
    static class Section {

        private String _name;
        private ArrayList<KeyValue> _keyValues;

        Section(String pName) {
            _name = pName;
        }

        String getName() {
            return _name;
        }

        /**
         * Replaces the value of an existing key, matched ignoring case, and keeps that key's
         * original spelling and position; otherwise appends a new pair. Example:
         * add("Color","red") then add("COLOR","blue") leaves one entry with key "Color" and value
         * "blue".
         */
        void add(String pKey, String pValue) {
            KeyValue lKeyValue = null;
            int lIndex;
            boolean lAdd;

            // A freshly created list cannot hold the key yet, so the lookup is skipped.
            if (_keyValues == null) {
                _keyValues = new ArrayList<KeyValue>();
                lAdd = true;
            } else {
                lIndex = find(pKey);
                if (lIndex != -1) {
                    lAdd = false;
            		lKeyValue = _keyValues.get(lIndex);
					lKeyValue.setValue(pValue);
                } else {
                    lAdd = true;
                }
            }

            if (lAdd) {
                _keyValues.add(new KeyValue(pKey, pValue));
            }
        }

        /**
         * Does nothing when there is no list or the key is absent.
         */
        void remove(String pKey) {
            int lIndex;

            if (_keyValues != null) {
                lIndex = find(pKey);
                if (lIndex != -1) {
                    _keyValues.remove(lIndex);
                }
            }
        }

        /**
         * Returns null both for an absent key and for a key stored without a value, so callers
         * cannot tell the two apart.
         */
        String get(String pKey) {
            int lIndex;
            String lValue;

            lValue = null;

            lIndex = find(pKey);
            if (lIndex != -1) {
            	KeyValue lKeyValue = _keyValues.get(lIndex);
				lValue = lKeyValue.getValue();
            }
            return lValue;
        }

        /**
         * Returns null, not an empty array, when the list was never created or was cleared; after
         * remove has deleted every key the list still exists and an empty array comes back.
         */
        String[] getKeys() {
            String[] lKeys;

            lKeys = null;

            if (_keyValues != null) {
                lKeys = new String[_keyValues.size()];
                for (int i=0; i < _keyValues.size(); i++) {
                	KeyValue lKeyValue = _keyValues.get(i);
					lKeys[i] = lKeyValue.getKey();
                }
            }
            return lKeys;
        }

        /**
         * Linear search that returns the index of the first key equal to pKey ignoring case, or
         * -1.
         */
        private int find(String pKey) {
            if (_keyValues != null) {
                for (int i=0; i<_keyValues.size(); i++) {
                	KeyValue lKeyValue = _keyValues.get(i);
					if (lKeyValue.getKey().equalsIgnoreCase(pKey)) {
						return i;
					}
                }
            }
            return -1;
        }

        void clear() {
            if (_keyValues != null) {
                _keyValues.clear();
                // Setting the list to null makes getKeys report null afterwards rather than an
                // empty array.
                _keyValues = null;
            }
        }

        //
        // Saves in Unicode UTF-16 format
        //
        void save(BufferedWriter pWriter) throws IOException {
            String lValue;

            // The unnamed section gets no header line; open reads headerless lines back into that
            // section only when they come before the first header.
            if (_name != null) {
                pWriter.write("[");
                pWriter.write(_name);
                pWriter.write("]");
                pWriter.newLine();
            }

            if (_keyValues != null) {
                for (int i = 0; i < _keyValues.size(); i++) {
                	KeyValue lKeyValue = _keyValues.get(i);
                    pWriter.write(lKeyValue.getKey());
                    lValue = lKeyValue.getValue();
                    // A null value is written as the bare key, which open reads back as a key with
                    // a null value, so the round trip keeps it.
                    if (lValue != null) {
                        pWriter.write("=");
                        pWriter.write(lValue);
                    }
                    pWriter.newLine();
                }
            }
        }

    }

    /**
     * Target file for save; open and saveAs set it, and export swaps it only for the duration of
     * one save.
     */
    private String _filename = null;

    /**
     * Stays null until the first section is added, and clear resets it to null.
     */
    private ArrayList<Section> _sections = null;

    /**
     * Discards any data already loaded before reading. A missing file is not an error: the profile
     * is left empty, with the filename kept so a later save creates the file.
     */
    public void open(String pFilename) throws IOException {
        FileInputStream lFileInputStream = null;
        BufferedReader lBufferedReader = null;
        String lLine, lTrimmedLine;
        Section lCurrentSection;
        char lFirstChar;
        boolean lIsUTF8;
        int lReadCount;

        // Stored before anything is read, so it stays set even when the file does not exist.
        _filename = pFilename;

        clear();

        try {

            try {
                //
                // First look at the file to see if it is in Unicode or ANSI format
                // The first 2 bytes of a Unicode file will be 0xFFFE or 0xFEFF
                // (Unless it is UTF-8 in which case the first three bytes are
                // 0xEFBBBF or 0xEFBFBE.)
                //

                byte[] lBytes = new byte[3];
                boolean lUnicode;

                lFileInputStream = new FileInputStream(pFilename);

                // read can return fewer than three bytes, or -1 for an empty file; the checks
                // below test the count first, so such files fall through to the default-charset
                // reader.
                lReadCount = lFileInputStream.read(lBytes);

                lFileInputStream.close();
                lFileInputStream = null;

                lIsUTF8 = lReadCount == 3
                	&&
                	(
                		(lBytes[0] == (byte) 0xEF && lBytes[1] == (byte) 0xBF && lBytes[2] == (byte) 0xBE)
                			||
                		(lBytes[0] == (byte) 0xEF && lBytes[1] == (byte) 0xBB && lBytes[2] == (byte) 0xBF)
                	);

                if (lIsUTF8) {

					lBufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(_filename), "UTF8"));
					// The three marker bytes decode to a single character, so one read() consumes
					// it and the first line parses without it.
					lBufferedReader.read(); // strip the UTF8 'control' character EF BB BF sometimes at the beginning of the stream

                } else {

	                lUnicode = lReadCount >= 2 &&
						(
							(lBytes[0] == (byte) 0xFF && lBytes[1] == (byte) 0xFE)
								||
							(lBytes[0] == (byte) 0xFE && lBytes[1] == (byte) 0xFF)
						);

					if (lUnicode) {

						// Java's "UTF-16" decoder uses the two-byte marker to pick the byte order
						// and drops it from the text.
						lBufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(_filename), "UTF-16"));
						
	                } 
				}

                //
                // If the file is in single byte format use a FileReader
                // to read the file.
                //
                if (lBufferedReader == null) {
					// FileReader decodes with the platform default charset.
					lBufferedReader = new BufferedReader(new FileReader(_filename));
                }

                lCurrentSection = null;

                while ((lLine = lBufferedReader.readLine()) != null) {
                    // Lines are trimmed; blank lines and lines whose first non-blank character is
                    // '#' are skipped.
                    lTrimmedLine = lLine.trim();
                    if (lTrimmedLine.length() != 0) {
                        lFirstChar = lTrimmedLine.charAt(0);
                        if (lFirstChar != '#') {
                            // A header needs both brackets on the trimmed line, and the name
                            // between them is not trimmed: "[Main]" gives "Main", "[ Main ]" gives
                            // " Main ", and "[Main" with no closing bracket is parsed as a key.
                            if (lFirstChar == '['  && lTrimmedLine.charAt(lTrimmedLine.length() - 1) == ']') {
                                // a section name
                                lTrimmedLine = lTrimmedLine.substring(1, lTrimmedLine.length() - 1);
                                // A repeated section header returns to the earlier section of the
                                // same name, so its keys go there.
                                int lSectionIndex = findSection(lTrimmedLine);
                                if (lSectionIndex == -1) {
                                    lCurrentSection = new Section(lTrimmedLine);
                                    if (_sections == null) {
                                        _sections = new ArrayList<Section>();
                                    }
                                    _sections.add(lCurrentSection);
                                } else {
                                    lCurrentSection = _sections.get(lSectionIndex);
                                }
                            } else {
                                // a key value
                                String lKey, lValue;
                                int lIndex;
                                // Splits at the first '=' only: "a=b=c" gives key "a" and value
                                // "b=c", and "=x" gives an empty key.
                                lIndex = lTrimmedLine.indexOf('=');
                                if (lIndex == -1) {
                                    lKey = lTrimmedLine;
                                    lValue = null;
                                } else {
                                    lKey = lTrimmedLine.substring(0, lIndex).trim();
                                    lValue = lTrimmedLine.substring(lIndex + 1).trim();
                                }
                                // Only keys before the first header reach this branch, because
                                // after any header lCurrentSection is never null again.
                                if (lCurrentSection == null) {
                                    lCurrentSection = new Section(null);
                                    if (_sections == null) {
                                        _sections = new ArrayList<Section>();
                                    }
                                    _sections.add(lCurrentSection);
                                }
                                // A key repeated within one section keeps its first position and
                                // takes the later value.
                                lCurrentSection.add(lKey, lValue);
                            }
                        }
                    }
                }
            } catch (FileNotFoundException ex) {
            } catch (IOException ex) {
                // Only a missing file is ignored; any other read error reaches the caller after
                // the finally block closes the streams.
                throw ex;
            }
        } finally {
            // This stream is still open here only when the probe read threw before it was closed.
            if (lFileInputStream != null) {
                try {
                    lFileInputStream.close();
                } catch (IOException ex) {
                }
            }
            if (lBufferedReader != null) {
                try {
                    lBufferedReader.close();
                } catch (IOException ex) {
                }
            }
        }
    }

    /**
     * A null name matches only the unnamed section; other names match ignoring case, and the first
     * match wins.
     */
    private int findSection(String pSectionName) {
        if (_sections != null) {
            for (int i=0; i<_sections.size(); i++) {
            	Section lSection = _sections.get(i);

                String lName = lSection.getName();
                if ((lName == null && pSectionName == null)
                	||
                	 (lName != null && pSectionName != null && lName.equalsIgnoreCase(pSectionName))
                ) {
                	
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Returns null when there are no sections; the unnamed section, if any, appears as a null
     * entry in list order.
     */
    public String[] getSections() {
        String[] lSections;

        lSections = null;

        if (_sections != null) {
            lSections = new String[_sections.size()];

            for (int i=0; i < _sections.size(); i++) {
            	Section lSection = _sections.get(i);

            	lSections[i] = lSection.getName();
            }
        }
        return lSections;
    }

    /**
     * Returns null when the section is absent or has no key list.
     */
    public String[] getKeys(String pSection) {
        String[] lKeys;
        int lIndex;

        lKeys = null;

        if (_sections != null) {
            lIndex = findSection(pSection);
            if (lIndex != -1) {
            	Section lSection = _sections.get(lIndex);

            	lKeys = lSection.getKeys();
            }
        }

        return lKeys;
    }

    /**
     * Returns null when the section or key is absent, or when the key was stored without a value.
     */
    public String getValue(String pSection, String pKey) {
        String lValue;
        Section lSection;

        lValue = null;
        lSection = null;
        int lIndex;

        if (_sections != null) {
            lIndex = findSection(pSection);
            if (lIndex != -1) {
            	lSection = _sections.get(lIndex);

            	lValue = lSection.get(pKey);
            }
        }
        return lValue;
    }

    /**
     * Creates the section at the end of the list when it is absent; a null pSection targets the
     * unnamed section, so addValue(null, "k", "v") on an empty profile creates it.
     */
    public void addValue(String pSection, String pKey, String pValue) {
        Section lSection = null;
        int lIndex;

        if (_sections != null) {
            lIndex = findSection(pSection);
        } else {
            lIndex = -1;
            _sections = new ArrayList<Section>();
        }
        if (lIndex == -1) {
            lSection = new Section(pSection);
            _sections.add(lSection);
        } else {
            lSection = _sections.get(lIndex);
        }
        lSection.add(pKey, pValue);
    }


    /**
     * Leaves the section in place even when its last key is removed.
     */
    public void removeValue(String pSection, String pKey) {
        Section lSection = null;
        int lIndex;

        if (_sections != null) {
            lIndex = findSection(pSection);
            if (lIndex != -1) {
                lSection = _sections.get(lIndex);
                lSection.remove(pKey);
            }
        }
    }

    public void removeSection(String pSection) {
        int lIndex;

        if (_sections != null) {
            lIndex = findSection(pSection);
            if (lIndex != -1) {
                _sections.remove(lIndex);
            }
        }
    }

    /**
     * Overwrites the whole file: the unnamed section first with no header, then every named
     * section in list order, each followed by a blank line.
     */
    public void save() throws IOException {
        BufferedWriter lBufferedWriter = null;
        Section lSection;
        int lIndex;

        try {
            try {
            	// Java's "UTF-16" encoder writes a byte-order marker, which open's two-byte check
            	// detects when the file is read back.
            	lBufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(_filename), "UTF-16"));

                if (_sections != null) {
                    // Written first because a headerless key line placed after any header would be
                    // read back into that header's section.
                    lIndex = findSection(null);
                    if (lIndex != -1) {
                        lSection = _sections.get(lIndex);
                        lSection.save(lBufferedWriter);
                        lBufferedWriter.newLine();
                    }

                    for (int i=0; i<_sections.size(); i++) {
                        lSection = _sections.get(i);
                        // Skips the unnamed section, which has already been written above.
                        if (lSection.getName() != null) {
                            lSection.save(lBufferedWriter);
                            lBufferedWriter.newLine();
                        }
                    }
                }
            } catch (IOException ex) {
                throw ex;
            }
        } finally {
            if (lBufferedWriter != null) {
                try {
                    lBufferedWriter.close();
                } catch (IOException ex) {
                }
                lBufferedWriter = null;
            }
        }
    }

    /**
     * Changes the target for all later save calls as well.
     */
    public void saveAs(String pFilename) throws IOException {
        _filename = pFilename;
        save();
    }

    /**
     * Writes a copy to another file and restores the previous target in finally, even if save
     * throws.
     */
    public void export(String pFilename) throws IOException {
        String lFilename;
        lFilename = _filename;
        try {
            _filename = pFilename;
            save();
        } finally {
            _filename = lFilename;
        }
    }

    /**
     * Drops every section but keeps the filename, so a save after clear writes an empty file.
     */
    public void clear() {
        if (_sections != null) {
        	for (int i=0; i < _sections.size(); i++) {
        		Section lSection = _sections.get(i);
        		lSection.clear();
        	}
            _sections.clear();
            _sections = null;
        }
    }

    /**
     * Only empties memory; no file stays open between calls, because open and save close their
     * streams before returning.
     */
    public void close() {
        clear();
    }

}
