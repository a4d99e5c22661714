/*
 * Holds a question, a list of answer strings, a correct value, a package name and a URL, each
 * behind a plain getter and setter.
 */
package com.welrotia.madbox.item;

import java.util.ArrayList;

public class ModuleActivity {
	private ArrayList<String> answer;
	/**
	 * Stored as text, separate from the answer list; nothing here checks it against the answers.
	 */
	private String correct;
	private String package_name;
	private String question;
	private String url;
	
	public ArrayList<String> getAnswer() {
		return answer;
	}
	public String getCorrect() {
		return correct;
	}
	public String getPackage_name() {
		return package_name;
	}
	public String getQuestion() {
		return question;
	}
	public String getUrl() {
		return url;
	}
	public void setAnswer(ArrayList<String> answer) {
		this.answer = answer;
	}
	public void setCorrect(String correct) {
		this.correct = correct;
	}
	public void setPackage_name(String package_name) {
		this.package_name = package_name;
	}
	public void setQuestion(String question) {
		this.question = question;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	
	
	
}
