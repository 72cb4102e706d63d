/*
 * Holds one exception-type record exchanged with a SOAP service through ksoap2. The SoapObject
 * constructor copies the known properties of a response into the public fields. The
 * KvmSerializable methods expose the same six values by index so ksoap2 can write them out. Every
 * field starts as "" or 0, and that default remains wherever a property is absent, null or of a
 * type the constructor does not handle. Indexes 0 to 5 must stay aligned across getProperty,
 * getPropertyInfo and getPropertyCount.
 */
package com.example.ldp.entity;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * 异常类型信息
 */
public class ExceptionType implements KvmSerializable{

    public String  exceptionCode="";

    public String getExceptionCode() {
        return exceptionCode;
    }
    public void setExceptionCode(String exceptionCode) {
        this.exceptionCode = exceptionCode;
    }

    public String  exceptionDesc="";

    public String getExceptionDesc() {
        return exceptionDesc;
    }
    public void setExceptionDesc(String exceptionDesc) {
        this.exceptionDesc = exceptionDesc;
    }

    /**
     * Filled from the response property named "exceptionType". When written out, getPropertyInfo
     * names it "exceptionType1".
     */
    public String  exceptionType1="";

    public String getExceptionType1() {
        return exceptionType1;
    }
    public void setExceptionType1(String exceptionType1) {
        this.exceptionType1 = exceptionType1;
    }

    /**
     * id and lastModifyDate are primitive longs, so an unset value reads as 0, never null.
     */
    public long  id=0;

    public long getId() {
        return id;
    }
    public void setId(long id) {
        this.id = id;
    }

    public long  lastModifyDate=0;

    public long getLastModifyDate() {
        return lastModifyDate;
    }
    public void setLastModifyDate(long lastModifyDate) {
        this.lastModifyDate = lastModifyDate;
    }

    public String  lastModifyUser="";

    public String getLastModifyUser() {
        return lastModifyUser;
    }
    public void setLastModifyUser(String lastModifyUser) {
        this.lastModifyUser = lastModifyUser;
    }


    /**
     * Leaves every field at its declared default until the setters are called.
     */
    public ExceptionType() {
        super();
    }

    /**
     * A null SoapObject returns at once with all defaults kept. For each expected name,
     * hasProperty guards the lookup. The value is taken only when it is exactly a SoapPrimitive,
     * which gives its text, or already a String or Number.
     */
    public ExceptionType(SoapObject soap) {
        if(soap==null){
            return;
        }
            if(soap.hasProperty("exceptionCode")){ Object obj =  soap.getProperty("exceptionCode");
                   // The test is an exact class match, so a subclass of SoapPrimitive skips this
                   // branch.
                   if(obj!=null && obj.getClass().equals(SoapPrimitive.class)){
                       SoapPrimitive j =(SoapPrimitive) obj;
                       this.exceptionCode = j.toString();
                   }
                   else if(obj != null && obj instanceof String){
                       this.exceptionCode = (String) obj;
                   }
            }
            if(soap.hasProperty("exceptionDesc")){ Object obj =  soap.getProperty("exceptionDesc");
                   if(obj!=null && obj.getClass().equals(SoapPrimitive.class)){
                       SoapPrimitive j =(SoapPrimitive) obj;
                       this.exceptionDesc = j.toString();
                   }
                   else if(obj != null && obj instanceof String){
                       this.exceptionDesc = (String) obj;
                   }
            }
            // The response name differs from the field name here, so renaming either side changes
            // which value lands in exceptionType1.
            if(soap.hasProperty("exceptionType")){ Object obj =  soap.getProperty("exceptionType");
                   if(obj!=null && obj.getClass().equals(SoapPrimitive.class)){
                       SoapPrimitive j =(SoapPrimitive) obj;
                       this.exceptionType1 = j.toString();
                   }
                   else if(obj != null && obj instanceof String){
                       this.exceptionType1 = (String) obj;
                   }
            }
            // The primitive's text goes through Long.parseLong, so "42" gives 42. An empty or
            // non-numeric text throws NumberFormatException out of the constructor, and no object
            // is produced.
            if(soap.hasProperty("id")){ Object obj =  soap.getProperty("id");
                   if(obj!=null && obj.getClass().equals(SoapPrimitive.class)){
                       SoapPrimitive j =(SoapPrimitive) obj;
                       this.id = Long.parseLong(j.toString());
                   }
                   else if(obj != null && obj instanceof Number){
                        this.id = ((Number)obj).longValue();
                   }
            }
            // Parsed the same way as id. The long is kept as sent, with no unit conversion.
            if(soap.hasProperty("lastModifyDate")){ Object obj =  soap.getProperty("lastModifyDate");
                   if(obj!=null && obj.getClass().equals(SoapPrimitive.class)){
                       SoapPrimitive j =(SoapPrimitive) obj;
                       this.lastModifyDate = Long.parseLong(j.toString());
                   }
                   else if(obj != null && obj instanceof Number){
                        this.lastModifyDate = ((Number)obj).longValue();
                   }
            }
            if(soap.hasProperty("lastModifyUser")){ Object obj =  soap.getProperty("lastModifyUser");
                   if(obj!=null && obj.getClass().equals(SoapPrimitive.class)){
                       SoapPrimitive j =(SoapPrimitive) obj;
                       this.lastModifyUser = j.toString();
                   }
                   else if(obj != null && obj instanceof String){
                       this.lastModifyUser = (String) obj;
                   }
            }
    }

    /**
     * The case order fixes the order in which ksoap2 writes properties. id and lastModifyDate come
     * back autoboxed as Long, and an index outside 0 to 5 gives null.
     */
    @Override
    public Object getProperty(int arg0) {
            switch (arg0) {
            case 0:
                return this.exceptionCode;
            case 1:
                return this.exceptionDesc;
            case 2:
                return this.exceptionType1;
            case 3:
                return this.id;
            case 4:
                return this.lastModifyDate;
            case 5:
                return this.lastModifyUser;
            }
            return null;
    }

    @Override
    public int getPropertyCount() {
        return 6;
    }

    /**
     * Gives the name and type for the same index that getProperty uses. An unknown index leaves
     * info unchanged.
     */
    @Override
    public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
            switch (index) {
            case 0:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "exceptionCode";
                break;
            case 1:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "exceptionDesc";
                break;
            case 2:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "exceptionType1";
                break;
            case 3:
                info.type = Long.class;
                info.name = "id";
                break;
            case 4:
                info.type = Long.class;
                info.name = "lastModifyDate";
                break;
            case 5:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "lastModifyUser";
                break;
            }
    }

    /**
     * Has an empty body, so setting a property by index changes nothing. Values reach this object
     * only through the SoapObject constructor or the setters.
     */
    @Override
    public void setProperty(int arg0, Object arg1) {
    }

}
