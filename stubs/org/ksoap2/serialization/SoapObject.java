/*
 * Stand-in for ksoap2's org.ksoap2.serialization.SoapObject (the ksoap2 SOAP client library is not
 * served by any registry here). Only the members the app uses.
 */
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

/**
 * An element with child elements: the request's operation element, or a complex reply element.
 * Properties keep their order, repeats included; a lookup by name gives the first match.
 */
public final class SoapObject {

	final String namespace;
	final String name;
	final List<PropertyInfo> properties = new ArrayList<PropertyInfo>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public void addProperty(String name, Object value) {
		PropertyInfo info = new PropertyInfo();
		info.name = name;
		info.value = value;
		properties.add(info);
	}

	public void addProperty(PropertyInfo propertyInfo) {
		properties.add(propertyInfo);
	}

	public boolean hasProperty(String name) {
		for (PropertyInfo info : properties) {
			if (info.name.equals(name))
				return true;
		}
		return false;
	}

	/** The value of the first property of that name, or null if there is none. */
	public Object getProperty(String name) {
		for (PropertyInfo info : properties) {
			if (info.name.equals(name))
				return info.value;
		}
		// Unlike ksoap2, whose SoapObject throws a RuntimeException for a property name it does
		// not hold, this stub returns null.
		return null;
	}

	public Object getProperty(int index) {
		return properties.get(index).value;
	}

	public int getPropertyCount() {
		return properties.size();
	}

	/** Copies the name, type and value of property index into propertyInfo. */
	public void getPropertyInfo(int index, PropertyInfo propertyInfo) {
		PropertyInfo info = properties.get(index);
		propertyInfo.name = info.name;
		propertyInfo.type = info.type;
		propertyInfo.value = info.value;
	}

	/** For logs: name{child=value; ...}. */
	@Override
	public String toString() {
		StringBuilder text = new StringBuilder(name).append('{');
		for (PropertyInfo info : properties) {
			text.append(info.name).append('=').append(info.value).append("; ");
		}
		return text.append('}').toString();
	}
}
