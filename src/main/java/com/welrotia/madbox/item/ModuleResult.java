/*
 * Holds several strings plus a list of ModuleItem entries, one ModuleParticipation and a list of
 * ModuleReward, each with a plain getter and setter. It is the payload of ModuleProd.
 */
package com.welrotia.madbox.item;

import java.util.ArrayList;

public class ModuleResult {
	/**
	 * Kept as text; nothing here reads or checks its content.
	 */
	String extra_info;
	String image;
	String mission;
	/**
	 * Both lists are null until set and are returned by reference, so callers should check for
	 * null before iterating.
	 */
	ArrayList<ModuleItem> module;
	String module_text;
	ModuleParticipation participation;
	ArrayList<ModuleReward> reward;

	public String getExtra_info() {
		return extra_info;
	}
	public String getImage() {
		return image;
	}
	public String getMission() {
		return mission;
	}
	public ArrayList<ModuleItem> getModule() {
		return module;
	}
	public String getModule_text() {
		return module_text;
	}
	public ModuleParticipation getParticipation() {
		return participation;
	}
	public ArrayList<ModuleReward> getReward() {
		return reward;
	}
	public void setExtra_info(String extra_info) {
		this.extra_info = extra_info;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public void setMission(String mission) {
		this.mission = mission;
	}
	public void setModule(ArrayList<ModuleItem> module) {
		this.module = module;
	}
	public void setModule_text(String module_text) {
		this.module_text = module_text;
	}
	public void setParticipation(ModuleParticipation participation) {
		this.participation = participation;
	}
	public void setReward(ArrayList<ModuleReward> reward) {
		this.reward = reward;
	}
	
}
