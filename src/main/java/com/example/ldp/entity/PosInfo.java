/*
 * Holds a list of PosParameter objects; the setter stores the caller's list reference as given.
 */
package com.example.ldp.entity;

import java.util.List;

public class PosInfo {
	
	private List<PosParameter> posParameter;

	public List<PosParameter> getPosParameter() {
		return posParameter;
	}

	public void setPosParameter(List<PosParameter> posParameter) {
		this.posParameter = posParameter;
	}
}
