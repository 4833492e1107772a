package com.fenronor.jedai.common.contracts;

/**
 * SQL helpers for the contracts.
 */
class Utils {

	private Utils() {
	}

	/**
	 * @return the statement that creates an index on one column (named table_column_index) if it is missing
	 */
	static String getCreateIndexesQuery(String tableName, String columnName) {
		return "CREATE INDEX IF NOT EXISTS " + tableName + "_" + columnName + "_index ON "
				+ tableName + " (" + columnName + ")";
	}
}
