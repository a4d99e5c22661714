/*
 * Read-only holder of a profile exactly as the reply gives it: birth date, gender, marriage and
 * location arrive as raw text, and location and location_name are separate keys, so any format
 * rule lives with the code that reads them.
 */
package com.welrotia.madbox.item;

/**
 * Every value is held as a string and nothing here checks it; all fields start null.
 */
public class ProfileResult {
	String birth_date;
	String email;
	String gender;
	String location;
	String location_name;
	String marriage;
	String name;
	String phone_no;
	
	public String getBirth_date() {
		return birth_date;
	}
	public String getEmail() {
		return email;
	}
	public String getGender() {
		return gender;
	}
	public String getLocation() {
		return location;
	}
	public String getLocation_name() {
		return location_name;
	}
	public String getMarriage() {
		return marriage;
	}
	public String getName() {
		return name;
	}
	public String getPhone_no() {
		return phone_no;
	}
}
