/*
 * Carries the login request sent from the handheld: user id, password, operation type, terminal
 * number, device type, device id and selected station code, all held as strings. ksoap2 reads and
 * writes them through the KvmSerializable methods. Indexes 0 to 6 follow the alphabetical order of
 * the wire names (devType, dvcid, oppType, password, stationCode, terminalNo, userId), not the
 * field order. Every string starts as "" so an unset value is sent empty, except devType, which
 * starts as "Android".
 */
package com.example.ldp.entity;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class PDALoginUser implements KvmSerializable {
    /**
     * 工号
     */
    private String userId = "";
    /**
     * 密码
     */
    private String password = "";
    /**
     * 操作类型
     */
    private String oppType = "";
    /**
     * 柜号
     */
    private String terminalNo = "";
    /**
     * 设备类型
     */
    private String devType = "Android";
    /**
     * 设备号
     */
    private String dvcid = "";

    /**
     * 当前选择部门编号(营业所)
     */
    private String stationCode = "";

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDvcid() {
        return dvcid;
    }

    public void setDvcid(String dvcid) {
        this.dvcid = dvcid;
    }

    public String getStationCode() {
        return stationCode;
    }

    public void setStationCode(String stationCode) {
        this.stationCode = stationCode;
    }

    public String getOppType() {
        return oppType;
    }

    public void setOppType(String oppType) {
        this.oppType = oppType;
    }

    public String getTerminalNo() {
        return terminalNo;
    }

    public void setTerminalNo(String terminalNo) {
        this.terminalNo = terminalNo;
    }

    public String getDevType() {
        return devType;
    }

    /**
     * Replaces the "Android" default. Passing null makes index 0 return null.
     */
    public void setDevType(String devType) {
        this.devType = devType;
    }

    /**
     * Adding a property means raising the count and giving it the same index in getProperty,
     * getPropertyInfo and setProperty. Shifting one index without the others pairs a value with
     * the wrong name. An index above 6 returns null.
     */
    @Override
    public Object getProperty(int index) {
        Object obj = null;
        switch (index) {
            case 0:
                obj = this.devType;
                break;
            case 1:
                obj = this.dvcid;
                break;
            case 2:
                obj = this.oppType;
                break;
            case 3:
                obj = this.password;
                break;
            case 4:
                obj = this.stationCode;
                break;
            case 5:
                obj = this.terminalNo;
                break;
            case 6:
                obj = this.userId;
                break;
        }
        return obj;
    }

    /**
     * Must equal the seven cases below, because ksoap2 walks indexes 0 up to one less than this
     * count.
     */
    @Override
    public int getPropertyCount() {
        return 7;
    }

    /**
     * Gives each index its wire name, written with exactly this casing, and the string type. An
     * unknown index leaves info unchanged.
     */
    @Override
    public void getPropertyInfo(int index, Hashtable properties,
            PropertyInfo info) {
        switch (index) {
            case 0:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "devType";
                break;
            case 1:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "dvcid";
                break;
            case 2:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "oppType";
                break;
            case 3:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "password";
                break;
            case 4:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "stationCode";
                break;
            case 5:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "terminalNo";
                break;
            case 6:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "userId";
                break;
        }

    }

    /**
     * Converts obj with toString(), so a null obj throws NullPointerException. An index above 6 is
     * ignored.
     */
    @Override
    public void setProperty(int index, Object obj) {
        switch (index) {
            case 0:
                this.devType = obj.toString();
                break;
            case 1:
                this.dvcid = obj.toString();
                break;
            case 2:
                this.oppType = obj.toString();
                break;
            case 3:
                this.password = obj.toString();
                break;
            case 4:
                this.stationCode = obj.toString();
                break;
            case 5:
                this.terminalNo = obj.toString();
                break;
            case 6:
                this.userId = obj.toString();
                break;
        }
    }
}
