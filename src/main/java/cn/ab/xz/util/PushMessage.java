/*
 * ORMLite entity for the push table, keyed by messageid, with its time fields held as strings;
 * ORMLite can build it through the implicit no-argument constructor and set the private fields
 * directly.
 */
package cn.ab.xz.util;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "push")
public class PushMessage {
	@DatabaseField(id = true)
	private String messageid;
	@DatabaseField
	private String updatetime;

	@DatabaseField
	private String expiredtime;

	@DatabaseField
	private String createtime;

	@DatabaseField
	private int sequenceid;
	@DatabaseField
	private int status;

	@DatabaseField
	private String url;
	@DatabaseField
	private String desctiption;
	@DatabaseField
	private String className;
	@DatabaseField
	private int type;
	@DatabaseField
	private String content;
}
