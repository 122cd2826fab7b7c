/*
 * Builds one catalog query whose rows describe tables and the columns, constraints, foreign-key
 * references, indexes, text indexes and triggers attached to them, and creates SATableSH objects
 * bound to the same database. Every branch of the union returns the same fourteen columns. A
 * literal hit-type code in column 3 tells which kind of object the row describes, and columns that
 * kind does not use are NULL. The static getQuerySQL picks one of three prebuilt strings from the
 * database's legacy flag and text-index support, and the instance overrides supply that string, an
 * error text and fresh objects to the SAObjectSet base. Each branch drops objects whose creator
 * appears in dbx_filter_list.
 */
package welredex.sa;

public class SATableSHSet extends SAObjectSet<SATableSH> {
   /**
    * The RSC_ constants are 1-based positions in every branch's select list: name and owner first,
    * then hit type, table type and existing_obj, then the per-kind detail columns 6 to 14.
    */
   protected static final int RSC_TABLE_NAME = 1;
   protected static final int RSC_TABLE_OWNER = 2;
   protected static final int RSC_HIT_TYPE = 3;
   protected static final int RSC_TABLE_TYPE = 4;
   protected static final int RSC_TABLE_EXISTING = 5;
   protected static final int RSC_COLUMN_NAME = 6;
   protected static final int RSC_COLUMN_PKEY = 7;
   protected static final int RSC_CONSTRAINT_NAME = 8;
   protected static final int RSC_CONSTRAINT_TYPE = 9;
   protected static final int RSC_INDEX_NAME = 10;
   protected static final int RSC_INDEX_CATEGORY = 11;
   protected static final int RSC_INDEX_UNIQUE = 12;
   protected static final int RSC_TXTINDEX_NAME = 13;
   protected static final int RSC_TRIGGER_NAME = 14;
   /**
    * Hit type 1: one row per table of type 1 or 3 with only the first five columns set; the LEFT
    * OUTER JOIN keeps tables with no SYSPROXYTAB entry, leaving their existing_obj NULL.
    */
   protected static final String SQL_SELECT_TABLES = "SELECT T.table_name, U.user_name, 1, T.table_type, P.existing_obj, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL FROM SYS.SYSTAB T JOIN SYS.SYSUSER U ON U.user_id = T.creator LEFT OUTER JOIN SYS.SYSPROXYTAB P ON P.table_object_id = T.object_id WHERE T.table_type IN ( 1, 3 ) AND U.user_id NOT IN (SELECT creator FROM dbx_filter_list)";
   /**
    * Hit type 2: one row per column. Column 7 comes from a three-argument IFNULL over a left join
    * to index 0 entries, giving 'N' when no such entry matches the column and 'Y' otherwise; this
    * is the same flag the legacy branch reads from SYSCOLUMN.pkey.
    */
   protected static final String SQL_SELECT_COLUMNS = "SELECT T.table_name, U.user_name, 2, T.table_type, P.existing_obj, C.column_name, IFNULL( K.index_id, 'N', 'Y' ), NULL, NULL, NULL, NULL, NULL, NULL, NULL FROM SYS.SYSTAB T JOIN SYS.SYSUSER U ON U.user_id = T.creator JOIN SYS.SYSTABCOL C ON C.table_id = T.table_id LEFT OUTER JOIN SYS.SYSIDXCOL K ON K.table_id = C.table_id AND K.column_id = C.column_id AND K.index_id = 0 LEFT OUTER JOIN SYS.SYSPROXYTAB P ON P.table_object_id = T.object_id WHERE T.table_type IN ( 1, 3 ) AND U.user_id NOT IN (SELECT creator FROM dbx_filter_list)";
   /**
    * Hit type 3: constraints joined through object_id; unlike the table and column branches, this
    * one also requires server_type = 1, so constraints on tables with another server_type are not
    * returned.
    */
   protected static final String SQL_SELECT_CONSTRAINTS = "SELECT T.table_name, U.user_name, 3, T.table_type, P.existing_obj, NULL, NULL, N.constraint_name, N.constraint_type, NULL, NULL, NULL, NULL, NULL FROM SYS.SYSTAB T JOIN SYS.SYSUSER U ON U.user_id = T.creator JOIN SYS.SYSCONSTRAINT N ON N.table_object_id = T.object_id LEFT OUTER JOIN SYS.SYSPROXYTAB P ON P.table_object_id = T.object_id WHERE T.table_type IN ( 1, 3 ) AND T.server_type = 1 AND U.user_id NOT IN (SELECT creator FROM dbx_filter_list)";
   /**
    * Hit type 4: the name and owner come from the referenced table (PT, PU), while table type,
    * existing_obj and the constraint come from the referencing table T, so the hit sorts under the
    * referenced table. The constraint's ref_object_id leads to an index, and that index leads to
    * SYSFKEY. Both owners must pass the filter list, and no table_type limit applies here.
    */
   protected static final String SQL_SELECT_REFERENCING_CONSTRAINTS = "SELECT PT.table_name, PU.user_name, 4, T.table_type, P.existing_obj, NULL, NULL, N.constraint_name, N.constraint_type, NULL, NULL, NULL, NULL, NULL FROM SYS.SYSTAB T JOIN SYS.SYSUSER U ON U.user_id = T.creator JOIN SYS.SYSCONSTRAINT N ON N.table_object_id = T.object_id JOIN SYS.SYSIDX I ON I.object_id = N.ref_object_id JOIN ( SYS.SYSFKEY F JOIN SYS.SYSIDX PI ON PI.table_id = F.primary_table_id AND PI.index_id = F.primary_index_id JOIN SYS.SYSTAB PT ON PT.table_id = PI.table_id JOIN SYS.SYSUSER PU ON PU.user_id = PT.creator ) ON F.foreign_table_id = I.table_id AND F.foreign_index_id = I.index_id LEFT OUTER JOIN SYS.SYSPROXYTAB P ON P.table_object_id = T.object_id WHERE U.user_id NOT IN (SELECT creator FROM dbx_filter_list) AND PU.user_id NOT IN (SELECT creator FROM dbx_filter_list)";
   /**
    * Hit type 5: indexes of category 1, 2 or 3; "unique" is quoted because UNIQUE is an SQL
    * keyword.
    */
   protected static final String SQL_SELECT_INDEXES = "SELECT T.table_name, U.user_name, 5, T.table_type, P.existing_obj, NULL, NULL, NULL, NULL, I.index_name, I.index_category, I.\"unique\", NULL, NULL FROM SYS.SYSTAB T JOIN SYS.SYSUSER U ON U.user_id = T.creator JOIN SYS.SYSIDX I ON I.table_id = T.table_id LEFT OUTER JOIN SYS.SYSPROXYTAB P ON P.table_object_id = T.object_id WHERE I.index_category IN ( 1, 2, 3 ) AND T.table_type IN ( 1, 3 ) AND T.server_type = 1 AND U.user_id NOT IN (SELECT creator FROM dbx_filter_list)";
   /**
    * Hit type 6: only the sequence-1 SYSTEXTIDX entry of each text index is joined, so several
    * entries for one index do not multiply the hit; only table_type 1 is searched.
    */
   protected static final String SQL_SELECT_TXTINDEXES = "SELECT T.table_name, U.user_name, 6, T.table_type, P.existing_obj, NULL, NULL, NULL, NULL, NULL, NULL, NULL, I.index_name, NULL FROM SYS.SYSTAB T JOIN SYS.SYSUSER U ON U.user_id = T.creator JOIN SYS.SYSIDX I ON I.table_id = T.table_id JOIN SYS.SYSTEXTIDX E ON E.index_id = I.object_id AND E.sequence = 1 LEFT OUTER JOIN SYS.SYSPROXYTAB P ON P.table_object_id = T.object_id WHERE T.table_type = 1 AND T.server_type = 1 AND U.user_id NOT IN (SELECT creator FROM dbx_filter_list)";
   /**
    * Hit type 7: only triggers with a NULL foreign_key_id are listed.
    */
   protected static final String SQL_SELECT_TRIGGERS = "SELECT T.table_name, U.user_name, 7, T.table_type, P.existing_obj, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, G.trigger_name FROM SYS.SYSTAB T JOIN SYS.SYSUSER U ON U.user_id = T.creator JOIN SYS.SYSTRIGGER G ON G.table_id = T.table_id LEFT OUTER JOIN SYS.SYSPROXYTAB P ON P.table_object_id = T.object_id WHERE T.table_type IN ( 1, 3 ) AND G.foreign_key_id IS NULL AND U.user_id NOT IN (SELECT creator FROM dbx_filter_list)";
   /**
    * Legacy branches read SYSTABLE and SYSUSERPERMS and turn string table types into the numeric
    * codes above: 'BASE' gives 1, 'GBL TEMP' gives 3, and any other type gives NULL because every
    * IF in the COALESCE falls through.
    */
   protected static final String SQL_LEGACY_SELECT_TABLES = "SELECT T.table_name, U.user_name, 1, COALESCE( IF T.table_type = 'BASE' THEN 1 ENDIF, IF T.table_type = 'GBL TEMP' THEN 3 ENDIF ), T.existing_obj, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL FROM SYS.SYSTABLE T JOIN SYS.SYSUSERPERMS U ON U.user_id = T.creator WHERE T.table_type <> 'VIEW' AND U.user_id NOT IN (SELECT creator FROM dbx_filter_list)";
   protected static final String SQL_LEGACY_SELECT_COLUMNS = "SELECT T.table_name, U.user_name, 2, COALESCE( IF T.table_type = 'BASE' THEN 1 ENDIF, IF T.table_type = 'GBL TEMP' THEN 3 ENDIF ), T.existing_obj, C.column_name, C.pkey, NULL, NULL, NULL, NULL, NULL, NULL, NULL FROM SYS.SYSTABLE T JOIN SYS.SYSUSERPERMS U ON U.user_id = T.creator JOIN SYS.SYSCOLUMN C ON C.table_id = T.table_id WHERE T.table_type <> 'VIEW' AND U.user_id NOT IN (SELECT creator FROM dbx_filter_list)";
   /**
    * Legacy constraints join on table_id and skip any table whose existing_obj is set.
    */
   protected static final String SQL_LEGACY_SELECT_CONSTRAINTS = "SELECT T.table_name, U.user_name, 3, COALESCE( IF T.table_type = 'BASE' THEN 1 ENDIF, IF T.table_type = 'GBL TEMP' THEN 3 ENDIF ), T.existing_obj, NULL, NULL, N.constraint_name, N.constraint_type, NULL, NULL, NULL, NULL, NULL FROM SYS.SYSTABLE T JOIN SYS.SYSUSERPERMS U ON U.user_id = T.creator JOIN SYS.SYSCONSTRAINT N ON N.table_id = T.table_id WHERE T.existing_obj IS NULL AND U.user_id NOT IN (SELECT creator FROM dbx_filter_list)";
   /**
    * The constraint is paired with SYSFOREIGNKEY by foreign table and fkey_id, and the row reports
    * the primary table's name and owner, as the modern hit-type 4 branch does.
    */
   protected static final String SQL_LEGACY_SELECT_REFERENCING_CONSTRAINTS = "SELECT PT.table_name, PU.user_name, 4, COALESCE( IF T.table_type = 'BASE' THEN 1 ENDIF, IF T.table_type = 'GBL TEMP' THEN 3 ENDIF ), T.existing_obj, NULL, NULL, N.constraint_name, N.constraint_type, NULL, NULL, NULL, NULL, NULL FROM SYS.SYSTABLE T JOIN SYS.SYSUSERPERMS U ON U.user_id = T.creator JOIN SYS.SYSCONSTRAINT N ON N.table_id = T.table_id JOIN ( SYS.SYSFOREIGNKEY F JOIN SYS.SYSTABLE PT ON PT.table_id = F.primary_table_id JOIN SYS.SYSUSERPERMS PU ON PU.user_id = PT.creator ) ON F.foreign_table_id = N.table_id AND F.foreign_key_id = N.fkey_id WHERE U.user_id NOT IN (SELECT creator FROM dbx_filter_list) AND PU.user_id NOT IN (SELECT creator FROM dbx_filter_list)";
   /**
    * A primary-key index row is built from columns: after GROUP BY, each table with at least one
    * pkey = 'Y' column yields a single hit-type 5 row with a NULL index name, category 1 and
    * unique 2. Tables whose existing_obj is set are skipped.
    */
   protected static final String SQL_LEGACY_SELECT_PRIMARY_KEY_INDEXES = "SELECT T.table_name, U.user_name, 5, COALESCE( IF T.table_type = 'BASE' THEN 1 ENDIF, IF T.table_type = 'GBL TEMP' THEN 3 ENDIF ), T.existing_obj, NULL, NULL, NULL, NULL, NULL, 1, 2, NULL, NULL FROM SYS.SYSTABLE T JOIN SYS.SYSUSERPERMS U ON U.user_id = T.creator JOIN SYS.SYSCOLUMN C ON C.table_id = T.table_id AND C.pkey = 'Y' WHERE T.existing_obj IS NULL AND U.user_id NOT IN (SELECT creator FROM dbx_filter_list) GROUP BY T.table_name, U.user_name, table_type, T.existing_obj";
   /**
    * Each foreign key yields an index row named by F.role, with a fixed category of 2 and a unique
    * value of 4.
    */
   protected static final String SQL_LEGACY_SELECT_FOREIGN_KEY_INDEXES = "SELECT T.table_name, U.user_name, 5, COALESCE( IF T.table_type = 'BASE' THEN 1 ENDIF, IF T.table_type = 'GBL TEMP' THEN 3 ENDIF ), T.existing_obj, NULL, NULL, NULL, NULL, F.role, 2, 4, NULL, NULL FROM SYS.SYSTABLE T JOIN SYS.SYSUSERPERMS U ON U.user_id = T.creator JOIN SYS.SYSFOREIGNKEY F ON F.foreign_table_id = T.table_id WHERE U.user_id NOT IN (SELECT creator FROM dbx_filter_list)";
   /**
    * Secondary indexes get category 3, and their 'Y', 'U' or 'N' unique letter is mapped to 1, 2
    * or 4; any other letter gives NULL.
    */
   protected static final String SQL_LEGACY_SELECT_SECONDARY_INDEXES = "SELECT T.table_name, U.user_name, 5, COALESCE( IF T.table_type = 'BASE' THEN 1 ENDIF, IF T.table_type = 'GBL TEMP' THEN 3 ENDIF ), T.existing_obj, NULL, NULL, NULL, NULL, I.index_name, 3, COALESCE( IF I.\"unique\" = 'Y' THEN 1 ENDIF, IF I.\"unique\" = 'U' THEN 2 ENDIF, IF I.\"unique\" = 'N' THEN 4 ENDIF ), NULL, NULL FROM SYS.SYSTABLE T JOIN SYS.SYSUSERPERMS U ON U.user_id = T.creator JOIN SYS.SYSINDEX I ON I.table_id = T.table_id WHERE U.user_id NOT IN (SELECT creator FROM dbx_filter_list)";
   protected static final String SQL_LEGACY_SELECT_TRIGGERS = "SELECT T.table_name, U.user_name, 7, COALESCE( IF T.table_type = 'BASE' THEN 1 ENDIF, IF T.table_type = 'GBL TEMP' THEN 3 ENDIF ), T.existing_obj, NULL, NULL,NULL, NULL, NULL, NULL, NULL, NULL, G.trigger_name FROM SYS.SYSTABLE T JOIN SYS.SYSUSERPERMS U ON U.user_id = T.creator JOIN SYS.SYSTRIGGER G ON G.table_id = T.table_id WHERE G.foreign_key_id IS NULL AND U.user_id NOT IN (SELECT creator FROM dbx_filter_list)";
   protected static final String SQL_UNION = "\nUNION\n";
   /**
    * Sorts by name, owner and hit type, then by the column, constraint, index, text index and
    * trigger names. All rows for one name and owner therefore arrive together in hit-type order.
    * These positions must stay in step with the select lists.
    */
   protected static final String SQL_ORDER_BY = "\nORDER BY 1, 2, 3, 6, 8, 10, 13, 14";
   /**
    * UNION, not UNION ALL, so rows that match in all fourteen columns collapse into one.
    */
   protected static final String SQL_SELECT = SQL_SELECT_TABLES + SQL_UNION + SQL_SELECT_COLUMNS + SQL_UNION + SQL_SELECT_CONSTRAINTS + SQL_UNION + SQL_SELECT_REFERENCING_CONSTRAINTS + SQL_UNION + SQL_SELECT_INDEXES + SQL_UNION + SQL_SELECT_TXTINDEXES + SQL_UNION + SQL_SELECT_TRIGGERS + SQL_ORDER_BY;
   /**
    * Same union without the hit-type 6 branch; column 13 is then NULL on every row but stays in
    * the ORDER BY.
    */
   protected static final String SQL_SELECT_NO_TXTINDEXES = SQL_SELECT_TABLES + SQL_UNION + SQL_SELECT_COLUMNS + SQL_UNION + SQL_SELECT_CONSTRAINTS + SQL_UNION + SQL_SELECT_REFERENCING_CONSTRAINTS + SQL_UNION + SQL_SELECT_INDEXES + SQL_UNION + SQL_SELECT_TRIGGERS + SQL_ORDER_BY;
   protected static final String SQL_LEGACY_SELECT = SQL_LEGACY_SELECT_TABLES + SQL_UNION + SQL_LEGACY_SELECT_COLUMNS + SQL_UNION + SQL_LEGACY_SELECT_CONSTRAINTS + SQL_UNION + SQL_LEGACY_SELECT_REFERENCING_CONSTRAINTS + SQL_UNION + SQL_LEGACY_SELECT_PRIMARY_KEY_INDEXES + SQL_UNION + SQL_LEGACY_SELECT_FOREIGN_KEY_INDEXES + SQL_UNION + SQL_LEGACY_SELECT_SECONDARY_INDEXES + SQL_UNION + SQL_LEGACY_SELECT_TRIGGERS + SQL_ORDER_BY;

