/*
 * Holds the reply of a login call: device id, login and registration flags, upload and download
 * flags, pending-operation text, system time, the latest version, data update time, the user, and
 * the usual errCode, errInfo and retStatus. The SoapObject constructor looks up each of the twelve
 * fields by name. It converts SoapPrimitive text, or accepts a value already of the field's type,
 * and leaves fields missing from the reply at their Java defaults. The user field is built from a
 * nested SoapObject, not from a primitive. getPropertyCount, getProperty and getPropertyInfo
 * describe the same twelve fields by index in declaration order, and that order must stay
 * identical across the three.
 */
package com.example.ldp.entity.resultinfo;

import com.example.ldp.entity.User;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class LoginResult  implements KvmSerializable {
	//数据最后更新时间
	public long dataLastUpdTime;
	//是否要求下载
	public int download;
	//设备ID
	public String dvcid;
	//错误码
	public int errCode;
	//错误信息
	public String errInfo;
	//设备是否登记
	public int islogin;
	//待操作信息
	public String operateInfo;
	//返回状态.
	public int retStatus;
	//系统时间
	public String sysTime;
	//是否要求上传
	public int upload;
	//用户相关信息
	public User user;
	//最新版本信息
	public String version;
	/**
	 * The accessors read and write the public fields directly with no checks; the constructor
	 * assigns the fields itself without calling them.
	 */
	public long getDataLastUpdTime() {
		return dataLastUpdTime;
	}
	public void setDataLastUpdTime(long dataLastUpdTime) {
		this.dataLastUpdTime = dataLastUpdTime;
	}
	public int getDownload() {
		return download;
	}
	public void setDownload(int download) {
		this.download = download;
	}
	public String getDvcid() {
		return dvcid;
	}
	public void setDvcid(String dvcid) {
		this.dvcid = dvcid;
	}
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
	public int getIslogin() {
		return islogin;
	}
	public void setIslogin(int islogin) {
		this.islogin = islogin;
	}
	public String getOperateInfo() {
		return operateInfo;
	}
	public void setOperateInfo(String operateInfo) {
		this.operateInfo = operateInfo;
	}
	public int getRetStatus() {
		return retStatus;
	}
	public void setRetStatus(int retStatus) {
		this.retStatus = retStatus;
	}
	public String getSysTime() {
		return sysTime;
	}
	public void setSysTime(String sysTime) {
		this.sysTime = sysTime;
	}
	public int getUpload() {
		return upload;
	}
	public void setUpload(int upload) {
		this.upload = upload;
	}
	public User getUser() {
		return user;
	}
	public void setUser(User user) {
		this.user = user;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public LoginResult() {
		super();
	}
	public LoginResult(SoapObject object) {
		super();
		// For a null reply every field keeps its default: 0 for the numbers and null for the
		// strings and user.
		if (object == null)
			return;
		if (object.hasProperty("dataLastUpdTime")) {
			Object obj = object.getProperty("dataLastUpdTime");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				// The value is parsed as a long, so text beyond the int range, such as
				// "3000000000", is kept intact. Text that is not a whole number throws
				// NumberFormatException.
				dataLastUpdTime = Long.parseLong(j.toString()) ;
			} else if (obj != null && obj instanceof Number) {
				// Any Number is accepted here because it is narrowed through longValue; for
				// example an Integer 42 becomes 42L.
				dataLastUpdTime = ((Number) obj).longValue();
			}
		}
		if (object.hasProperty("download")) {
			Object obj = object.getProperty("download");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				download = Integer.parseInt(j.toString());
			} else if (obj != null && obj instanceof Number) {
				// For the int fields the Number branch casts to Integer, so only an Integer passes
				// it; a Long value here would throw ClassCastException.
				download = (Integer) obj;
			}
		}
		if (object.hasProperty("dvcid")) {
			Object obj = object.getProperty("dvcid");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				// String fields take the primitive's text exactly as sent, with no trimming or
				// parsing.
				dvcid = j.toString();
			} else if (obj != null && obj instanceof String) {
				dvcid = (String) obj;
			}
		}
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
		if (object.hasProperty("islogin")) {
			Object obj = object.getProperty("islogin");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				islogin = Integer.parseInt(j.toString());
			} else if (obj != null && obj instanceof Number) {
				islogin = (Integer) obj;
			}
		}
		if (object.hasProperty("operateInfo")) {
			Object obj = object.getProperty("operateInfo");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				operateInfo = j.toString();
			} else if (obj != null && obj instanceof String) {
				operateInfo = (String) obj;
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
		if (object.hasProperty("sysTime")) {
			Object obj = object.getProperty("sysTime");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				sysTime = j.toString();
			} else if (obj != null && obj instanceof String) {
				sysTime = (String) obj;
			}
		}
		if (object.hasProperty("upload")) {
			Object obj = object.getProperty("upload");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				upload = Integer.parseInt(j.toString());
			} else if (obj != null && obj instanceof Number) {
				upload = (Integer) obj;
			}
		}
		if (object.hasProperty("user")) {
			Object obj = object.getProperty("user");
			// The user is read from a nested SoapObject and turned into a User. A value already of
			// type User is used as is, and any other form, such as a primitive, leaves user null.
			if (obj != null && obj.getClass().equals(SoapObject.class)) {
				SoapObject j = (SoapObject) obj;
				user = new User(j);
			} else if (obj != null && obj instanceof User) {
				user = (User) obj;
			}
		}
		if (object.hasProperty("version")) {
			Object obj = object.getProperty("version");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				version = j.toString();
			} else if (obj != null && obj instanceof String) {
				version = (String) obj;
			}
		}
	}
	
	/**
	 * Case numbers follow the field declaration order; an index outside 0 to 11 returns null. The
	 * int and long fields are returned boxed.
	 */
	public Object getProperty(int index) {
	   Object value ;
		switch (index) {
			case 0:
					value = this.dataLastUpdTime;
				break;
			case 1:
					value = this.download;
				break;
			case 2:
					value = this.dvcid;
				break;
			case 3:
					value = this.errCode;
				break;
			case 4:
					value = this.errInfo;
				break;
			case 5:
					value = this.islogin;
				break;
			case 6:
					value = this.operateInfo;
				break;
			case 7:
					value = this.retStatus;
				break;
			case 8:
					value = this.sysTime;
				break;
			case 9:
					value = this.upload;
				break;
			case 10:
					value = this.user;
				break;
			case 11:
					value = this.version;
				break;
			default:
					value = null;
				break;
		}
		return(value);
	}
	public int getPropertyCount() {
		return 12;
	}
	/**
	 * Each index here must name the same field that getProperty returns at that index; an index
	 * outside 0 to 11 leaves info unchanged.
	 */
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		switch (index) {
		case 0:
				// The long field and the user field, at index 10, are typed with their Java
				// classes rather than the PropertyInfo constants used for the int and string
				// fields.
				info.type= Long.class;
				info.name = "dataLastUpdTime";
			break;
		case 1:
				info.type= PropertyInfo.INTEGER_CLASS;
				info.name = "download";
			break;
		case 2:
				info.type= PropertyInfo.STRING_CLASS;
				info.name = "dvcid";
			break;
		case 3:
				info.type= PropertyInfo.INTEGER_CLASS;
				info.name = "errCode";
			break;
		case 4:
				info.type= PropertyInfo.STRING_CLASS;
				info.name = "errInfo";
			break;
		case 5:
				info.type= PropertyInfo.INTEGER_CLASS;
				info.name = "islogin";
			break;
		case 6:
				info.type= PropertyInfo.STRING_CLASS;
				info.name = "operateInfo";
			break;
		case 7:
				info.type= PropertyInfo.INTEGER_CLASS;
				info.name = "retStatus";
			break;
		case 8:
				info.type= PropertyInfo.STRING_CLASS;
				info.name = "sysTime";
			break;
		case 9:
				info.type= PropertyInfo.INTEGER_CLASS;
				info.name = "upload";
			break;
		case 10:
				info.type= User.class;
				info.name = "user";
			break;
		case 11:
				info.type= PropertyInfo.STRING_CLASS;
				info.name = "version";
			break;
		default:
				
			break;
		}
	}
	/**
	 * Ignores every call, so ksoap2 cannot set fields through this object; values come only from
	 * the SoapObject constructor or the setters.
	 */
	public void setProperty(int arg0, Object arg1) {
		
	}
}
