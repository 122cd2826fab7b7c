package com.sybase.helpManager;

/**
 * An SSIndex holds no item with the ID asked for.
 */
public class ItemNotFoundException extends Exception
{
  /**
   * The ID becomes the message, so getMessage returns the missing ID.
   */
  public ItemNotFoundException(String id)
  {
    super(id);
  }
}
