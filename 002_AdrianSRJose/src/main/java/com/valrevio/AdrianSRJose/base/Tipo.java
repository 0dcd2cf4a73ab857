/*
 * Holds a kit type label, always "Normal", since nothing reassigns it.
 */
package com.valrevio.AdrianSRJose.base;

public class Tipo {
	private String tipo = "Normal";

	public Tipo(){

	}

	public String getTipoDeKits(){
		return this.tipo;
	}
	
}
