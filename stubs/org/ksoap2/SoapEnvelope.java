/*
 * Stand-in for ksoap2's org.ksoap2.SoapEnvelope (the ksoap2 SOAP client library is not served by any
 * registry here). Only what the app and the other stand-in classes use.
 */
package org.ksoap2;

import java.io.IOException;
import java.io.InputStream;

/**
 * A SOAP 1.1 envelope: the request body going out and the reply body coming in. The transport
 * asks it for the request bytes and hands it the reply to read.
 */
public abstract class SoapEnvelope {

	public static final int VER11 = 110;

	/** The reply's body: its first element, or a SoapFault; null until a reply has been read. */
	public Object bodyIn;

	/** The whole request envelope as UTF-8 XML. */
	public abstract byte[] createRequestData() throws IOException;

	/** Reads a reply envelope into bodyIn. */
	public abstract void parseResponse(InputStream in) throws IOException;
}
