package sybase.isql;

/**
 * A data type of a database, as DatabaseMetaData.getTypeInfo describes it. The annotation flags
 * say what a column of the type takes after its name: MAX_LENGTH "(n)", PRECISION "(p" and
 * SCALE ",s)".
 */
class DataTypeMetaData
{
	/**
	 * These are bit flags, combined with |.
	 */
	static final int MAX_LENGTH = 1;
	static final int PRECISION = 2;
	static final int SCALE = 4;

	private int _sqlType;
	private String _name;
	private int _precision;
	private int _annotationFlags;

	/**
	 * @param createParams the CREATE_PARAMS column of getTypeInfo, such as "length" or
	 * "precision,scale"; null when the type takes none
	 */
	DataTypeMetaData(int sqlType, String name, int precision, int minimumScale, int maximumScale,
			boolean autoIncrement, String createParams)
	{
		_sqlType = sqlType;
		_name = name;
		_precision = precision;
		if (createParams != null) {
			String params = createParams.toLowerCase();
			// Scale is tested first because "precision,scale" also contains "precision"; that text
			// gives PRECISION | SCALE, which is 6.
			if (params.contains("scale")) {
				_annotationFlags = PRECISION | SCALE;
			} else if (params.contains("precision")) {
				_annotationFlags = PRECISION;
			} else if (params.trim().length() > 0) {
				_annotationFlags = MAX_LENGTH;
			}
		}
	}

	int getSQLType()
	{
		return _sqlType;
	}

	String getName()
	{
		return _name;
	}

	int getPrecision()
	{
		return _precision;
	}

	int getAnnotationFlags()
	{
		return _annotationFlags;
	}

	/**
	 * The name shows in the combo boxes that list the types.
	 */
	public String toString()
	{
		return _name;
	}
}
