package com.sybase.sqlanywhere.util;

/**
 * Holds a value that a method hands back to its caller besides its result.
 */
public class OutputParm<T>
{
  /**
   * Null until the called method sets it.
   */
  public T value;
}
