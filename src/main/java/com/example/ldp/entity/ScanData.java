/*
 * Holds one parcel scan record and converts it to and from SOAP data with the ksoap2 library. The
 * SoapObject constructor reads each known property by name. It turns a SoapPrimitive's text into
 * the field's Java type or takes an already typed value, and leaves the field at its default when
 * the property is missing, null or of another type. For outgoing messages the KvmSerializable
 * methods share one index table: getPropertyCount fixes its size at 34, getPropertyInfo gives each
 * slot a name and type, and getProperty returns the matching field, so all three must change
 * together. The plain getters and setters work on the same public fields.
 */
package com.example.ldp.entity;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * 扫描数据实体类
 */
public class ScanData implements KvmSerializable {
    /**
     * Read from the 'id' property, either by Long.parseLong on SoapPrimitive text or by longValue
     * on any Number, and sent at index 8 with type Long.
     */
    public long id;                              // 本地主键ID
    /**
     * Sent at index 12 as a string, under the element name 'packageNo'.
     */
    public String packageNo;                     // 包裹号
    public String scanTime;                      // 扫描时间
    public String scanUser;                      // 扫描人
    /**
     * Sent at index 19 as INTEGER_CLASS. Incoming SoapPrimitive text must be a plain integer such
     * as '3', otherwise Integer.parseInt throws out of the constructor.
     */
    public int scanType;                         // 扫描类型
    public String scanStation;                   // 扫描站点
    /**
     * Sent at index 21 as a string.
     */
    public String sealCode;                      // 封签号
    /**
     * Sent at index 16; toHawb below goes out at index 26.
     */
    public String scanHawb;                      // 运单号
    public String customerSignature;             // 顾客签名
    public String toHawb;                        // 中转件new单号
    /**
     * Sent at index 14; stays 0 when the SOAP object has no 'pieceNumber' property.
     */
    public int pieceNumber;                      // 中转件件数
    public String fromToStation;                 // 中转件始发站
    public String fromToStationBak;              // 中转件备用站点
    /**
     * Kept as an int rather than a boolean and sent at index 9 as INTEGER_CLASS, so the receiver
     * sees a number, not true or false.
     */
    public int isCalTranferFee;                  // 是否计算中转费用

    /**
     * Sent at index 23; the spelling 'shipmentid' is also the SOAP element name used when reading
     * and when sending.
     */
    public String shipmentid;
    public String truckTransportCode;
    public String businessMan;
    public String signatureType;
    /**
     * Sent at index 15 and parsed on input the same way as scanType.
     */
    public int scanExceType;
    /**
     * Sent at index 27 as a string.
     */
    public String transportType;

    /**
     * Sent at index 1 as a string.
     */
    public String carCode;
    /**
     * Sent at index 22 as a string.
     */
    public String shiftTimes;
    /**
     * Filled by the SoapObject constructor and by the setter, but no index in getProperty or
     * getPropertyInfo refers to it, so KvmSerializable output does not include it; latitude below
     * is handled the same way.
     */
    public double longitude = 0;
    public double latitude = 0;
    /**
     * Read from 'fromToStationCode' in the SOAP constructor but, like longitude, absent from the
     * indexed property table.
     */
    public String fromToStationCode;
    /**
     * Starts as an empty string, so getPaymentType returns an empty string rather than null when
     * neither the setter nor a 'paymentType' property supplied a value. It is not part of the
     * indexed properties either.
     */
    public String paymentType = "";
    /**
     * Sent last, at index 33, with type Double.
     */
    public double rebateMoney;                 //回佣

    public String getFromToStationCode() {
        return fromToStationCode;
    }

