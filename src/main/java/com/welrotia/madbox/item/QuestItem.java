/*
 * Holds one quest entry: an ad id, text fields, an image, counts and state as strings, and a list
 * of QuestReward, each behind a plain getter and setter. QuestResult keeps a list of these.
 */
package com.welrotia.madbox.item;

import java.util.ArrayList;

public class QuestItem {
	private String ad_id;
	private String desc;
	private String image;
	/**
	 * Count, point and state values are all text, so callers must parse them and handle null or
	 * non-numeric content.
	 */
	private String limit_count;
	private String module_text;
	private String new_mark;
	private String participation_state;
	private String point;
	/**
	 * Null until setReward runs. The getter returns this list itself, so changes a caller makes
	 * show up here.
	 */
	private ArrayList<QuestReward> reward;
	private String title;
	
	public String getAd_id() {
		return ad_id;
	}
	public String getDesc() {
		return desc;
	}
	public String getImage() {
		return image;
	}
	public String getLimit_count() {
		return limit_count;
	}
	public String getModule_text() {
		return module_text;
	}
	public String getNew_mark() {
		return new_mark;
	}
	public String getParticipation_state() {
		return participation_state;
	}
	public String getPoint() {
		return point;
	}
	public ArrayList<QuestReward> getReward() {
		return reward;
	}
	public String getTitle() {
		return title;
	}
	public void setAd_id(String ad_id) {
		this.ad_id = ad_id;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public void setLimit_count(String limit_count) {
		this.limit_count = limit_count;
	}
	public void setModule_text(String module_text) {
		this.module_text = module_text;
	}
	public void setNew_mark(String new_mark) {
		this.new_mark = new_mark;
	}
	public void setParticipation_state(String participation_state) {
		this.participation_state = participation_state;
	}
	public void setPoint(String point) {
		this.point = point;
	}
	public void setReward(ArrayList<QuestReward> reward) {
		// Keeps the caller's list without copying it.
		this.reward = reward;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
	
}
