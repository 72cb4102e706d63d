/*
 * Groups the scan data, POS payment records and shipment from one response into a single ksoap2
 * KvmSerializable object. The SoapObject constructor builds each part by passing the nested
 * SoapObject to the VectorscanData, VectorscanPaymentRecord or Shipment constructor. getProperty
 * and getPropertyInfo expose the same three parts by index 0 to 2 for serialization. The wire name
 * for the payment records is posDealInfo while the field is posRecords, and both the constructor
 * and getPropertyInfo use the wire name.
 */
package com.example.ldp.entity;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class ScanInfo implements KvmSerializable {


    public ScanInfo() {
    }

    public ScanInfo(SoapObject scanInfo) {

        // A null argument leaves all three parts null.
        if (scanInfo == null)
            return;
        if (scanInfo.hasProperty("scanDatas")) {
            // The property is cast straight to SoapObject, so a present value of another type,
            // such as a SoapPrimitive, throws ClassCastException. An absent property leaves the
            // field null.
            SoapObject j = (SoapObject) scanInfo.getProperty("scanDatas");
            scanDatas = new VectorscanData(j);
        }
        if (scanInfo.hasProperty("posDealInfo")) {
            SoapObject j = (SoapObject) scanInfo.getProperty("posDealInfo");
            posRecords = new VectorscanPaymentRecord(j);
        }
        if (scanInfo.hasProperty("shipment"))
        {
            SoapObject j = (SoapObject) scanInfo.getProperty("shipment");
            shipment =new Shipment(j);
        }
    }


    public VectorscanData scanDatas;
    public  Shipment shipment;
    public VectorscanPaymentRecord posRecords;

    public VectorscanData getScanDatas() {
        return scanDatas;
    }
    public void setScanDatas(VectorscanData scanDatas) {
        this.scanDatas = scanDatas;
    }

    public VectorscanPaymentRecord getposDealInfo() {
        return posRecords;
    }
    public void setposDealInfo(VectorscanPaymentRecord posDealInfo) {
        this.posRecords = posDealInfo;
    }

    public Shipment getShipment() {
        return shipment;
    }

    public void setShipment(Shipment shipment) {
        this.shipment = shipment;
    }

    /**
     * The index order here must match getPropertyInfo and the count of 3; any other index returns
     * null.
     */
    @Override
    public Object getProperty(int index) {
        switch (index){
            case 0:
                return scanDatas;
            case 1:
                return posRecords;
            case 2:
                return shipment;
        }
        return  null;
    }

    @Override
    public int getPropertyCount() {
        return 3;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
        switch(index){
            case 0:
                info.type = PropertyInfo.VECTOR_CLASS;
                info.name = "scanDatas";
                break;
            case 1:
                info.type = PropertyInfo.VECTOR_CLASS;
                info.name = "posDealInfo";
                break;
            case 2:
                info.type = Shipment.class;
                info.name="shipment";
                break;

            default:
                break;
        }

    }

    @Override
    public void setProperty(int index, Object arg1) {

    }



}
