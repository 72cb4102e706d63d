/*
 * Holds one dispatch task in fourteen public fields and exchanges it with a SOAP service through
 * ksoap2's KvmSerializable interface. It is also Serializable, so an instance can be written with
 * standard Java serialization. The SoapObject constructor fills each field only when the response
 * has a property of that exact name. It either parses SoapPrimitive text or takes an already typed
 * value, and leaves missing or null properties at their defaults. getPropertyCount,
 * getPropertyInfo and getProperty describe the same fourteen fields under indexes 0 to 13, in
 * alphabetical order. Adding a field therefore means adding the same index to both switches and
 * raising the count.
 */
package com.example.ldp.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/** 派送任务信息 */
public class DispTaskInfo implements KvmSerializable,Serializable {

	/**
	 * The wire names are the string literals in the constructor and getPropertyInfo, not these
	 * field names, so renaming a field leaves the SOAP names unchanged.
	 */
	public String dispatchMan ;
	
	public  String dispatchOrg ;
	 
	public String dispatchTime;
	
	public int downloadStatus;
	
	public String hawb ;
	
	public long id ;
	
	public int num ;
	
	public double paymentFee ;
	
	public String receiveAddress ;
	
	public String receiveMan ;
	
	public String receivePhone ;
	
	public int status ;

	public double toPayFee ; 
	
	public double weight ;
	
	
	/**
	 * Leaves all fields at their defaults. Because the fields are public, callers can set them
	 * directly.
	 */
	public DispTaskInfo(){
		
	}
	
