/*
 * Holds detail strings for one goods entry, including prices, expiration, shop and a token, each
 * behind a plain getter and setter. It is the payload of StoreDetialProd.
 */
package com.welrotia.madbox.item;

public class StoreDetailResult {
	private String description;
	/**
	 * Both prices are text, so comparing or subtracting them needs parsing, and either may be null
	 * if never set.
	 */
	private String discount_price;
	/**
	 * Kept as text; no date parsing happens here.
	 */
	private String expiration;
	private String goods_id;
	private String image;
	private String name;
	private String sale_price;
	private String shop;
	/**
	 * Stored and returned as given; nothing here checks, formats or clears it.
	 */
	private String token;

	public String getDescription() {
		return description;
	}

	public String getDiscount_price() {
		return discount_price;
	}

	public String getExpiration() {
		return expiration;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public String getImage() {
		return image;
	}

	public String getName() {
		return name;
	}

	public String getSale_price() {
		return sale_price;
	}

	public String getShop() {
		return shop;
	}

	public String getToken() {
		return token;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDiscount_price(String discount_price) {
		this.discount_price = discount_price;
	}

	public void setExpiration(String expiration) {
		this.expiration = expiration;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSale_price(String sale_price) {
		this.sale_price = sale_price;
	}

	public void setShop(String shop) {
		this.shop = shop;
	}

	public void setToken(String token) {
		this.token = token;
	}	
}
