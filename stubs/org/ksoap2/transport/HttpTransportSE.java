/*
 * Stand-in for ksoap2's org.ksoap2.transport.HttpTransportSE (the ksoap2 SOAP client library is not
 * served by any registry here). Only the members the app uses.
 */
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.SoapEnvelope;

/** Posts a SOAP 1.1 request over HTTP and gives the reply to the envelope. */
public class HttpTransportSE {

	/** Kept for the callers; nothing is recorded when it is set. */
	public boolean debug;

	private final String url;
	private final int timeout;

	/** timeout is in milliseconds and applies to connecting and to each read. */
	public HttpTransportSE(String url, int timeout) {
		this.url = url;
		this.timeout = timeout;
	}

	/**
	 * Clears envelope.bodyIn, posts the request and reads the reply (HTTP 200, or 500 carrying a
	 * Fault). A bad URL, an unreachable server, a timeout, any other HTTP status or an unreadable
	 * reply throws, leaving bodyIn null.
	 */
	public void call(String soapAction, SoapEnvelope envelope) throws IOException {
		envelope.bodyIn = null;
		byte[] request = envelope.createRequestData();
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setConnectTimeout(timeout);
			connection.setReadTimeout(timeout);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
			// A null soapAction is sent here as the quoted text null, whereas ksoap2 sends an
			// empty quoted action instead.
			connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
			connection.setFixedLengthStreamingMode(request.length);
			try (OutputStream out = connection.getOutputStream()) {
				out.write(request);
			}
			int status = connection.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK && status != HttpURLConnection.HTTP_INTERNAL_ERROR)
				throw new IOException("HTTP " + status + " from " + url);
			try (InputStream in = status == HttpURLConnection.HTTP_OK ? connection.getInputStream()
					: connection.getErrorStream()) {
				if (in == null)
					throw new IOException("HTTP " + status + " without a body from " + url);
				envelope.parseResponse(in);
			}
		} finally {
			connection.disconnect();
		}
	}
}
