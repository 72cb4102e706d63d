/*
 * Holds the device id, station code and user id that identify a handheld, and exposes them to
 * ksoap2 through KvmSerializable index accessors. The wire order is dvcid, stationCode, userid at
 * indexes 0, 1 and 2, which differs from the declaration order. getProperty, getPropertyInfo and
 * setProperty must keep that same mapping.
 */
package com.example.ldp.entity;

import android.util.Log;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class PDAInfo implements KvmSerializable {
    /**
     * All three fields start as null until a setter or setProperty assigns them.
     */
    private String dvcid;// 设备码或序列号

    private String userid;

    private String stationCode;// 营业所

    public String getDvcid() {
        return dvcid;
    }

    public void setDvcid(String dvcid) {
        this.dvcid = dvcid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getStationCode() {
        return stationCode;
    }

    public void setStationCode(String stationCode) {
        this.stationCode = stationCode;
    }

    /**
     * An index outside 0 to 2 falls through to default and returns null.
     */
    @Override
    public Object getProperty(int index) {
        Object obj = null;
        switch (index) {
            case 0:
                obj = this.dvcid;
                break;
            case 1:
                obj = this.stationCode;
                break;
            case 2:
                obj = this.userid;
                break;
            default:
                break;
        }
        return obj;
    }

    /**
     * Must match the three cases handled by the index methods; ksoap2 uses it as the upper bound
     * when walking properties.
     */
    @Override
    public int getPropertyCount() {
        return 3;
    }

    /**
     * Logs the PropertyInfo under the tag "ScanInfo" each time index 0 is described. An index
     * outside 0 to 2 leaves info untouched.
     */
    @Override
    public void getPropertyInfo(int index, Hashtable properties,
            PropertyInfo info) {
        switch (index) {
            case 0:
                info.type = PropertyInfo.STRING_CLASS;
                Log.i("ScanInfo", info + "==>info");
                info.name = "dvcid";
                break;
            case 1:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "stationCode";
                break;
            case 2:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "userid";
                break;
        }
    }

    /**
     * Stores obj.toString(), so a non-string value is kept as its text form and a null obj throws
     * NullPointerException. An unknown index is ignored.
     */
    @Override
    public void setProperty(int index, Object obj) {
        switch (index) {
            case 0:
                this.dvcid = obj.toString();
                break;
            case 1:
                this.stationCode = obj.toString();
                break;
            case 2:
                this.userid = obj.toString();
                break;
        }
    }
}
