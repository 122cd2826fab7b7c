package com.sybase.asa.logon;

/**
 * Warning about the character set or language that the server reported while connecting.
 */
class CharLangWarning {
    private final String _message;

    CharLangWarning(String message) {
        // A null message becomes empty, so getMessage never returns null.
        _message = (message == null) ? "" : message;
    }

    String getMessage() {
        return _message;
    }
}
