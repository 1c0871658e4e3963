package g50.core;

import java.util.Vector;

/**
 * One list of a service: its name, the attributes of the list itself (listAttr) and its records
 * (record, a Vector of AttrRecord whose element name is the record name).
 */
public class AttrTable {
	public AttrRecord listAttr = new AttrRecord();
	public Vector record = new Vector();

	private String tableName;
	private String recordName;

	public AttrTable(String tableName) {
		this.tableName = tableName;
	}

	public void setRecordName(String recordName) {
		this.recordName = recordName;
	}

	String getTableName() {
		return tableName;
	}

	String getRecordName() {
		return recordName;
	}
}
