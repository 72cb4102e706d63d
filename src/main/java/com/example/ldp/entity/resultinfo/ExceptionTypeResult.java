/*
 * Carries the reply of a SOAP call that returns exception types plus errCode, errInfo and
 * retStatus, and also gathers the ids listed as deleted. The SoapObject constructor first reads
 * the four named fields the same way as the other result classes. It then walks every property of
 * the reply by index to collect each deletedIds leaf into deleteIds. The getters and setters read
 * and write the public fields with no checks. Only the four named fields are exposed to ksoap2
 * through getProperty and getPropertyInfo.
 */
package com.example.ldp.entity.resultinfo;

import android.util.Log;

import com.example.ldp.entity.VectorexceptionType;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class ExceptionTypeResult  implements KvmSerializable {
		
		//errCode
		public int errCode;
		//错误信息
		public String errInfo;
		//物流异常对象
		public VectorexceptionType exceptionTypes;
		//返回状态
		public int retStatus;
		
		//需要删除的数据ID
		public List<Long> deleteIds = new ArrayList<Long>();
		
		public int getErrCode() {
			return errCode;
		}

		public void setErrCode(int errCode) {
			this.errCode = errCode;
		}

		public String getErrInfo() {
			return errInfo;
		}

		public void setErrInfo(String errInfo) {
			this.errInfo = errInfo;
		}
		
		public VectorexceptionType getExceptionTypes() {
			return exceptionTypes;
		}

		public void setExceptionTypes(VectorexceptionType exceptionTypes) {
			this.exceptionTypes = exceptionTypes;
		}

		
		public int getRetStatus() {
			return retStatus;
		}

		public void setRetStatus(int retStatus) {
			this.retStatus = retStatus;
		}

		public ExceptionTypeResult() {
			super();
		}
		public ExceptionTypeResult(SoapObject object) {
			super();
			// A null reply returns before the scan, so deleteIds stays empty.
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
			if (object.hasProperty("exceptionTypes")) {
				// VectorexceptionType is built from the whole reply rather than from the
				// exceptionTypes child.
				exceptionTypes= new VectorexceptionType(object);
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
			
			/**
			 * 取得删除的id
			 */
				PropertyInfo info = new PropertyInfo();
				// Walks every property by index so that each repeated deletedIds entry is seen,
				// not just one of them.
				for(int i=0;i<object.getPropertyCount();i++){
					// A single PropertyInfo is reused, and getPropertyInfo overwrites its name on
					// each pass, so the check below always reads the name at index i.
					object.getPropertyInfo(i, info);
					if ("deletedIds".equals(info.name)) {
						Object obj = object.getProperty(i);
						// A complex child named deletedIds is skipped. Each leaf's text is parsed
						// as a long: leaves "5", "9", "5" give deleteIds [5, 9, 5], with order and
						// duplicates kept. Text that is not a whole number throws
						// NumberFormatException.
						if (obj != null && !obj.getClass().equals(SoapObject.class)) {
							// Logs each id under the tag "1234" before adding it; the property
							// text is parsed once for the log and once more for the list.
							Log.i("1234", Long.parseLong(object.getProperty(i).toString())+"==>id1");
							deleteIds.add(Long.parseLong(object.getProperty(i).toString()));
						}
					}
				}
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
						value = this.exceptionTypes;
					break;
				case 3:
						value = this.retStatus;
					break;
				default:
						value = null;
					break;
			}
			return(value);
		}
		public int getPropertyCount() {
			return 4;
		}
		/**
		 * An index outside 0 to 3 leaves info untouched.
		 */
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
					info.type= PropertyInfo.VECTOR_CLASS;
					info.name = "exceptionTypes";
				break;
			case 3:
					info.type= PropertyInfo.INTEGER_CLASS;
					info.name = "retStatus";
				break;
			default:
					
				break;
			}
		}
		public void setProperty(int arg0, Object arg1) {
			
		}
		
		
	}
