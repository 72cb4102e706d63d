/*
 * A list of DispTaskInfo, either built empty and filled by the caller or parsed from a SOAP reply,
 * where each complex child becomes one DispTaskInfo.
 */
package com.example.ldp.entity;

import java.util.Vector;

import org.ksoap2.serialization.SoapObject;

/**
 * 派送任务列表: the dispatchRecordInfos of a syncDispTaskInfo reply, or rows of tmsDispatchTask.
 */
public class VectordispTaskInfo extends Vector<DispTaskInfo> {

	public VectordispTaskInfo() {
	}

	/**
	 * Every child that is exactly a SoapObject becomes an item, in document order. Leaf children
	 * (status fields, ids) are skipped, so a result class can pass its whole reply.
	 */
	public VectordispTaskInfo(SoapObject object) {
		// An empty reply, or one holding only leaf values, leaves the list empty.
		for (int i = 0; i < object.getPropertyCount(); i++) {
			Object obj = object.getProperty(i);
			if (obj != null && obj.getClass().equals(SoapObject.class))
				add(new DispTaskInfo((SoapObject) obj));
		}
	}
}
