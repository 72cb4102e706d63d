/*
 * A list of ExceptionType whose SOAP constructor turns each complex child of a syncExceptionType
 * reply into one ExceptionType.
 */
package com.example.ldp.entity;

import java.util.Vector;

import org.ksoap2.serialization.SoapObject;

/**
 * 异常类型列表: the exceptionTypes of a syncExceptionType reply.
 */
public class VectorexceptionType extends Vector<ExceptionType> {

	public VectorexceptionType() {
	}

	/**
	 * Every child that is exactly a SoapObject becomes an item, in document order. Leaf children
	 * (status fields, ids) are skipped, so a result class can pass its whole reply.
	 */
	public VectorexceptionType(SoapObject object) {
		// A reply without complex children gives an empty list; an exception thrown by the
		// ExceptionType constructor aborts the whole constructor.
		for (int i = 0; i < object.getPropertyCount(); i++) {
			Object obj = object.getProperty(i);
			if (obj != null && obj.getClass().equals(SoapObject.class))
				add(new ExceptionType((SoapObject) obj));
		}
	}
}
