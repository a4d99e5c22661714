/*
 * Receives a chosen place's name and code. PlaceSelectDialog holds an implementation in its
 * listener field.
 */
package com.welrotia.madbox.view.mypage;

public interface PlaceSelectListener {
	public void onPlaceSelected(String name, String code);
}
