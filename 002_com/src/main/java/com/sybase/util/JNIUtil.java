package com.sybase.util;

/**
 * Provides utility methods using JNI.
 *
 */
public class JNIUtil
{
	/**
	 * Gets the value of a field within an object/instance. The field can be public, private,
	 * protected or no modifier.
	 * The value returned is an object wrapper for the specific type of the field. If the
	 * field is a primitive type, such as a long, the return value will be a Long.
	 * If the value of the field is null, then the return value is null.
	 * 
	 * @param	object					the object that the field will be retrieved from
	 * @param	field_name				the name of the field 
	 * @param	type_signature			the JNI type signature of the field (optional)
	 * @return							the value of a field of any type from an object (see above),
	 *									or null if the native library is not installed
	 * @exception       IllegalArgumentException	if 'object' is <code>null</code> or <code>fieldName</code>
	 *												is <code>null</code> or empty
	 */

	public static Object getObjectField(Object object, String field_name, String type_signature)
	{
		if(object == null)
		{
			throw new IllegalArgumentException("object cannot be null");
		}
		if(field_name == null || field_name.length() == 0)
		{
			throw new IllegalArgumentException("fieldName cannot be null or empty");
		}

		// Returns null instead of calling native code when the DLLLoader library is absent, so a
		// null result can mean either "not installed" or "field is null".
		Object result = (isInstalled() == true) ? getObjectField2(object.getClass(), object, field_name, type_signature) : null;
		return result;
	}

	/**
	 * @param	clazz					the class that the object belongs to
	 * @param	object					the object that the field will be retrieved from
	 * @param	field_name				the name of the field 
	 * @param	type_signature			the JNI type signature of the field 
	 * @return							the value of the field
	 */

	static private native Object getObjectField2(
				java.lang.Class clazz,
				java.lang.Object object,
				java.lang.String field_name,
				java.lang.String type_signature
				);

	/**
 	 * queries if DLLLoader has been installed in the jre
 	 * @return true if installed, false otherwise
 	 */
	public static boolean isInstalled()
	{
		// Delegates to DLLLoader, so the native method is only used when that loader reports the
		// library as installed.
		return DLLLoader.isInstalled();
	}
}
