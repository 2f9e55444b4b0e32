package com.ralnevio.database;

/**
 * The parts of one SQLite query or update, as BaseDao passes them on.
 */
public class QueryParams {
	public String table;
	public String selection;
	public String[] selectionArgs;
	public String groupBy;
	public String having;
	public String orderBy;
	public String limit;
}
