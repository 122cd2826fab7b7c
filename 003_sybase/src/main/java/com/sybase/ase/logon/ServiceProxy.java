package com.sybase.ase.logon;

/**
 * Another address of the same server, tried when the connection to the first one fails.
 */
public class ServiceProxy {
    private final String _host;
    /**
     * Kept as text and placed into a URL unchanged.
     */
    private final String _port;
    private final String _filter;

    /**
     * @param filter "ssl" when the address takes SSL connections, else null
     */
    public ServiceProxy(String host, String port, String filter) {
        _host = host;
        _port = port;
        _filter = filter;
    }

    public String getHost() {
        return _host;
    }

    public String getPort() {
        return _port;
    }

    public String getFilter() {
        return _filter;
    }
}
