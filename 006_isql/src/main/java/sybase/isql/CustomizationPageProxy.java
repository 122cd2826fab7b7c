package sybase.isql;

import com.sybase.customization.CustomizationPage;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Stands between the options dialog and an editor's option page: the page's help opens the
 * program's help for the window's connection; all other calls go to the page.
 */
class CustomizationPageProxy implements InvocationHandler
{
	private ParentFrame _frame;
	private ISQLConnectionImpl _connection;
	private CustomizationPage _page;

	CustomizationPageProxy(ParentFrame frame, ISQLConnectionImpl connection, CustomizationPage page)
	{
		_frame = frame;
		_connection = connection;
		_page = page;
	}

	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
	{
		// Help is redirected only when there is a connection; without one, showHelp goes to the
		// page like every other call.
		if (method.getName().equals("showHelp") && _connection != null) {
			ISQLHelpManager.showHelp(_connection, _frame, "HELP_ISQL_OPTIONS_APPEARANCE");
			return null;
		}
		try {
			return method.invoke(_page, args);
		} catch (InvocationTargetException e) {
			// The page's own exception is rethrown, so callers never see the reflective
			// InvocationTargetException wrapper.
			throw e.getCause();
		}
	}
}
