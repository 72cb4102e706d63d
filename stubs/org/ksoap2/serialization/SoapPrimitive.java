/*
 * Stand-in for ksoap2's org.ksoap2.serialization.SoapPrimitive (the ksoap2 SOAP client library is
 * not served by any registry here).
 */
package org.ksoap2.serialization;

/** A reply element holding only text; toString gives the text ("" for an empty element). */
public final class SoapPrimitive {

	private final String text;

	SoapPrimitive(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		return text;
	}
}
