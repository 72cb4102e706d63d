/*
 * Stand-in for ksoap2's org.ksoap2.serialization.PropertyInfo (the ksoap2 SOAP client library is not
 * served by any registry here). Only the members the app uses.
 */
package org.ksoap2.serialization;

/** Name, type and value of one property. The type is carried along but never acted on. */
public class PropertyInfo {

	public static final Class<?> STRING_CLASS = String.class;
	public static final Class<?> INTEGER_CLASS = Integer.class;
	public static final Class<?> BOOLEAN_CLASS = Boolean.class;
	public static final Class<?> VECTOR_CLASS = java.util.Vector.class;

	public String name;
	public Object type;
	public Object value;

	public void setName(String name) {
		this.name = name;
	}

	public void setType(Object type) {
		this.type = type;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
