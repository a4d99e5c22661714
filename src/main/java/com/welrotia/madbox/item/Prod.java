/*
 * Subclasses add their result fields; callers compare result_code as text, treating 0000 as
 * success.
 */
package com.welrotia.madbox.item;

/**
 * The base of every reply: the server's result code and message, null until Gson fills them.
 */
public class Prod {
	String result_code;
	String result_message;
	
	public String getResult_code() {
		return result_code;
	}
	public String getResult_message() {
		return result_message;
	}
}
