/*
 * Opens and creates the SQLite database that holds the application-information table, and
 * publishes the table and column names as constants so the DAO's insert uses the same names as the
 * schema.
 */
package com.dalvilin.factoryApp.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Factorydb extends SQLiteOpenHelper {
	public Factorydb(Context context) { 
		// Database file name and schema version 1; onUpgrade runs only if this number is raised.
		super(context, "factroy.db", null, 1); 
	} 
	public static final String ID = "_id";
	public static final String APPLICATIONTABLENAME = "applicationtable";
	public static final String APPLICATIONNAME ="applicationname";
	public static final String APPLICATIONABOUT ="applicationabout";
	public static final String CALLCENTER ="callcenter";
	public static final String  DISCLAIMER =" disclaimer";

	

	@Override
	public void onCreate(SQLiteDatabase db) {
		//应用程序信息表
		String delsql = "DROP TABLE IF EXISTS "+APPLICATIONTABLENAME+";";
		String sql="CREATE TABLE "+APPLICATIONTABLENAME+" ("
		         +ID+" Integer NOT NULL,"
		        +APPLICATIONNAME+" varchar(45) DEFAULT NULL,"
		        +APPLICATIONABOUT+" text DEFAULT NULL,"
		        +CALLCENTER+" varchar(45) DEFAULT NULL,"
		        +DISCLAIMER+" varchar(45) DEFAULT NULL,"
		        +"PRIMARY KEY ("+ID+"));";
		// The drop must run before the create, or creation would fail on an existing table.
		db.execSQL(delsql);
		db.execSQL(sql);
	}  

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

}