   // Legacy databases use the old catalog views; text index hits are only queried when supported
   public static String getQuerySQL(SADatabase database) {
      String sql;
      // The legacy check comes first, so a legacy database gets no text-index hits whatever
      // areTextIndexesAvailable would report.
      if( database.isLegacy() ) {
         sql = SQL_LEGACY_SELECT;
      } else {
         if( database.areTextIndexesAvailable() ) {
            sql = SQL_SELECT;
         } else {
            sql = SQL_SELECT_NO_TXTINDEXES;
         }
      }
      return sql;
   }

   /**
    * The database is passed to SAObjectSet; the overrides below read it back as _database.
    */
   public SATableSHSet( SADatabase database ) {
      super( database );
   }

   @Override
   public String getQuerySQL() {
      return getQuerySQL( _database );
   }

   @Override
   public String getQueryExceptionMessage() {
      // Looks up the localized TABLE_ERRM_SEARCH_FAILED text on every call; the result is not
      // cached.
      String text = SAUtils.getLocalizedString( "TABLE_ERRM_SEARCH_FAILED" );
      return text;
   }

   @Override
   public SATableSH getObjectInstance() {
      // Each call returns a new SATableSH for this set's database, so callers never get a shared
      // instance.
      return new SATableSH( _database );
   }
}
