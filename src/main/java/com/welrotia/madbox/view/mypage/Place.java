/*
 * One selectable place: the name shown in the list and the code that goes with it.
 */
package com.welrotia.madbox.view.mypage;

public final class Place {

	String name, code;

	public Place(final PlaceSelectDialog owner, final String name, final String code) {
		this.name = name;
		this.code = code;
	}
}
