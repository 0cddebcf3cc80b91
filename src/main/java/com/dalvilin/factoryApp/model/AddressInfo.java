/*
 * Mutable holder for one delivery address. It is filled either through the five-argument
 * constructor or through the no-argument constructor plus setters, and each field keeps exactly
 * what the caller passed, with no checks.
 */
package com.dalvilin.factoryApp.model;

/**
 * 收货地址：收货人、电话、省市区、街道地址、是否默认地址
 */
public class AddressInfo {

	private String name;
	private String phone;
	private String provinces;
	private String street;
	/**
	 * True marks this address as the default one; the no-argument constructor leaves it false.
	 */
	private boolean status;

	public AddressInfo() {
	}

	public AddressInfo(String name, String phone, String provinces, String street, boolean status) {
		this.name = name;
		this.phone = phone;
		this.provinces = provinces;
		this.street = street;
		this.status = status;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getProvinces() {
		return provinces;
	}

	public void setProvinces(String provinces) {
		this.provinces = provinces;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public boolean isStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}
}
