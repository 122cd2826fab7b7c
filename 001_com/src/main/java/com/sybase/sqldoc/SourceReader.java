package com.sybase.sqldoc;

import java.util.Vector;

/**
 * Interface implemented by all classes which read SQL source.
 */
public interface SourceReader {

    /**
     * Gets a vector of procedures contained in the source.
     *
     * @return Vector
     *
     * @throws SQLDocException if reading the source fails
     */
    public Vector<ProcedureInfo> getProcedures() throws SQLDocException;

    /**
     * Gets a vector of procedure names contained in the source.
     *
     * @return Vector
     *
     * @throws SQLDocException if reading the source fails
     */
    public Vector<String> getProcNames() throws SQLDocException;

    /**
     * Gets a vector of triggers contained in the source.
     *
     * @throws SQLDocException if reading the source fails
     */
    public Vector<ProcedureInfo> getTriggers() throws SQLDocException;

    /**
     * Gets a vector of events contained in the source.
     *
     * @throws SQLDocException if reading the source fails
     */
    public Vector<ProcedureInfo> getEvents() throws SQLDocException;

    /**
     * Gets a vector of views contained in the source.
     *
     * @throws SQLDocException if reading the source fails
     */
    public Vector<ProcedureInfo> getViews() throws SQLDocException;
}
