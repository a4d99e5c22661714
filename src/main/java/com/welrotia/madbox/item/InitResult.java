/*
 * Holds eleven string values and a list of tutorial image strings, each behind a plain getter and
 * setter with no checks.
 */
package com.welrotia.madbox.item;

import java.util.ArrayList;

public class InitResult {
	/**
	 * Numeric-looking values such as the year and the point totals are stored as text. Callers
	 * must parse them and handle null or non-numeric content.
	 */
	String birth_year;
	String current_point;
	String email;
	/**
	 * Both enc_ values are stored exactly as given; nothing here encodes or decodes them.
	 */
	String enc_device_key;
	String enc_media_cd;
	String first_visit;
	String gender;
	String has_car;
	String member_fl;
	String password_set;
	String total_point;
	/**
	 * Null until set. getTutorial_image returns this same list, so changes a caller makes to it
	 * are also seen by this object.
	 */
	ArrayList<String> tutorial_image;

	public String getBirth_year() {
		return birth_year;
	}
	public String getCurrent_point() {
		return current_point;
	}
	public String getEmail() {
		return email;
	}
	public String getEnc_device_key() {
		return enc_device_key;
	}
	public String getEnc_media_cd() {
		return enc_media_cd;
	}
	public String getFirst_visit() {
		return first_visit;
	}
	public String getGender() {
		return gender;
	}
	public String getHas_car() {
		return has_car;
	}
	public String getMember_fl() {
		return member_fl;
	}
	public String getPassword_set() {
		return password_set;
	}
	public String getTotal_point() {
		return total_point;
	}
	public ArrayList<String> getTutorial_image() {
		return tutorial_image;
	}
	public void setBirth_year(String birth_year) {
		this.birth_year = birth_year;
	}
	public void setCurrent_point(String current_point) {
		this.current_point = current_point;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setEnc_device_key(String enc_device_key) {
		this.enc_device_key = enc_device_key;
	}
	public void setEnc_media_cd(String enc_media_cd) {
		this.enc_media_cd = enc_media_cd;
	}
	public void setFirst_visit(String first_visit) {
		this.first_visit = first_visit;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public void setHas_car(String has_car) {
		this.has_car = has_car;
	}
	public void setMember_fl(String member_fl) {
		this.member_fl = member_fl;
	}
	public void setPassword_set(String password_set) {
		this.password_set = password_set;
	}
	public void setTotal_point(String total_point) {
		this.total_point = total_point;
	}
	public void setTutorial_image(ArrayList<String> tutorial_image) {
		// Stores the caller's list without copying, so later changes to that list show up here.
		this.tutorial_image = tutorial_image;
	}
	
	
}
