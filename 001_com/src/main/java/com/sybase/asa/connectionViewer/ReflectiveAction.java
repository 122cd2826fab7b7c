/*
 * A Swing Action that, when fired, calls a no-argument method named by a string on a target
 * object. Each constructor first sets the standard Action values (text, icon, mnemonic, tooltip
 * description) and then calls initialize, which looks up the Method once. That lookup tries
 * methods declared directly on the target's class, whatever their access, and then public methods
 * including inherited ones. actionPerformed then invokes the found method with an empty argument
 * array, so methodName must name a no-argument method of the target.
 */
package com.sybase.asa.connectionViewer;

import java.awt.event.ActionEvent;
import java.lang.reflect.Method;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;

/**
 * An implementation of an Action that can be used to build a user interface using reflection to call the correct method on
 * a target object.
 * 
 */
class ReflectiveAction extends AbstractAction {

  /**
   * These shared empty arrays are used both to find a method that takes no parameters and to call
   * it without arguments.
   */
  static final Object[]   _args     = new Object[0];
  static final Class[]    _argTypes = new Class[0];

  /**
   * These fields are transient, so Java serialization skips them and a deserialized action has no
   * target or method.
   */
  transient Object        _target;
  transient String        _methodName;
  transient Method        _method;

  // ---------------------------------------------------------------------
  // Constructors
  // ---------------------------------------------------------------------

  ReflectiveAction(Object target, String methodName) {
    super();
    initialize(target, methodName);
  }

  ReflectiveAction(Object target, String methodName, String text) {
    super(text);
    initialize(target, methodName);
  }

  ReflectiveAction(Object target, String methodName, String text,
      Icon icon) {
    super(text, icon);
    initialize(target, methodName);
  }

  ReflectiveAction(Object target, String methodName, String text,
      Icon icon, String desc) {
    super(text, icon);
    putValue(Action.SHORT_DESCRIPTION, desc);
    initialize(target, methodName);
  }

  ReflectiveAction(Object target, String methodName, String text,
      Icon icon, Integer mnem, String desc) {
    super(text, icon);
    putValue(Action.MNEMONIC_KEY, mnem);
    putValue(Action.SHORT_DESCRIPTION, desc);
    initialize(target, methodName);
  }

  private void initialize(Object target, String methodName) {
    _target = target;
    _methodName = methodName;
    try {
      // getDeclaredMethod finds non-public methods but only those declared on the target's own
      // class; a failure of any kind is ignored here and leaves _method null for the fallback.
      _method = _target.getClass().getDeclaredMethod(_methodName, _argTypes);
    } catch (Exception ex) {
    }

    if (_method == null) {
      try {
        // The getMethod fallback also finds inherited public methods. Runtime exceptions pass to
        // the caller, while a checked NoSuchMethodException leaves _method null.
        _method = _target.getClass().getMethod(_methodName, _argTypes);
      } catch (RuntimeException noMethod) { // XXX: should look for
        throw noMethod; // specific exception!!!!
      } catch (Exception noMethod) {
      }
    }
  }

  public void actionPerformed(ActionEvent ev) {
    try {
      // Exceptions thrown inside the called method arrive wrapped in the checked
      // InvocationTargetException, so they are dropped silently, and only runtime exceptions from
      // the reflective call itself are rethrown.
      _method.invoke(_target, _args);
    } catch (RuntimeException ex) { // XXX: should look for
      throw ex; // specific exception!!!!
    } catch (Exception ex) {
    }
  }
}
