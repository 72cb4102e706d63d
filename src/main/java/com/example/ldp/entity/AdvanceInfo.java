/*
 * Carries two integer flags and an orgId string to and from a SOAP service through ksoap2's
 * KvmSerializable interface. The SoapObject constructor reads a field only when the response has
 * that property. It accepts either a SoapPrimitive, whose text is parsed, or an already typed
 * value; absent or null properties leave the field at its default. ksoap2 serialization reads
 * indexes 0 to 2 through getPropertyInfo for the name and type and through getProperty for the
 * value, so both switches must keep the same index order.
 */
package com.example.ldp.entity;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class AdvanceInfo  implements KvmSerializable{

	public int  advanceFlag;

	public int moneyFlag;
	
	public String orgId;
	
	public int getAdvanceFlag() {
		return advanceFlag;
	}

	public void setAdvanceFlag(int advanceFlag) {
		this.advanceFlag = advanceFlag;
	}

	public int getMoneyFlag() {
		return moneyFlag;
	}

	public void setMoneyFlag(int moneyFlag) {
		this.moneyFlag = moneyFlag;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public AdvanceInfo(){
		
	}
	
	public AdvanceInfo (SoapObject soapObject){
		if(soapObject == null)
			return;
		
		if(soapObject.hasProperty("advanceFlag"))
		{
			Object obj = soapObject.getProperty("advanceFlag");
			if(obj!= null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				// parseInt accepts only plain integer text, so "1.0" throws NumberFormatException,
				// and nothing here catches it.
				advanceFlag =Integer.parseInt(j.toString());
			}
			else if(obj!= null && obj instanceof Number)
					{
						advanceFlag = (Integer)obj;
					}
		}
		
		if(soapObject.hasProperty("moneyFlag"))
		{
			Object obj = soapObject.getProperty("moneyFlag");
			if(obj!= null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				moneyFlag =Integer.parseInt(j.toString());
			}
			else if(obj!= null && obj instanceof Number)
					{
						moneyFlag = (Integer)obj;
					}
		}
		
		if(soapObject.hasProperty("orgId"))
		{
			Object obj = soapObject.getProperty("orgId");
			if(obj!= null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				orgId = j.toString();
			}
			else if(obj!= null && obj instanceof String)
					{
				orgId = (String)obj;
					}
		}
	}

	/**
	 * Index 0 is advanceFlag, 1 is moneyFlag and 2 is orgId, matching getPropertyInfo. Any other
	 * index yields null.
	 */
	@Override
	public Object getProperty(int arg0) {
		  Object result = null;
	      switch (arg0) {
	      case 0 :
	            result = advanceFlag;
	            break;
	      case 1 :
	            result = moneyFlag;
	            break;
	      case 2 :
	            result = orgId;
	            break;
	      default :
	            break;
	      }
	      return result;
	}

	@Override
	public int getPropertyCount() {
		// Must equal the number of cases in getProperty and getPropertyInfo.
		return 3;
	}

	/**
	 * Fills the caller's PropertyInfo with the wire name and type for an index. Unknown indexes
	 * leave it unchanged.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int arg0, Hashtable arg1, PropertyInfo info) {
		switch (arg0)
	      {
	      case 0 :
	            info.type = PropertyInfo.INTEGER_CLASS;
	            info.name = "advanceFlag";
	            break;
	      case 1 :
	            info.type = PropertyInfo.INTEGER_CLASS;
	            info.name = "moneyFlag";
	            break;
	      case 2 :
	            info.type = PropertyInfo.STRING_CLASS;
	            info.name = "orgId";
	            break;
	      default :
	            break;
	      }
	}

	@Override
	public void setProperty(int arg0, Object arg1) {
		
	}

}
