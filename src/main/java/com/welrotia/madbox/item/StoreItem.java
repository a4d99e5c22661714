/*
 * Holds one store list entry: category id and name, goods id, name, image, shop and two prices,
 * all as text with plain getters and setters. StoreResult keeps a list of these.
 */
package com.welrotia.madbox.item;

public class StoreItem {
	String category_id;
	String category_name;
	/**
	 * Prices are strings, so sorting or summing entries needs parsing by the caller, and any unset
	 * value is null.
	 */
	String discount_price;
	/**
	 * Uses the same field name as StoreDetailResult; nothing here links the two.
	 */
	String goods_id;
	String image;
	String name;
	String sale_price;
	String shop;

	public String getCategory_id() {
		return category_id;
	}

	public String getCategory_name() {
		return category_name;
	}

	public String getDiscount_price() {
		return discount_price;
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

	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}

	public void setCategory_name(String category_name) {
		this.category_name = category_name;
	}

	public void setDiscount_price(String discount_price) {
		this.discount_price = discount_price;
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
}
