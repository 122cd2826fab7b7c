/*
 * Turns a named no-argument method of some object into a Swing action, so buttons and menu items
 * can be wired by method name alone. The constructors set label, icon, mnemonic and description
 * values through AbstractAction and then call initialize, which resolves the method once. Each
 * actionPerformed call then invokes that method on the target and hands any exception to the
 * shared exception handler.
 */
package com.sybase.console;

import com.welredex.errorreporting.ExceptionHandler;

import java.awt.event.ActionEvent;
import java.lang.reflect.Method;

import javax.swing.AbstractAction;
import javax.swing.Icon;

// Action that calls a no-argument method, looked up by name, on a target object.
class ReflectiveAction extends AbstractAction
{
    ReflectiveAction(Object target, String method)
    {
        initialize(target, method);
    }
    ReflectiveAction(Object target, String method, String text)
    {
        super(text);
        initialize(target, method);
    }
    ReflectiveAction(Object target, String method, String text, Icon icon)
    {
        super(text, icon);
        initialize(target, method);
    }

    /**
     * digit is stored under MNEMONIC_KEY, and the one description serves as both tooltip and long
     * description.
     */
    ReflectiveAction
        (Object target, String method, String text, Icon icon, Integer digit, String description)
    {
        super(text, icon);
        putValue(MNEMONIC_KEY, digit);
        putValue(SHORT_DESCRIPTION, description);
        putValue(LONG_DESCRIPTION, description);
        initialize(target, method);
    }

    ReflectiveAction(Object target, String method, String text, Icon icon, String description)
    {
        super(text, icon);
        putValue(SHORT_DESCRIPTION, description);
        putValue(LONG_DESCRIPTION, description);
        initialize(target, method);
    }
    
    /**
     * Tries getDeclaredMethod first, which finds even private methods of the target's own class,
     * and opens access to them. If that fails, getMethod finds public methods, including inherited
     * ones. If neither succeeds, _method stays null and the lookup failure is only printed. Each
     * later firing then raises NullPointerException, which goes to the exception handler.
     */
    private void initialize( Object target, String methodName)
    {
        _target = target;
        _methodName = methodName;
        try {
            _method = _target.getClass().getDeclaredMethod(_methodName, _argTypes);
            _method.setAccessible(true);
        } catch (Exception e) {
        }
        if (_method == null) {
            try {
                _method = _target.getClass().getMethod(_methodName, _argTypes);
            } catch (Exception e) {
                System.err.println("Looking for method: " + _methodName + " in target " + _target);
                e.printStackTrace();
            }
        }
    }
    
    public void actionPerformed(ActionEvent event)
    {
        try {
            // The empty _args array matches the zero-parameter signature looked up with _argTypes.
            // Anything the target throws arrives wrapped in InvocationTargetException.
            _method.invoke(_target, _args);
        } catch (Exception e) {
            ExceptionHandler.handleException(e);
        }
    }
    

    /**
     * These transient fields are not serialized with the action, so after deserialization they are
     * null.
     */
    transient Object _target;
    transient String _methodName;
    transient Method _method;

    static final Object[] _args = new Object[]{};
    static final Class[] _argTypes = new Class[]{};
}
