/*
 * A list of AdvanceInfo built from a SOAP reply: the constructor walks the reply's children by
 * index and wraps each complex child in a new AdvanceInfo.
 */
package com.example.ldp.entity;

import java.util.Vector;

import org.ksoap2.serialization.SoapObject;

/**
 * 派车提前信息列表: the advanceInfos of an AdvanceResult.
 */
public class VectoradvanceInfo extends Vector<AdvanceInfo> {

	public VectoradvanceInfo() {
	}

	/**
	 * Every child that is exactly a SoapObject becomes an item, in document order. Leaf children
	 * (status fields, ids) are skipped, so a result class can pass its whole reply.
	 */
	public VectoradvanceInfo(SoapObject object) {
		// A reply with no complex children leaves the list empty.
		for (int i = 0; i < object.getPropertyCount(); i++) {
			Object obj = object.getProperty(i);
			if (obj != null && obj.getClass().equals(SoapObject.class))
				add(new AdvanceInfo((SoapObject) obj));
		}
	}
}
