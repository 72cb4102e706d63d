/*
 * Holds one shipment record from a SOAP response and describes it to the ksoap2 serializer for
 * sending. The SoapObject constructor looks up each known property by name and copies it into a
 * public field, parsing SoapPrimitive text into booleans, a long and an int. For sending,
 * getPropertyInfo names 26 indices but getProperty backs only 20 of them with fields, so six
 * declared Double names have no field at all. Index order, names and types must stay aligned
 * between getPropertyCount, getProperty and getPropertyInfo.
 */
package com.example.ldp.entity;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class Shipment implements KvmSerializable {
    public boolean checks;
    public String customerCode;
    public String destination;
    public String destinationSite;
    public String goodsType;
    public String hawb;
    /**
     * The id is parsed as a long from text, or taken from any Number through longValue.
     */
    public long id;
    public boolean insured;
    public String orderId;
    /**
     * The payment type is kept as text and copied without parsing, so any value the service sends
     * is accepted.
     */
    public String paymentType;
    /**
     * The piece count is parsed as an int from the response and declared to the serializer with
     * PropertyInfo.INTEGER_CLASS.
     */
    public int piece;
    public String productCode;
    public String projectName;
    public String recipientsPhoneNo;
    /**
     * This field is filled from, and declared to the serializer as, the property "returnbill", so
     * its Java name differs from the wire name.
     */
    public String returnbillField;
    /**
     * The wire name is "SMSNotify" with a capital first part. Both the constructor lookup and
     * getPropertyInfo use that exact spelling.
     */
    public boolean sMSNotify;
    public String senderPhoneNo;
    public String serviceType;
    public String smsPhoneNo;
    public String sonScanHawb;

    /**
     * Fills only the fields whose property the SoapObject has. A null argument returns at once,
     * leaving booleans false, numbers 0 and strings null. An absent or null property leaves its
     * field untouched. Properties are read in field order, so a number that fails to parse throws
     * and leaves every later field at its default.
     */
    public Shipment(SoapObject soapObject){
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("checks")) {
            Object obj = soapObject.getProperty("checks");
            // The class test is exact, so only a SoapPrimitive itself is parsed from text, and a
            // Boolean value is unboxed directly.
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                // Boolean.parseBoolean never throws. Text "true" in any letter case gives true,
                // and anything else, such as "1" or "yes", gives false.
                this.checks =  Boolean.parseBoolean(j.toString());
            } else if (obj!= null && obj instanceof Boolean){
                this.checks = (Boolean) obj;
            }
        }
        if (soapObject.hasProperty("customerCode")) {
            Object obj = soapObject.getProperty("customerCode");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                // String properties take the primitive's text as is, with no trimming or
                // validation. The same pattern repeats for every string field below.
                this.customerCode = j.toString();
            } else if (obj!= null && obj instanceof String){
                this.customerCode = (String) obj;
            }
        }
        if (soapObject.hasProperty("destination")) {
            Object obj = soapObject.getProperty("destination");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                this.destination = j.toString();
            } else if (obj!= null && obj instanceof String){
                this.destination = (String) obj;
            }
        }
        if (soapObject.hasProperty("destinationSite")) {
            Object obj = soapObject.getProperty("destinationSite");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                this.destinationSite = j.toString();
            } else if (obj!= null && obj instanceof String){
                this.destinationSite = (String) obj;
            }
        }
        if (soapObject.hasProperty("goodsType")) {
            Object obj = soapObject.getProperty("goodsType");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                this.goodsType = j.toString();
            } else if (obj!= null && obj instanceof String){
                this.goodsType = (String) obj;
            }
        }
        if (soapObject.hasProperty("hawb")) {
            Object obj = soapObject.getProperty("hawb");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                this.hawb = j.toString();
            } else if (obj!= null && obj instanceof String){
                this.hawb = (String) obj;
            }
        }
        if (soapObject.hasProperty("id")) {
            Object obj = soapObject.getProperty("id");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                // Text such as "42" parses to 42. Non-numeric text throws NumberFormatException
                // out of the constructor.
                this.id = Long.parseLong(j.toString());
            } else if (obj!= null && obj instanceof Number){
                // Any Number subtype is converted through longValue, so an Integer 7 becomes 7L.
                this.id = ((Number) obj).longValue();
            }
        }
        if (soapObject.hasProperty("insured")) {
            Object obj = soapObject.getProperty("insured");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                this.insured = Boolean.parseBoolean(j.toString());
            } else if (obj!= null && obj instanceof Boolean){
                this.insured = (Boolean) obj;
            }
        }
        if (soapObject.hasProperty("orderId")) {
            Object obj = soapObject.getProperty("orderId");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                this.orderId = j.toString();
            } else if (obj!= null && obj instanceof String){
                this.orderId = (String) obj;
            }
        }
        if (soapObject.hasProperty("paymentType")) {
            Object obj = soapObject.getProperty("paymentType");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                this.paymentType = j.toString();
            } else if (obj!= null && obj instanceof String){
                this.paymentType = (String) obj;
            }
        }
        if (soapObject.hasProperty("piece")) {
            Object obj = soapObject.getProperty("piece");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                // piece needs whole-number text: "2" gives 2, while "2.0" throws
                // NumberFormatException.
                this.piece = Integer.parseInt(j.toString());
            } else if (obj!= null && obj instanceof Number){
                this.piece = (Integer) obj;
            }
        }
        if (soapObject.hasProperty("productCode")) {
            Object obj = soapObject.getProperty("productCode");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                this.productCode = j.toString();
            } else if (obj!= null && obj instanceof String){
                this.productCode = (String) obj;
            }
        }
        if (soapObject.hasProperty("projectName")) {
            Object obj = soapObject.getProperty("projectName");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                this.projectName = j.toString();
            } else if (obj!= null && obj instanceof String){
                this.projectName = (String) obj;
            }
        }
        if (soapObject.hasProperty("recipientsPhoneNo")) {
            Object obj = soapObject.getProperty("recipientsPhoneNo");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                this.recipientsPhoneNo = j.toString();
            } else if (obj!= null && obj instanceof String){
                this.recipientsPhoneNo = (String) obj;
            }
        }
        // The wire name "returnbill" is stored in returnbillField, and getPropertyInfo index 19
        // writes it back under the same wire name.
        if (soapObject.hasProperty("returnbill")) {
            Object obj = soapObject.getProperty("returnbill");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                this.returnbillField = j.toString();
            } else if (obj!= null && obj instanceof String){
                this.returnbillField = (String) obj;
            }
        }
        // Only the spelling "SMSNotify" is looked up. If the response carries the flag under any
        // other name, sMSNotify stays false.
        if (soapObject.hasProperty("SMSNotify")) {
            Object obj = soapObject.getProperty("SMSNotify");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                this.sMSNotify = Boolean.parseBoolean(j.toString());
            } else if (obj!= null && obj instanceof Boolean){
                this.sMSNotify = (Boolean) obj;
            }
        }
        if (soapObject.hasProperty("senderPhoneNo")) {
            Object obj = soapObject.getProperty("senderPhoneNo");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                this.senderPhoneNo = j.toString();
            } else if (obj!= null && obj instanceof String){
                this.senderPhoneNo = (String) obj;
            }
        }
        if (soapObject.hasProperty("serviceType")) {
            Object obj = soapObject.getProperty("serviceType");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                this.serviceType = j.toString();
            } else if (obj!= null && obj instanceof String){
                this.serviceType = (String) obj;
            }
        }
        if (soapObject.hasProperty("smsPhoneNo")) {
            Object obj = soapObject.getProperty("smsPhoneNo");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                this.smsPhoneNo = j.toString();
            } else if (obj!= null && obj instanceof String){
                this.smsPhoneNo = (String) obj;
            }
        }
        // sonScanHawb is the last property read, so it is also the last field left unset when an
        // earlier parse throws.
        if (soapObject.hasProperty("sonScanHawb")) {
            Object obj = soapObject.getProperty("sonScanHawb");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                this.sonScanHawb = j.toString();
            } else if (obj!= null && obj instanceof String){
                this.sonScanHawb = (String) obj;
            }
        }


    }

    /**
     * Leaves every field at its default. The fields are public, so they can be assigned directly
     * before the object is serialized.
     */
    public Shipment (){

    }



    /**
     * Maps each serializer index to a field. The numbering follows the alphabetical order of all
     * 26 names in getPropertyInfo, so the fields sit at gapped indices: destination is 4, hawb is
     * 8 and orderId is 13. Boolean, long and int fields come back boxed.
     */
    @Override
    public Object getProperty(int i) {
        // indices without a backing field (2, 3, 6, 11, 12, 25) yield null
        switch (i)
        {
            case 0:
                return this.checks;
            case 1:
                return this.customerCode;
            case 4:
                return this.destination;
            case 5:
                return this.destinationSite;
            case 7:
                return this.goodsType;
            case 8:
                return this.hawb;
            case 9:
                return this.id;
            case 10:
                return this.insured;
            case 13:
                return this.orderId;
            case 14:
                return this.paymentType;
            case 15:
                return this.piece;
            case 16:
                return this.productCode;
            case 17:
                return this.projectName;
            case 18:
                return this.recipientsPhoneNo;
            case 19:
                return this.returnbillField;
            case 20:
                return this.sMSNotify;
            case 21:
                return this.senderPhoneNo;
            case 22:
                return this.serviceType;
            case 23:
                return this.smsPhoneNo;
            case 24:
                return this.sonScanHawb;
        }
        return null;
    }

    @Override
    public int getPropertyCount() {
        // Counts all 26 names in getPropertyInfo, including the six that have no field, so the
        // serializer visits indices 0 to 25. This count must change together with both switch
        // statements.
        return 26;
    }

    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo) {
            // Sets the element name and the type that the serializer uses to write the value at
            // each index. An index outside 0 to 25 leaves propertyInfo as it was passed in.
            switch (i) {
                case 0:
                    propertyInfo.type = PropertyInfo.BOOLEAN_CLASS;
                    propertyInfo.name = "checks";
                    break;
                case 1:
                    propertyInfo.type = PropertyInfo.STRING_CLASS;
                    propertyInfo.name = "customerCode";
                    break;
                case 2:
                    // daiShouFee, daoFuFee, freightFee, insuredFee, insuredValue and weight are
                    // declared as Double but have no field in this class, so the constructor never
                    // reads them from a response.
                    propertyInfo.type = Double.class;
                    propertyInfo.name = "daiShouFee";
                    break;
                case 3:
                    propertyInfo.type = Double.class;
                    propertyInfo.name = "daoFuFee";
                    break;
                case 4:
                    propertyInfo.type = PropertyInfo.STRING_CLASS;
                    propertyInfo.name = "destination";
                    break;
                case 5:
                    propertyInfo.type = PropertyInfo.STRING_CLASS;
                    propertyInfo.name = "destinationSite";
                    break;
                case 6:
                    propertyInfo.type = Double.class;
                    propertyInfo.name = "freightFee";
                    break;
                case 7:
                    propertyInfo.type = PropertyInfo.STRING_CLASS;
                    propertyInfo.name = "goodsType";
                    break;
                case 8:
                    propertyInfo.type = PropertyInfo.STRING_CLASS;
                    propertyInfo.name = "hawb";
                    break;
                case 9:
                    // id uses the Long wrapper class instead of a PropertyInfo constant, matching
                    // the long returned by getProperty at index 9.
                    propertyInfo.type = Long.class;
                    propertyInfo.name = "id";
                    break;
                case 10:
                    propertyInfo.type = PropertyInfo.BOOLEAN_CLASS;
                    propertyInfo.name = "insured";
                    break;
                case 11:
                    propertyInfo.type = Double.class;
                    propertyInfo.name = "insuredFee";
                    break;
                case 12:
                    propertyInfo.type = Double.class;
                    propertyInfo.name = "insuredValue";
                    break;
                case 13:
                    propertyInfo.type = PropertyInfo.STRING_CLASS;
                    propertyInfo.name = "orderId";
                    break;
                case 14:
                    propertyInfo.type = PropertyInfo.STRING_CLASS;
                    propertyInfo.name = "paymentType";
                    break;
                case 15:
                    // INTEGER_CLASS matches the boxed Integer that getProperty returns for piece
                    // at index 15.
                    propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                    propertyInfo.name = "piece";
                    break;
                case 16:
                    propertyInfo.type = PropertyInfo.STRING_CLASS;
                    propertyInfo.name = "productCode";
                    break;
                case 17:
                    propertyInfo.type = PropertyInfo.STRING_CLASS;
                    propertyInfo.name = "projectName";
                    break;
                case 18:
                    propertyInfo.type = PropertyInfo.STRING_CLASS;
                    propertyInfo.name = "recipientsPhoneNo";
                    break;
                case 19:
                    propertyInfo.type = PropertyInfo.STRING_CLASS;
                    // This wire name differs from the field returnbillField that getProperty
                    // returns at the same index.
                    propertyInfo.name = "returnbill";
                    break;
                case 20:
                    propertyInfo.type = PropertyInfo.BOOLEAN_CLASS;
                    // The capitalised spelling matches the key that the constructor looks up, so a
                    // value that is read and then written keeps the same element name.
                    propertyInfo.name = "SMSNotify";
                    break;
                case 21:
                    propertyInfo.type = PropertyInfo.STRING_CLASS;
                    propertyInfo.name = "senderPhoneNo";
                    break;
                case 22:
                    propertyInfo.type = PropertyInfo.STRING_CLASS;
                    propertyInfo.name = "serviceType";
                    break;
                case 23:
                    propertyInfo.type = PropertyInfo.STRING_CLASS;
                    propertyInfo.name = "smsPhoneNo";
                    break;
                case 24:
                    propertyInfo.type = PropertyInfo.STRING_CLASS;
                    propertyInfo.name = "sonScanHawb";
                    break;
                case 25:
                    propertyInfo.type = Double.class;
                    // weight is the last index, 25, and is why getPropertyCount returns 26 even
                    // though getProperty stops at 24.
                    propertyInfo.name = "weight";
                    break;
            }
        }

    @Override
    public void setProperty(int i, Object o) {

    }

}
