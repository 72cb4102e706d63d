/*
 * A list of PosDealInfo, parsed from a SOAP element with one item per complex child, or built
 * empty and filled by the caller.
 */
package com.example.ldp.entity;

import java.util.Vector;

import org.ksoap2.serialization.SoapObject;

/**
 * POS 交易记录列表: the posRecords of a ScanInfo. Gson writes it as a JSON array.
 */
public class VectorscanPaymentRecord extends Vector<PosDealInfo> {

	public VectorscanPaymentRecord() {
	}

	/**
	 * Every child that is exactly a SoapObject becomes an item, in document order. Leaf children
	 * (status fields, ids) are skipped, so a result class can pass its whole reply.
	 */
	public VectorscanPaymentRecord(SoapObject object) {
		// An exception from the PosDealInfo constructor stops the loop and propagates, so no
		// partial list is returned.
		for (int i = 0; i < object.getPropertyCount(); i++) {
			Object obj = object.getProperty(i);
			if (obj != null && obj.getClass().equals(SoapObject.class))
				add(new PosDealInfo((SoapObject) obj));
		}
	}
}