	public DispTaskInfo(SoapObject soapObject){
		
		// With a null SoapObject, every field keeps its default: null for strings and 0 for
		// numbers.
		if(soapObject==null){
			return;
		}else{
			
			if(soapObject.hasProperty("dispatchMan")){
				
				Object obj = soapObject.getProperty("dispatchMan");
				
				// String fields take the text of a SoapPrimitive, or a String as it is. Any other
				// type leaves the field null.
				if(obj!=null&&obj.getClass().equals(SoapPrimitive.class)){
					
					SoapPrimitive sp=(SoapPrimitive) obj;
					
					this.dispatchMan = sp.toString();
					
				}else if(obj!= null && obj instanceof String){
							this.dispatchMan =(String)obj;
					}	
			}
			
			if(soapObject.hasProperty("dispatchOrg")){
				
				Object obj = soapObject.getProperty("dispatchOrg");
				
				if(obj!=null&&obj.getClass().equals(SoapPrimitive.class)){
					
					SoapPrimitive sp=(SoapPrimitive) obj;
					
					this.dispatchOrg = sp.toString();
					
				}else if(obj!= null && obj instanceof String){
							this.dispatchOrg =(String)obj;
					}	
			}	
			
			// dispatchTime is kept as the raw text received and is not parsed into a date or time.
			if(soapObject.hasProperty("dispatchTime")){
				
				Object obj = soapObject.getProperty("dispatchTime");
				
				if(obj!=null&&obj.getClass().equals(SoapPrimitive.class)){
					
					SoapPrimitive sp=(SoapPrimitive) obj;
					
					this.dispatchTime = sp.toString();
					
				}else if(obj!= null && obj instanceof String){
							this.dispatchTime =(String)obj;
					}	
			}	
			
			if(soapObject.hasProperty("downloadStatus")){
				
				Object obj = soapObject.getProperty("downloadStatus");
				
				if(obj!=null&&obj.getClass().equals(SoapPrimitive.class)){
					
					SoapPrimitive sp = (SoapPrimitive) obj ;
					
					// Parsed with Integer.parseInt, so "2" gives 2, while "2.0" throws
					// NumberFormatException out of the constructor, because nothing here catches
					// it.
					this.downloadStatus = Integer.parseInt(sp.toString());
							
				}else if(obj!= null && obj instanceof Number){
						this.downloadStatus =(Integer)obj;
					}
							
			}
			
			if(soapObject.hasProperty("hawb")){
				
				Object obj = soapObject.getProperty("hawb");
				
				if(obj!=null&&obj.getClass().equals(SoapPrimitive.class)){
					
					SoapPrimitive sp=(SoapPrimitive) obj;
					
					this.hawb = sp.toString();
					
				}else if(obj!= null && obj instanceof String){
							this.hawb =(String)obj;
					}	
			}
			
			// id is the only integral field read as long. "12345678901" parses here although it
			// exceeds the int range, and a typed value of any Number type is narrowed with
			// longValue.
			if(soapObject.hasProperty("id")){
				
				Object obj = soapObject.getProperty("id");
				
				if(obj!= null && obj.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j =(SoapPrimitive) obj;
					this.id = Long.parseLong(j.toString());
				}
				else if(obj!= null && obj instanceof Number)
						{
							this.id = ((Number)obj).longValue();
						}
							
			}
			
			if(soapObject.hasProperty("num")){
				
				Object obj = soapObject.getProperty("num");
				
				if(obj!= null && obj.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j =(SoapPrimitive) obj;
					this.num = Integer.parseInt(j.toString());
				}
				else if(obj!= null && obj instanceof Number)
						{
							this.num = (Integer)obj;
						}
							
			}
			
			if(soapObject.hasProperty("paymentFee")){
				
				Object obj = soapObject.getProperty("paymentFee");
				
				if(obj!= null && obj.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j =(SoapPrimitive) obj;
					// The money and weight fields parse with Double.parseDouble, so "12.5" gives
					// 12.5. A typed value of any Number type is widened with doubleValue.
					this.paymentFee =Double.parseDouble(j.toString());
				}
				else if(obj!= null && obj instanceof Number)
						{
							this.paymentFee = ((Number)obj).doubleValue();
						}
							
			}
			
			if(soapObject.hasProperty("receiveAddress")){
				
				Object obj = soapObject.getProperty("receiveAddress");
				
				if(obj!=null&&obj.getClass().equals(SoapPrimitive.class)){
					
					SoapPrimitive sp=(SoapPrimitive) obj;
					
					this.receiveAddress = sp.toString();
					
				}else if(obj!= null && obj instanceof String){
							this.receiveAddress =(String)obj;
					}	
			}
			
			if(soapObject.hasProperty("receiveMan")){
				
				Object obj = soapObject.getProperty("receiveMan");
				
				if(obj!=null&&obj.getClass().equals(SoapPrimitive.class)){
					
					SoapPrimitive sp=(SoapPrimitive) obj;
					
					this.receiveMan = sp.toString();
					
				}else if(obj!= null && obj instanceof String){
							this.receiveMan =(String)obj;
					}	
			}
			
			if(soapObject.hasProperty("receivePhone")){
				
				Object obj = soapObject.getProperty("receivePhone");
				
				if(obj!=null&&obj.getClass().equals(SoapPrimitive.class)){
					
					SoapPrimitive sp=(SoapPrimitive) obj;
					
					this.receivePhone = sp.toString();
					
				}else if(obj!= null && obj instanceof String){
							this.receivePhone =(String)obj;
					}	
			}
			
			if(soapObject.hasProperty("status")){
				
				Object obj =soapObject.getProperty("status");
				
				if(obj!= null && obj.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j =(SoapPrimitive) obj;
					this.status = Integer.parseInt(j.toString());
				}
				else if(obj!= null && obj instanceof Number)
						{
							this.status = (Integer)obj;
						}
							
			}
			
			if(soapObject.hasProperty("toPayFee")){
				
				Object obj = soapObject.getProperty("toPayFee");
				
				if(obj!= null && obj.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j =(SoapPrimitive) obj;
					this.toPayFee =Double.parseDouble(j.toString());
				}
				else if(obj!= null && obj instanceof Number)
						{
							this.toPayFee = ((Number)obj).doubleValue();
						}
							
			}
			
			if(soapObject.hasProperty("weight")){
				
				Object obj = soapObject.getProperty("weight");
				
				if(obj!= null && obj.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j =(SoapPrimitive) obj;
					this.weight = Double.parseDouble(j.toString());
				}
				else if(obj!= null && obj instanceof Number)
						{
							this.weight = ((Number)obj).doubleValue();
						}
							
			}
		
		}
		
	}

