/*
 * Holds the plain status part of a SOAP reply, errCode, errInfo and retStatus, and offers a static
 * helper that splits a sync reply into its complex children and its deleted ids. The SoapObject
 * constructor reads each field by name and converts SoapPrimitive text or takes an already-typed
 * value; a missing field keeps its default. The three KvmSerializable methods expose the fields by
 * index in the order errCode, errInfo, retStatus.
 */
package com.example.ldp.entity.resultinfo;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class Result  implements KvmSerializable {
	    //错误码
	    public int errCode;
	    //错误信息
	    public String errInfo;
	    /**
	     * Read from the reply the same way as errCode, staying 0 when absent.
	     */
	    public int retStatus;
	    
	    
	    public Result() {
			super();
		}
		public Result(SoapObject object) {
			super();
			// A null reply leaves errCode and retStatus at 0 and errInfo null.
			if (object == null)
				return;
			if (object.hasProperty("errCode")) {
				Object obj = object.getProperty("errCode");
				if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					errCode = Integer.parseInt(j.toString());
				} else if (obj != null && obj instanceof Number) {
					errCode = (Integer) obj;
				}
			}
			if (object.hasProperty("errInfo")) {
				Object obj = object.getProperty("errInfo");
				if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					errInfo = j.toString();
				} else if (obj != null && obj instanceof String) {
					errInfo = (String) obj;
				}
			}
			if (object.hasProperty("retStatus")) {
				Object obj = object.getProperty("retStatus");
				if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					retStatus = Integer.parseInt(j.toString());
				} else if (obj != null && obj instanceof Number) {
					retStatus = (Integer) obj;
				}
			}
		}
		
		/**
		 * A sync reply's page of items: every complex child of the reply is returned, and every leaf
		 * named deletedIds is added to deletedIds.
		 */
		protected static List<SoapObject> items(SoapObject object, List<Long> deletedIds) {
			List<SoapObject> items = new ArrayList<SoapObject>();
			PropertyInfo info = new PropertyInfo();
			// Walks properties by index so that repeated deletedIds leaves and repeated complex
			// children are each seen.
			for (int i = 0; i < object.getPropertyCount(); i++) {
				Object obj = object.getProperty(i);
				// The PropertyInfo is reused, and its name is overwritten for index i before it is
				// tested below.
				object.getPropertyInfo(i, info);
				// Only values whose class is exactly SoapObject count as items; leaves with any
				// other name are dropped. For example, children A (complex), "7" named deletedIds,
				// "x" named other, and B (complex) return [A, B] and add 7 to deletedIds.
				if (obj != null && obj.getClass().equals(SoapObject.class)) {
					items.add((SoapObject) obj);
				} else if (obj != null && "deletedIds".equals(info.name)) {
					// The caller's list is appended to, never cleared, so ids from earlier calls
					// stay. Text that is not a whole number throws NumberFormatException.
					deletedIds.add(Long.parseLong(obj.toString()));
				}
			}
			return items;
		}

		public Object getProperty(int index) {
		   Object value ;
			switch (index) {
				case 0:
						value = this.errCode;
					break;
				case 1:
						value = this.errInfo;
					break;
				case 2:
						value = this.retStatus;
					break;
				default:
						value = null;
					break;
			}
			return(value);
		}
		/**
		 * Must match the highest case in getProperty and getPropertyInfo plus one; here the cases
		 * run from 0 to 2.
		 */
		public int getPropertyCount() {
			return 3;
		}
		public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
			switch (index) {
			case 0:
					info.type= PropertyInfo.INTEGER_CLASS;
					info.name = "errCode";
				break;
			case 1:
					info.type= PropertyInfo.STRING_CLASS;
					info.name = "errInfo";
				break;
			case 2:
					info.type= PropertyInfo.INTEGER_CLASS;
					info.name = "retStatus";
				break;
			default:
					
				break;
			}
		}
		/**
		 * Has no effect; fields are set only by the SoapObject constructor or direct assignment.
		 */
		public void setProperty(int arg0, Object arg1) {
			
		}
}
