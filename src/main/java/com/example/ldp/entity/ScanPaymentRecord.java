/*
 * Holds one scanned payment record from a SOAP response and describes it to the ksoap2 serializer.
 * The SoapObject constructor looks up each known property by name and copies it into a public
 * field, parsing SoapPrimitive text into doubles, ints and longs. For sending, getPropertyCount
 * bounds the indices to 0 through 8. getPropertyInfo gives the name and type for each index and
 * getProperty gives the value, so the two switch statements must agree case by case.
 */
package com.example.ldp.entity;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class ScanPaymentRecord implements KvmSerializable {
    public double amount;  //计费金额
    public int feeType;    //计费类型
    public long id;        //ID
    public int paymentType; //支付方式
    public String posCertificate;  //POS刷卡凭证号
    public String scanHawb;
    public String scanTime;
    public int scanType;
    public String scanUser;

    /**
     * Fills only the fields whose property the SoapObject has. A null argument returns at once
     * with every field at its default (0 or null), and an absent or null property leaves its field
     * untouched. Every property follows the same two-branch pattern: a SoapPrimitive is parsed
     * from its text, and otherwise a value that is already of the target kind is used directly.
     * Properties are read in field order, so a parse failure throws and leaves all later fields
     * unset.
     */
    public ScanPaymentRecord(SoapObject soapObject){
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("amount")) {
            Object obj = soapObject.getProperty("amount");
            // The class test is exact, so only SoapPrimitive itself takes the text branch. Text
            // "12.5" gives amount 12.5, while non-numeric text makes parseDouble throw
            // NumberFormatException out of the constructor.
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                this.amount = Double.parseDouble(j.toString());
            } else if (obj!= null && obj instanceof Number){
                // Any Number subtype is converted through doubleValue, so an Integer 5 becomes
                // 5.0.
                this.amount = ((Number) obj).doubleValue();
            }
        }
        if (soapObject.hasProperty("feeType")) {
            Object obj = soapObject.getProperty("feeType");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                // Integer.parseInt accepts only whole-number text: "3" gives 3, while "3.0" throws
                // NumberFormatException.
                this.feeType = Integer.parseInt(j.toString());
            } else if (obj!= null && obj instanceof Number){
                this.feeType = (Integer) obj;
            }
        }
        if (soapObject.hasProperty("id")) {
            Object obj = soapObject.getProperty("id");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                // parseLong keeps ids beyond the int range, such as 3000000000.
                this.id = Long.parseLong(j.toString());
            } else if (obj!= null && obj instanceof Number){
                this.id = ((Number) obj).longValue();
            }
        }
        if (soapObject.hasProperty("paymentType")) {
            Object obj = soapObject.getProperty("paymentType");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                this.paymentType = Integer.parseInt(j.toString());
            } else if (obj!= null && obj instanceof Number){
                this.paymentType = (Integer) obj;
            }
        }
        if (soapObject.hasProperty("posCertificate")) {
            Object obj = soapObject.getProperty("posCertificate");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                // String fields take the primitive's text unchanged, with no trimming or
                // validation.
                this.posCertificate = j.toString();
            } else if (obj!= null && obj instanceof String){
                this.posCertificate = (String) obj;
            }
        }
        if (soapObject.hasProperty("scanHawb")) {
            Object obj = soapObject.getProperty("scanHawb");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                this.scanHawb = j.toString();
            } else if (obj!= null && obj instanceof String){
                this.scanHawb = (String) obj;
            }
        }
        if (soapObject.hasProperty("scanTime")) {
            Object obj = soapObject.getProperty("scanTime");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                this.scanTime = j.toString();
            } else if (obj!= null && obj instanceof String){
                this.scanTime = (String) obj;
            }
        }
        if (soapObject.hasProperty("scanType")) {
            Object obj = soapObject.getProperty("scanType");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                this.scanType = Integer.parseInt(j.toString());
            } else if (obj!= null && obj instanceof Number){
                this.scanType = (Integer) obj;
            }
        }
        if (soapObject.hasProperty("scanUser")) {
            Object obj = soapObject.getProperty("scanUser");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                this.scanUser = j.toString();
            } else if (obj!= null && obj instanceof String){
                this.scanUser = (String) obj;
            }
        }

    }

    /**
     * Leaves every field at its default; the fields are public, so they can be assigned directly
     * before the object is serialized.
     */
    public ScanPaymentRecord(){

    }

    /**
     * Indices 0 to 8 follow the alphabetical order of the field names and must match
     * getPropertyInfo. Any other index returns null. Primitive fields come back boxed, so index 2
     * yields a Long and index 0 yields a Double.
     */
    @Override
    public Object getProperty(int i) {
        switch (i)
        {
            case 0:
                return this.amount;
            case 1:
                return this.feeType;
            case 2:
                return this.id;
            case 3:
                return this.paymentType;
            case 4:
                return this.posCertificate;
            case 5:
                return this.scanHawb;
            case 6:
                return this.scanTime;
            case 7:
                return this.scanType;
            case 8:
                return this.scanUser;
        }
        return null;
    }

    @Override
    public int getPropertyCount() {
        // Makes the serializer visit indices 0 through 8. Adding a field means raising this count
        // and adding matching cases to both switch statements.
        return 9;
    }

    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo) {
        // Sets the element name and the type that the serializer uses to write the value at each
        // index. An index outside 0 to 8 leaves propertyInfo as it was passed in.
        switch (i){
            case 0:
                // amount and id use the wrapper classes Double and Long, while the other seven
                // properties use PropertyInfo's built-in type constants.
                propertyInfo.type = Double.class;
                propertyInfo.name = "amount";
                break;
            case 1:
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name = "feeType";
                break;
            case 2:
                propertyInfo.type = Long.class;
                propertyInfo.name = "id";
                break;
            case 3:
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name = "paymentType";
                break;
            case 4:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "posCertificate";
                break;
            case 5:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "scanHawb";
                break;
            case 6:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "scanTime";
                break;
            case 7:
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name = "scanType";
                break;
            case 8:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "scanUser";
                break;
        }
    }

    @Override
    public void setProperty(int i, Object o) {

    }
}