    public void setFromToStationCode(String fromToStationCode) {
        this.fromToStationCode = fromToStationCode;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getBusinessMan() {
        return businessMan;
    }

    public void setBusinessMan(String businessMan) {
        this.businessMan = businessMan;
    }

    public String getCarCode() {
        return carCode;
    }

    public void setCarCode(String carCode) {
        this.carCode = carCode;
    }

    public String getCustomerSignature() {
        return customerSignature;
    }

    public void setCustomerSignature(String customerSignature) {
        this.customerSignature = customerSignature;
    }

    public String getExceptionCode() {
        return exceptionCode;
    }

    public void setExceptionCode(String exceptionCode) {
        this.exceptionCode = exceptionCode;
    }

    public String getExceptionMemo() {
        return exceptionMemo;
    }

    public void setExceptionMemo(String exceptionMemo) {
        this.exceptionMemo = exceptionMemo;
    }

    /**
     * Declared after their accessors; sent at indexes 3 and 4 as strings.
     */
    public String exceptionCode;
    public String exceptionMemo;
    /**
     * Sent at index 5 as INTEGER_CLASS.
     */
    public int exportStatus;  //导入导出状态

    public int getExportStatus() {
        return exportStatus;
    }

    public void setExportStatus(int exportStatus) {
        this.exportStatus = exportStatus;
    }

    public String getFromToStation() {
        return fromToStation;
    }

    public void setFromToStation(String fromToStation) {
        this.fromToStation = fromToStation;
    }

    public String getFromToStationBak() {
        return fromToStationBak;
    }

    public void setFromToStationBak(String fromToStationBak) {
        this.fromToStationBak = fromToStationBak;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getIsCalTranferFee() {
        return isCalTranferFee;
    }

    public void setIsCalTranferFee(int isCalTranferFee) {
        this.isCalTranferFee = isCalTranferFee;
    }

    public String getOperationTime() {
        return operationTime;
    }

    public void setOperationTime(String operationTime) {
        this.operationTime = operationTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPackageNo() {
        return packageNo;
    }

    public void setPackageNo(String packageNo) {
        this.packageNo = packageNo;
    }

    public String getPhotoBase64() {
        return photoBase64;
    }

    public void setPhotoBase64(String photoBase64) {
        this.photoBase64 = photoBase64;
    }

    public int getPieceNumber() {
        return pieceNumber;
    }

    public void setPieceNumber(int pieceNumber) {
        this.pieceNumber = pieceNumber;
    }

    public int getScanExceType() {
        return scanExceType;
    }

    public void setScanExceType(int scanExceType) {
        this.scanExceType = scanExceType;
    }

    public String getScanHawb() {
        return scanHawb;
    }

    public void setScanHawb(String scanHawb) {
        this.scanHawb = scanHawb;
    }

    public String getScanStation() {
        return scanStation;
    }

    public void setScanStation(String scanStation) {
        this.scanStation = scanStation;
    }

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    public int getScanType() {
        return scanType;
    }

    public void setScanType(int scanType) {
        this.scanType = scanType;
    }

    public String getScanUser() {
        return scanUser;
    }

    public void setScanUser(String scanUser) {
        this.scanUser = scanUser;
    }

    public String getSealCode() {
        return sealCode;
    }

    public void setSealCode(String sealCode) {
        this.sealCode = sealCode;
    }

    public String getShiftTimes() {
        return shiftTimes;
    }

    public void setShiftTimes(String shiftTimes) {
        this.shiftTimes = shiftTimes;
    }

    public String getShipmentid() {
        return shipmentid;
    }

    public void setShipmentid(String shipmentid) {
        this.shipmentid = shipmentid;
    }

    public String getSignatureType() {
        return signatureType;
    }

    public void setSignatureType(String signatureType) {
        this.signatureType = signatureType;
    }

    public String getToHawb() {
        return toHawb;
    }

    public void setToHawb(String toHawb) {
        this.toHawb = toHawb;
    }

    public String getTransportType() {
        return transportType;
    }

    public void setTransportType(String transportType) {
        this.transportType = transportType;
    }

    public String getTruckTransportCode() {
        return truckTransportCode;
    }

    public void setTruckTransportCode(String truckTransportCode) {
        this.truckTransportCode = truckTransportCode;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    public boolean isUploadTimeSpecified() {
        return uploadTimeSpecified;
    }

    public void setUploadTimeSpecified(boolean uploadTimeSpecified) {
        this.uploadTimeSpecified = uploadTimeSpecified;
    }

    /**
     * These four strings are sent at indexes 10 to 13, in this same order.
     */
    public String operationTime;
    public String orderId;
    public String photoBase64;
    public String uploadTime;
    /**
     * Sent at index 30 as BOOLEAN_CLASS. The constructor sets it from its own
     * 'uploadTimeSpecified' property, not from uploadTime.
     */
    public boolean uploadTimeSpecified;

    /**
     * Leaves every field at its Java default, meaning null for strings, zero for numbers and false
     * for the flag, except paymentType, which is an empty string.
     */
    public ScanData(){

    }

    public double getRebateMoney() {
        return rebateMoney;
    }

    public void setRebateMoney(double rebateMoney) {
        this.rebateMoney = rebateMoney;
    }

    /**
     * Held as text even though the constructor also accepts a number for it; sent at index 31.
     */
    public String weight;

    public void setDealMoney(double dealMoney) {
        this.dealMoney = dealMoney;
    }

    public double dealMoney;   //成交费用
    /**
     * Neither the SOAP constructor nor the KvmSerializable methods read or write this field.
     */
    public double originalMoney;

    /**
     * Builds a record from a received SOAP object. A null argument returns immediately, giving the
     * same state as the no-arg constructor. Each property is handled on its own, so a missing or
     * unrecognised one affects only its own field, but a parse failure throws and abandons
     * construction.
     */
    public ScanData(SoapObject obj){
        if (obj == null)
            return;
        // Every block follows one pattern: hasProperty skips names the object lacks, the first
        // branch takes a SoapPrimitive's toString text, and the second accepts a value already of
        // the expected Java type. Any other value, or null, leaves the field unchanged.
        if (obj.hasProperty("paymentType")){
            Object obj0 = obj.getProperty("paymentType");
            // getClass().equals is an exact match, so only an instance of SoapPrimitive itself
            // takes this branch; a subclass would have to pass the instanceof test below instead.
            if (obj0!=null && obj0.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj0;
                this.paymentType = j.toString();
            }
            else if (obj0!= null && obj0 instanceof String){
                this.paymentType = (String) obj0;
            }
        }

        // Only a SoapPrimitive or a String is accepted here, so a nested SoapObject under this
        // name leaves businessMan at null.
        if (obj.hasProperty("businessMan")){
            Object obj0 = obj.getProperty("businessMan");
            if (obj0!=null && obj0.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj0;
                this.businessMan = j.toString();
            }
            else if (obj0!= null && obj0 instanceof String){
                this.businessMan = (String) obj0;
            }
        }
        // Double.parseDouble turns text such as '121.5' into 121.5; non-numeric text throws
        // NumberFormatException out of the constructor.
        if (obj.hasProperty("longitude")){
            Object obj0 = obj.getProperty("longitude");
            if (obj0!=null && obj0.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj0;
                this.longitude = Double.parseDouble(j.toString());
            }
            else if (obj0!= null && obj0 instanceof Double){
                // The Double is unboxed into the primitive field.
                this.longitude = (Double) obj0;
            }
        }

        // Parsed the same way as longitude; a missing property keeps the initial 0.
        if (obj.hasProperty("latitude")){
            Object obj0 = obj.getProperty("latitude");
            if (obj0!=null && obj0.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj0;
                this.latitude = Double.parseDouble(j.toString());
            }
            else if (obj0!= null && obj0 instanceof Double){
                this.latitude = (Double) obj0;
            }
        }

        // Block order has no effect on the result, since each block writes only its own field.
        if (obj.hasProperty("carCode")){
            Object obj0 = obj.getProperty("carCode");
            if (obj0!=null && obj0.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj0;
                this.carCode = j.toString();
            }
            else if (obj0!= null && obj0 instanceof String){
                this.carCode = (String) obj0;
            }
        }
        if (obj.hasProperty("fromToStationCode")){
            Object obj0 = obj.getProperty("fromToStationCode");
            if (obj0!=null && obj0.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj0;
                this.fromToStationCode = j.toString();
            }
            else if (obj0!= null && obj0 instanceof String){
                this.fromToStationCode = (String) obj0;
            }
        }

        // Stored as the received text; nothing here checks or converts its content.
        if (obj.hasProperty("customerSignature")){
            Object obj0 = obj.getProperty("customerSignature");
            if (obj0!=null && obj0.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj0;
                this.customerSignature = j.toString();
            }
            else if (obj0!= null && obj0 instanceof String){
                this.customerSignature = (String) obj0;
            }
        }

        if (obj.hasProperty("exceptionCode")){
            Object obj0 = obj.getProperty("exceptionCode");
            if (obj0!=null && obj0.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj0;
                this.exceptionCode = j.toString();
            }
            else if (obj0!= null && obj0 instanceof String){
                this.exceptionCode = (String) obj0;
            }
        }

        if (obj.hasProperty("exceptionMemo")){
            Object obj0 = obj.getProperty("exceptionMemo");
            if (obj0!=null && obj0.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj0;
                this.exceptionMemo = j.toString();
            }
            else if (obj0!= null && obj0 instanceof String){
                this.exceptionMemo = (String) obj0;
            }
        }

        // Integer.parseInt needs whole-number text: '2' gives 2, while '2.0' throws
        // NumberFormatException.
        if (obj.hasProperty("exportStatus")){
            Object obj0 = obj.getProperty("exportStatus");
            if (obj0!=null && obj0.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj0;
                this.exportStatus = Integer.parseInt(j.toString());
            }
            else if (obj0!= null && obj0 instanceof Number){
                this.exportStatus = (Integer) obj0;
            }
        }

        if (obj.hasProperty("fromToStation")){
            Object obj0 = obj.getProperty("fromToStation");
            if (obj0!=null && obj0.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj0;
                this.fromToStation = j.toString();
            }
            else if (obj0!= null && obj0 instanceof String){
                this.fromToStation = (String) obj0;
            }
        }

        if (obj.hasProperty("fromToStationBak")){
            Object obj0 = obj.getProperty("fromToStationBak");
            if (obj0!=null && obj0.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj0;
                this.fromToStationBak = j.toString();
            }
            else if (obj0!= null && obj0 instanceof String){
                this.fromToStationBak = (String) obj0;
            }
        }

        // Unlike the int fields, a typed value of any Number subtype is accepted here through
        // longValue, so an Integer 42 becomes 42L; text goes through Long.parseLong.
        if (obj.hasProperty("id")){
            Object obj0 = obj.getProperty("id");
            if (obj0!=null && obj0.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj0;
                this.id = Long.parseLong(j.toString());
            }
            else if (obj0!= null && obj0 instanceof Number){
                this.id = ((Number) obj0).longValue();
            }
        }

        // Parsed with Integer.parseInt, like exportStatus.
        if (obj.hasProperty("isCalTranferFee")){
            Object obj0 = obj.getProperty("isCalTranferFee");
            if (obj0!=null && obj0.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj0;
                this.isCalTranferFee = Integer.parseInt(j.toString());
            }
            else if (obj0!= null && obj0 instanceof Number){
                this.isCalTranferFee = (Integer) obj0;
            }
        }

        if (obj.hasProperty("operationTime")){
            Object obj0 = obj.getProperty("operationTime");
            if (obj0!=null && obj0.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj0;
                this.operationTime = j.toString();
            }
            else if (obj0!= null && obj0 instanceof String){
                this.operationTime = (String) obj0;
            }
        }

        if (obj.hasProperty("orderId")){
            Object obj0 = obj.getProperty("orderId");
            if (obj0!=null && obj0.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj0;
                this.orderId = j.toString();
            }
            else if (obj0!= null && obj0 instanceof String){
                this.orderId = (String) obj0;
            }
        }

        if (obj.hasProperty("packageNo")){
            Object obj0 = obj.getProperty("packageNo");
            if (obj0!=null && obj0.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj0;
                this.packageNo = j.toString();
            }
            else if (obj0!= null && obj0 instanceof String){
                this.packageNo = (String) obj0;
            }
        }

        // Kept as the received Base64 text; it is not decoded here.
        if (obj.hasProperty("photoBase64")){
            Object obj0 = obj.getProperty("photoBase64");
            if (obj0!=null && obj0.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj0;
                this.photoBase64 = j.toString();
            }
            else if (obj0!= null && obj0 instanceof String){
                this.photoBase64 = (String) obj0;
            }
        }

        // An absent or null property leaves pieceNumber at 0.
        if (obj.hasProperty("pieceNumber")){
            Object obj0 = obj.getProperty("pieceNumber");
            if (obj0!=null && obj0.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj0;
                this.pieceNumber = Integer.parseInt(j.toString());
            }
            else if (obj0!= null && obj0 instanceof Number){
                this.pieceNumber = (Integer) obj0;
            }
        }

        if (obj.hasProperty("scanExceType")){
            Object obj0 = obj.getProperty("scanExceType");
            if (obj0!=null && obj0.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj0;
                this.scanExceType = Integer.parseInt(j.toString());
            }
            else if (obj0!= null && obj0 instanceof Number){
                this.scanExceType = (Integer) obj0;
            }
        }

        if (obj.hasProperty("scanHawb")){
            Object obj0 = obj.getProperty("scanHawb");
            if (obj0!=null && obj0.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj0;
                this.scanHawb = j.toString();
            }
            else if (obj0!= null && obj0 instanceof String){
                this.scanHawb = (String) obj0;
            }
        }

        if (obj.hasProperty("scanStation")){
            Object obj0 = obj.getProperty("scanStation");
            if (obj0!=null && obj0.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj0;
                this.scanStation = j.toString();
            }
            else if (obj0!= null && obj0 instanceof String){
                this.scanStation = (String) obj0;
            }
        }

        // Stored as the received text; no date parsing or format check happens here.
        if (obj.hasProperty("scanTime")){
            Object obj0 = obj.getProperty("scanTime");
            if (obj0!=null && obj0.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj0;
                this.scanTime = j.toString();
            }
            else if (obj0!= null && obj0 instanceof String){
                this.scanTime = (String) obj0;
            }
        }

        // Follows the same int parsing as exportStatus.
        if (obj.hasProperty("scanType")){
            Object obj0 = obj.getProperty("scanType");
            if (obj0!=null && obj0.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj0;
                this.scanType = Integer.parseInt(j.toString());
            }
            else if (obj0!= null && obj0 instanceof Number){
                this.scanType = (Integer) obj0;
            }
        }

        if (obj.hasProperty("scanUser")){
            Object obj0 = obj.getProperty("scanUser");
            if (obj0!=null && obj0.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj0;
                this.scanUser = j.toString();
            }
            else if (obj0!= null && obj0 instanceof String){
                this.scanUser = (String) obj0;
            }
        }

        if (obj.hasProperty("sealCode")){
            Object obj0 = obj.getProperty("sealCode");
            if (obj0!=null && obj0.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj0;
                this.sealCode = j.toString();
            }
            else if (obj0!= null && obj0 instanceof String){
                this.sealCode = (String) obj0;
            }
        }

        if (obj.hasProperty("shiftTimes")){
            Object obj0 = obj.getProperty("shiftTimes");
            if (obj0!=null && obj0.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj0;
                this.shiftTimes = j.toString();
            }
            else if (obj0!= null && obj0 instanceof String){
                this.shiftTimes = (String) obj0;
            }
        }

        if (obj.hasProperty("shipmentid")){
            Object obj0 = obj.getProperty("shipmentid");
            if (obj0!=null && obj0.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj0;
                this.shipmentid = j.toString();
            }
            else if (obj0!= null && obj0 instanceof String){
                this.shipmentid = (String) obj0;
            }
        }

        if (obj.hasProperty("signatureType")){
            Object obj0 = obj.getProperty("signatureType");
            if (obj0!=null && obj0.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj0;
                this.signatureType = j.toString();
            }
            else if (obj0!= null && obj0 instanceof String){
                this.signatureType = (String) obj0;
            }
        }

        if (obj.hasProperty("toHawb")){
            Object obj0 = obj.getProperty("toHawb");
            if (obj0!=null && obj0.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj0;
                this.toHawb = j.toString();
            }
            else if (obj0!= null && obj0 instanceof String){
                this.toHawb = (String) obj0;
            }
        }

        if (obj.hasProperty("transportType")){
            Object obj0 = obj.getProperty("transportType");
            if (obj0!=null && obj0.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj0;
                this.transportType = j.toString();
            }
            else if (obj0!= null && obj0 instanceof String){
                this.transportType = (String) obj0;
            }
        }

        if (obj.hasProperty("truckTransportCode")){
            Object obj0 = obj.getProperty("truckTransportCode");
            if (obj0!=null && obj0.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj0;
                this.truckTransportCode = j.toString();
            }
            else if (obj0!= null && obj0 instanceof String){
                this.truckTransportCode = (String) obj0;
            }
        }

        // Kept as raw text; uploadTimeSpecified is read separately below and is not derived from
        // it.
        if (obj.hasProperty("uploadTime")){
            Object obj0 = obj.getProperty("uploadTime");
            if (obj0!=null && obj0.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj0;
                this.uploadTime = j.toString();
            }
            else if (obj0!= null && obj0 instanceof String){
                this.uploadTime = (String) obj0;
            }
        }

        // Boolean.parseBoolean never throws: 'true' in any letter case gives true, and any other
        // text, such as '1' or 'yes', gives false.
        if (obj.hasProperty("uploadTimeSpecified")){
            Object obj0 = obj.getProperty("uploadTimeSpecified");
            if (obj0!=null && obj0.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj0;
                this.uploadTimeSpecified = Boolean.parseBoolean(j.toString());
            }
            else if (obj0!= null && obj0 instanceof Boolean){
                this.uploadTimeSpecified = (Boolean) obj0;
            }
        }

        // weight ends up as text in both branches: primitive text is copied, and a Number is
        // converted with toString, so a Double 2.5 becomes '2.5'.
        if (obj.hasProperty("weight")){
            Object obj0 = obj.getProperty("weight");
            if (obj0!=null && obj0.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj0;
                this.weight = j.toString();
            }
            else if (obj0 != null && obj0 instanceof Number){
                this.weight = obj0.toString();
            }
        }

        // dealMoney and rebateMoney parse like longitude, and a typed value must be a Double.
        if (obj.hasProperty("dealMoney")){
            Object obj0 = obj.getProperty("dealMoney");
            if (obj0!=null && obj0.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj0;
                this.dealMoney = Double.parseDouble(j.toString());
            }
            else if (obj0!= null && obj0 instanceof Double){
                this.dealMoney = (Double) obj0;
            }
        }

        // A missing property keeps rebateMoney at 0.
        if (obj.hasProperty("rebateMoney")){
            Object obj0 = obj.getProperty("rebateMoney");
            if (obj0!=null && obj0.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj0;
                this.rebateMoney = Double.parseDouble(j.toString());
            }
            else if (obj0!= null && obj0 instanceof Double){
                this.rebateMoney = (Double) obj0;
            }
        }
    }

    public double getDealMoney() {
        return dealMoney;
    }

    //根据属性索引获取属性值
    @Override
    public Object getProperty(int index) {
        // Starts as null, so an index with no case returns null, including any index outside 0 to
        // 33.
        Object ret = null;
        switch (index)
        {
            // Each index must point at the field named for the same index in getPropertyInfo,
            // since the serializer pairs the value and the name by index.
            case 0:
                ret = businessMan;
                break;
            case 1:
                ret = carCode;
                break;
            case 2:
                ret = customerSignature;
                break;
            case 3:
                ret = exceptionCode;
                break;
            case 4:
                ret = exceptionMemo;
                break;
            case 5:
                // Primitive fields are autoboxed when assigned to ret; for example, exportStatus
                // becomes an Integer and id, at index 8, becomes a Long.
                ret = exportStatus;
                break;
            case 6:
                ret = fromToStation;
                break;
            case 7:
                ret = fromToStationBak;
                break;
            case 8:
                ret = id;
                break;
            case 9:
                ret = isCalTranferFee;
                break;
            case 10:
                ret = operationTime;
                break;
            case 11:
                ret = orderId;
                break;
            case 12:
                ret = packageNo;
                break;
            case 13:
                ret = photoBase64;
                break;
            case 14:
                ret = pieceNumber;
                break;
            case 15:
                ret = scanExceType;
                break;
            case 16:
                ret = scanHawb;
                break;
            case 17:
                ret = scanStation;
                break;
            case 18:
                ret = scanTime;
                break;
            case 19:
                ret = scanType;
                break;
            case 20:
                ret = scanUser;
                break;
            case 21:
                ret = sealCode;
                break;
            case 22:
                ret = shiftTimes;
                break;
            case 23:
                ret = shipmentid;
                break;
            case 25:
                ret = signatureType;
                break;
            case 26:
                ret = toHawb;
                break;
            case 27:
                ret = transportType;
                break;
            case 28:
                ret = truckTransportCode;
                break;
            case 29:
                ret = uploadTime;
                break;
            case 30:
                ret = uploadTimeSpecified;
                break;
            case 31:
                ret = weight;
                break;
            case 32:
                ret = dealMoney;
                break;
            case 33:
                ret = rebateMoney;
                break;
        }
        return ret;
    }

    //获取属性的个数
    @Override
    public int getPropertyCount() {
        // The serializer walks indexes 0 through 33. Adding a property means raising this count
        // and adding matching cases to both switches.
        return 34;
    }

    /**
     * Fills the caller's PropertyInfo with the element name and type for one index. The properties
     * table is not used, and an index without a case leaves info as it was.
     */
    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        switch (index)
        {
            case 0:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "businessMan";
                break;
            case 1:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "carCode";
                break;
            case 2:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "customerSignature";
                break;
            case 3:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "exceptionCode";
                break;
            case 4:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "exceptionMemo";
                break;
            case 5:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "exportStatus";
                break;
            case 6:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "fromToStation";
                break;
            case 7:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "fromToStationBak";
                break;
            case 8:
                // Long.class matches the boxed Long that getProperty returns for index 8.
                info.type = Long.class;
                info.name = "id";
                break;
            case 9:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "isCalTranferFee";
                break;
            case 10:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "operationTime";
                break;
            case 11:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "orderId";
                break;
            case 12:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "packageNo";
                break;
            case 13:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "photoBase64";
                break;
            case 14:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "pieceNumber";
                break;
            case 15:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "scanExceType";
                break;
            case 16:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "scanHawb";
                break;
            case 17:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "scanStation";
                break;
            case 18:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "scanTime";
                break;
            case 19:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "scanType";
                break;
            case 20:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "scanUser";
                break;
            case 21:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "sealCode";
                break;
            case 22:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "shiftTimes";
                break;
            case 23:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "shipmentid";
                break;
            case 24:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "signPhoto";
                break;
            case 25:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "signatureType";
                break;
            case 26:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "toHawb";
                break;
            case 27:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "transportType";
                break;
            case 28:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "truckTransportCode";
                break;
            case 29:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "uploadTime";
                break;
            case 30:
                // BOOLEAN_CLASS matches the Boolean produced when uploadTimeSpecified is autoboxed
                // in getProperty.
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "uploadTimeSpecified";
                break;
            case 31:
                info.type = Double.class;
                info.name = "weight";
                break;
            case 32:
                // dealMoney and rebateMoney are typed Double to match their autoboxed double
                // values.
                info.type = Double.class;
                info.name = "dealMoney";
                break;
            case 33:
                info.type = Double.class;
                info.name = "rebateMoney";
                break;
        }
    }

    //不支持按索引设置属性，调用无效果
    @Override
    public void setProperty(int index, Object value) {

    }

    /**
     * Returns 0 unless the setter or a 'longitude' SOAP property supplied a value.
     */
    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Returns 0 unless the setter or a 'latitude' SOAP property supplied a value.
     */
    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
