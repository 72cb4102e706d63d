/*
 * Stand-in for ksoap2's org.ksoap2.serialization.SoapSerializationEnvelope (the ksoap2 SOAP client
 * library is not served by any registry here). Only the members the app uses.
 */
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;

/**
 * Writes the request SoapObject as a SOAP 1.1 body and reads the reply. In the request each
 * property is a child element without namespace, in the order it was added; a KvmSerializable
 * value becomes child elements named by its getPropertyInfo, in index order; null is written as
 * i:null. In the reply an element with child elements becomes a SoapObject, any other element a
 * SoapPrimitive of its text, and a nil element null; xsi:type is ignored.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {

	/** Kept for the callers, which set it to false; the request is written the same either way. */
	public boolean dotNet;

	private SoapObject bodyOut;

	/**
	 * The version is ignored: ksoap2 picks the SOAP 1.0, 1.1 or 1.2 namespaces from it, while this
	 * stub always writes SOAP 1.1.
	 */
	public SoapSerializationEnvelope(int version) {
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = (SoapObject) soapObject;
	}

	/**
	 * The only child of the reply's wrapper element. A Fault reply throws its SoapFault; with no
	 * reply at all (bodyIn null, as after a failed call) this throws IllegalStateException.
	 */
	public Object getResponse() throws SoapFault {
		if (bodyIn instanceof SoapFault)
			throw (SoapFault) bodyIn;
		if (bodyIn == null)
			throw new IllegalStateException("no SOAP reply has been received");
		SoapObject wrapper = (SoapObject) bodyIn;
		return wrapper.getPropertyCount() == 0 ? null : wrapper.getProperty(0);
	}

	@Override
	public byte[] createRequestData() {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		xml.append("<v:Envelope xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\"")
				.append(" xmlns:d=\"http://www.w3.org/2001/XMLSchema\"")
				.append(" xmlns:c=\"http://schemas.xmlsoap.org/soap/encoding/\"")
				.append(" xmlns:v=\"http://schemas.xmlsoap.org/soap/envelope/\">")
				.append("<v:Header /><v:Body>");
		xml.append("<n0:").append(bodyOut.name)
				.append(" xmlns:n0=\"").append(escape(bodyOut.namespace)).append("\">");
		writeChildren(xml, bodyOut);
		xml.append("</n0:").append(bodyOut.name).append("></v:Body></v:Envelope>");
		return xml.toString().getBytes(StandardCharsets.UTF_8);
	}

	private void writeChildren(StringBuilder xml, SoapObject object) {
		for (PropertyInfo info : object.properties) {
			writeElement(xml, info.name, info.value);
		}
	}

	private void writeElement(StringBuilder xml, String name, Object value) {
		if (value == null) {
			xml.append('<').append(name).append(" i:null=\"true\" />");
			return;
		}
		// No i:type attribute is written on any element, unlike ksoap2, which adds one to each
		// property while implicitTypes is false, its default.
		xml.append('<').append(name).append('>');
		if (value instanceof SoapObject) {
			writeChildren(xml, (SoapObject) value);
		} else if (value instanceof KvmSerializable) {
			KvmSerializable kvm = (KvmSerializable) value;
			for (int i = 0; i < kvm.getPropertyCount(); i++) {
				PropertyInfo info = new PropertyInfo();
				kvm.getPropertyInfo(i, null, info);
				writeElement(xml, info.name, kvm.getProperty(i));
			}
		} else {
			xml.append(escape(value.toString()));
		}
		xml.append("</").append(name).append('>');
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/**
	 * bodyIn becomes the Body's first element as a SoapObject, or a SoapFault when that element is
	 * a Fault. A reply that is not a SOAP envelope throws IOException.
	 */
	@Override
	public void parseResponse(InputStream in) throws IOException {
		try {
			XMLInputFactory factory = XMLInputFactory.newInstance();
			factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
			XMLStreamReader reader = factory.createXMLStreamReader(in);
			while (!(reader.isStartElement() && reader.getLocalName().equals("Body")))
				reader.next();
			if (reader.nextTag() != XMLStreamConstants.START_ELEMENT)
				throw new IOException("empty SOAP body");
			String namespace = reader.getNamespaceURI();
			String name = reader.getLocalName();
			Object body = readElement(reader);
			if (name.equals("Fault")) {
				Object faultString = body instanceof SoapObject ? ((SoapObject) body).getProperty("faultstring") : null;
				bodyIn = new SoapFault(String.valueOf(faultString));
			} else {
				bodyIn = body instanceof SoapObject ? body : new SoapObject(namespace, name);
			}
		} catch (XMLStreamException | RuntimeException e) {
			throw new IOException("unreadable SOAP reply: " + e, e);
		}
	}

	/** Reads the element the reader stands on, up to and including its end tag. */
	private Object readElement(XMLStreamReader reader) throws XMLStreamException {
		boolean nil = false;
		for (int i = 0; i < reader.getAttributeCount(); i++) {
			String attribute = reader.getAttributeLocalName(i);
			if ((attribute.equals("nil") || attribute.equals("null")) && reader.getAttributeValue(i).equals("true"))
				nil = true;
		}
		SoapObject object = new SoapObject(reader.getNamespaceURI(), reader.getLocalName());
		boolean complex = false;
		StringBuilder text = new StringBuilder();
		int event;
		while ((event = reader.next()) != XMLStreamConstants.END_ELEMENT) {
			if (event == XMLStreamConstants.START_ELEMENT) {
				complex = true;
				String name = reader.getLocalName();
				object.addProperty(name, readElement(reader));
			} else if (event == XMLStreamConstants.CHARACTERS || event == XMLStreamConstants.CDATA
					|| event == XMLStreamConstants.SPACE) {
				text.append(reader.getText());
			}
		}
		if (nil)
			return null;
		return complex ? object : new SoapPrimitive(text.toString());
	}
}
