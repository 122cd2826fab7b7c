package com.sybase.util;

/**
 * Marks a class whose trace output can be switched on and off by message type, as Dbg's
 * is through enableMessageType and isMessageTypeEnabled.
 */
public interface DbgEnable
{
}
