/*
 * Stand-in for ksoap2's org.ksoap2.serialization.KvmSerializable (the ksoap2 SOAP client library is
 * not served by any registry here). Exactly the four methods the app's classes implement.
 */
package org.ksoap2.serialization;

import java.util.Hashtable;

/**
 * An object written into a request as child elements: property i is named by getPropertyInfo and
 * its value comes from getProperty, in index order.
 */
public interface KvmSerializable {

	Object getProperty(int index);

	int getPropertyCount();

	void getPropertyInfo(int index, Hashtable properties, PropertyInfo info);

	void setProperty(int index, Object value);
}
