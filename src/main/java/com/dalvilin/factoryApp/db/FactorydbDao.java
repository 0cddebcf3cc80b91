/*
 * Declares insert, select and delete operations on the application-information table.
 */
package com.dalvilin.factoryApp.db;

public interface FactorydbDao {
	void addApplicationInfo();
	AppInfo selcetAppInfo();
	void deleteAppInfo();	
}
