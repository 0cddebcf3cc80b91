/*
 * Carries the four pieces of application information (name, about text, contact, disclaimer) that
 * FactorydbDaoIm writes into the application table, one field per column.
 */
package com.dalvilin.factoryApp.db;

public class AppInfo {

	private String applicationName;//应用程序名字
	private String applicationAbout;//关于我们
	private String  callCenter;//联系我们
	private String disclaimer;//免责声明

	public String getApplicationName() {
		return applicationName;
	}
	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}
	public String getApplicationAbout() {
		return applicationAbout;
	}
	public void setApplicationAbout(String applicationAbout) {
		this.applicationAbout = applicationAbout;
	}
	public String getCallCenter() {
		return callCenter;
	}
	public void setCallCenter(String callCenter) {
		this.callCenter = callCenter;
	}
	public String getDisclaimer() {
		return disclaimer;
	}
	public void setDisclaimer(String disclaimer) {
		this.disclaimer = disclaimer;
	}
	/**
	 * The only constructor, so every instance must be built with all four values, though any of
	 * them may be null.
	 */
	public AppInfo(String applicationName, String applicationAbout,
			String callCenter, String disclaimer) {
		// Calls Object's constructor, which does nothing extra here.
		super();
		this.applicationName = applicationName;
		this.applicationAbout = applicationAbout;
		this.callCenter = callCenter;
		this.disclaimer = disclaimer;
	}
	



	
	
}
