/*
 * Holds one colour's fields: an RGB string, an integer code, a name, a pan code, a group and an
 * alias, all set through the constructor and changeable through setters. It extends no adapter
 * class. toString returns the name, which is what a widget rendering items by toString displays.
 */
package com.tcs.it.adapter;

public class ColorSpinnerAdapter {

	private String Colorrgb;
	/**
	 * The code is the only numeric field; every other field is a String.
	 */
	private int colorcode;
	private String colorname;
	private String pancode;
	private String colorgroup;
	private String coloralas;

	public ColorSpinnerAdapter(String Colorrgb, int colorcode, String colorname, String pancode, String colorgroup,
			String coloralas) {
		super();
		this.Colorrgb = Colorrgb;
		this.colorcode = colorcode;
		this.colorname = colorname;
		this.pancode = pancode;
		this.colorgroup = colorgroup;
		this.coloralas = coloralas;
	}

	public int getColorcode() {
		return colorcode;
	}

	public void setColorcode(int colorcode) {
		this.colorcode = colorcode;
	}

	public void setColorrgb(String Colorrgb) {
		this.Colorrgb = Colorrgb;
	}

	public String getColorrgb() {
		return Colorrgb;
	}

	public void setColorname(String colorname) {
		this.colorname = colorname;
	}

	public String getColorname() {
		return colorname;
	}

	public void setPancode(String pancode) {
		this.pancode = pancode;
	}

	public String getPancode() {
		return pancode;
	}

	public void setColorgroup(String colorgroup) {
		this.colorgroup = colorgroup;
	}

	public String getColorgroup() {
		return colorgroup;
	}

	public void setColoralas(String coloralas) {
		this.coloralas = coloralas;
	}

	public String getColoralas() {
		return coloralas;
	}

	/**
	 * Returns only the name, so an ArrayAdapter of these objects shows the colour name per row; a
	 * null name yields null here.
	 */
	@Override
	public String toString() {
		return colorname;
	}
}
