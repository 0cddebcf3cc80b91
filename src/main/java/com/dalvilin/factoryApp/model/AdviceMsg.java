/*
 * Holds the text of one feedback message; text stays null until setText is called.
 */
package com.dalvilin.factoryApp.model;

/**
 * 意见反馈的一条消息
 */
public class AdviceMsg {

	private String text;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
