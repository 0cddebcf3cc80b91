/*
 * A mutable key/value holder filled through the setters; both fields stay null until set.
 */
package com.dalvilin.factoryApp.babyDetail;

/**
 * 产品参数的一行：参数名和参数值
 */
public class CanShu {

	private String key;
	private String value;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
