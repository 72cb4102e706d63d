/*
 * Stand-in for ksoap2's org.ksoap2.SoapFault (the ksoap2 SOAP client library is not served by any
 * registry here).
 */
package org.ksoap2;

import java.io.IOException;

/** A SOAP Fault sent by the server; the message is its faultstring. */
public class SoapFault extends IOException {

	public SoapFault(String message) {
		super(message);
	}
}