	/**
	 * Uses the same index order as getProperty. id, paymentFee, toPayFee and weight give the boxed
	 * classes Long and Double directly as the type, while the rest use ksoap2's STRING_CLASS and
	 * INTEGER_CLASS constants. An index outside 0 to 13 leaves info unchanged.
	 */
	@Override
	public void getPropertyInfo(int index, @SuppressWarnings("rawtypes") Hashtable properties, PropertyInfo info) {
		switch (index) {
	      case 0 :
	            info.type = PropertyInfo.STRING_CLASS;
	            info.name = "dispatchMan";
	            break;
	      case 1 :
	            info.type = PropertyInfo.STRING_CLASS;
	            info.name = "dispatchOrg";;
	            break;
	      case 2 :
	            info.type = PropertyInfo.STRING_CLASS;
	            info.name = "dispatchTime";;
	            break;
	      case 3 :
	            info.type = PropertyInfo.INTEGER_CLASS;
	            info.name = "downloadStatus";;
	            break;
	      case 4 :
	            info.type = PropertyInfo.STRING_CLASS;
	            info.name = "hawb";;
	            break;
	      case 5 :
	            info.type = Long.class;
	            info.name = "id";;
	            break;
	      case 6 :
	            info.type = PropertyInfo.INTEGER_CLASS;
	            info.name = "num";;
	            break;
	      case 7 :
	            info.type = Double.class;
	            info.name = "paymentFee";;
	            break;
	      case 8 :
	            info.type = PropertyInfo.STRING_CLASS;
	            info.name = "receiveAddress";
	            break;
	      case 9 :
	            info.type = PropertyInfo.STRING_CLASS;
	            info.name = "receiveMan";;
	            break;
	      case 10 :
	            info.type = PropertyInfo.STRING_CLASS;
	            info.name = "receivePhone";;
	            break;
	      case 11 :
	            info.type = PropertyInfo.INTEGER_CLASS;
	            info.name = "status";;
	            break;
	      case 12 :
	            info.type = Double.class;
	            info.name = "toPayFee";;
	            break;
	      case 13 :
	            info.type = Double.class;
	            info.name = "weight";;
	            break;
	      default :
	            break;
	      }
		
	}

	@Override
	public void setProperty(int index, Object value) {
		
	}

	/**
	 * Returns the field for an index, boxed when the field is primitive. For example, index 5
	 * gives id as a Long and index 7 gives paymentFee as a Double; any other index gives null.
	 */
	@Override
	public Object getProperty(int index) {
		
		Object result = null;
		
		 switch (index) {
	      case 0 :
	            result =dispatchMan;
	            break;
	      case 1 :
	            result = dispatchOrg ;
	            break;
	      case 2 :
	            result =dispatchTime;
	            break;
	      case 3:
	            result =downloadStatus;
	            break;
	      case 4:
	            result =hawb;
	            break;
	      case 5 :
	            result =id;
	            break;
	      case 6 :
	            result =num;
	            break;
	      case 7:
	            result =paymentFee;
	            break;
	      case 8 :
	            result =receiveAddress;
	            break;
	      case 9 :
	            result =receiveMan;
	            break;
	     case 10 :
	            result =receivePhone;
	            break;
	     case 11 :
	            result =status;
	            break;
	     case 12 :
	            result =toPayFee;
	            break;
	     case 13 :
	            result =weight;
	            break;
	     default :
	            break;
        }
	    return result;	
	}

	@Override
	public int getPropertyCount() {
		// Equals the number of cases in getProperty and getPropertyInfo, and ksoap2 asks for
		// indexes from 0 up to this count minus one.
		return 14;
	}

}
