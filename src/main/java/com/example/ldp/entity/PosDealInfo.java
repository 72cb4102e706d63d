/*
 * Holds one POS transaction record exchanged with a SOAP web service through ksoap2. The
 * SoapObject constructor copies named properties from a response into the public fields.
 * getProperty, getPropertyCount and getPropertyInfo expose the same fields to ksoap2 by index when
 * an instance is serialized into a request. Those three methods share one index order, 0 terminal
 * through 11 id, so moving or adding a field means changing all three together. The plain getters
 * and setters read and write the same fields directly.
 */
package com.example.ldp.entity;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * The fields are public as well as wrapped by accessors, so callers and the SOAP constructor may
 * write them either way.
 */
public class PosDealInfo implements  KvmSerializable {
    /**
     * Zero until set; the SOAP constructor fills it from the id property.
     */
    public  long id;//pos交易记录
    public String terminal;
    public String merchants;
    public String terminalSerial;
    public String unionpayRefer;
    public String batchSerial;
    public String unionpaySerial;
    public String accountNo;
    public String hawb;
    /**
     * A double in memory; getProperty boxes it to Double and getPropertyInfo declares Double.class
     * for index 8.
     */
    public double money;
    public String dealTime;
    /**
     * Sent at index 10 but never read by the SOAP constructor, so a parsed instance keeps null
     * here until setQuerySerial is called.
     */
    public String querySerial;

    public  long getId() {
        return id;
    }
    public void setId( long id) {
        this.id = id;
    }
    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public String getMerchants() {
        return merchants;
    }

    public void setMerchants(String merchants) {
        this.merchants = merchants;
    }

    public String getTerminalSerial() {
        return terminalSerial;
    }

    public void setTerminalSerial(String terminalSerial) {
        this.terminalSerial = terminalSerial;
    }

    public String getUnionpayRefer() {
        return unionpayRefer;
    }

    public void setUnionpayRefer(String unionpayRefer) {
        this.unionpayRefer = unionpayRefer;
    }

    public String getBatchSerial() {
        return batchSerial;
    }

    public void setBatchSerial(String batchSerial) {
        this.batchSerial = batchSerial;
    }

    public String getUnionpaySerial() {
        return unionpaySerial;
    }

    public void setUnionpaySerial(String unionpaySerial) {
        this.unionpaySerial = unionpaySerial;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getHawb() {
        return hawb;
    }

    public void setHawb(String hawb) {
        this.hawb = hawb;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getDealTime() {
        return dealTime;
    }

    public void setDealTime(String dealTime) {
        this.dealTime = dealTime;
    }

    public String getQuerySerial() {
        return querySerial;
    }

    public void setQuerySerial(String querySerial) {
        this.querySerial = querySerial;
    }

    /**
     * Leaves every String null and money and id at zero, for callers that fill the fields through
     * setters before sending.
     */
    public PosDealInfo() {
    }

    /**
     * 构造函数作用：解析WebService返回的SOAP
     * @param oo
     */
    public PosDealInfo(SoapObject oo) {
        // A null response yields an object holding only default values rather than an exception.
        if (oo == null)
            return;
        // Each property is optional; when it is absent the field keeps its default. A value
        // arrives either as a SoapPrimitive, whose text is taken through toString, or already as a
        // String. Any other type is ignored.
        if (oo.hasProperty("hawb")) {
            Object obj = oo.getProperty("hawb");
            // The check uses exact class equality, not instanceof, so a subclass of SoapPrimitive
            // falls to the String branch and is ignored there.
            if (null != obj && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                hawb = j.toString();
            } else if (obj != null && obj instanceof String) {
                hawb = (String) obj;
            }
        }
        if (oo.hasProperty("terminal")) {
            Object obj = oo
                    .getProperty("terminal");
            if (null != obj && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                terminal = j.toString();
            } else if (obj != null && obj instanceof String) {
                terminal = (String) obj;
            }
        }
        if (oo.hasProperty("merchants")) {
            Object obj = oo
                    .getProperty("merchants");
            if (null != obj && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                merchants = j.toString();
            } else if (obj != null && obj instanceof String) {
                merchants = (String) obj;
            }
        }
        if (oo.hasProperty("terminalSerial")) {
            Object obj = oo
                    .getProperty("terminalSerial");
            if (null != obj && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                terminalSerial = j.toString();
            } else if (obj != null && obj instanceof String) {
                terminalSerial = (String) obj;
            }
        }
        if (oo.hasProperty("unionpayRefer")) {
            Object obj = oo
                    .getProperty("unionpayRefer");
            if (null != obj && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                unionpayRefer = j.toString();
            } else if (obj != null && obj instanceof String) {
                unionpayRefer = (String) obj;
            }
        }
        if (oo.hasProperty("batchSerial")) {
            Object obj = oo
                    .getProperty("batchSerial");
            if (null != obj && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                batchSerial = j.toString();
            } else if (obj != null && obj instanceof String) {
                batchSerial = (String) obj;
            }
        }
        if (oo.hasProperty("unionpaySerial")) {
            Object obj = oo
                    .getProperty("unionpaySerial");
            if (null != obj && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                unionpaySerial = j.toString();
            } else if (obj != null && obj instanceof String) {
                unionpaySerial = (String) obj;
            }
        }
        if (oo.hasProperty("accountNo")) {
            Object obj = oo
                    .getProperty("accountNo");
            if (null != obj && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                accountNo = j.toString();
            } else if (obj != null && obj instanceof String) {
                accountNo = (String) obj;
            }
        }
        // The primitive's text is parsed, so "12.50" becomes 12.5. Text that is not a number makes
        // Double.parseDouble throw NumberFormatException, and the whole construction fails. A
        // boxed Double is unboxed directly.
        if (oo.hasProperty("money")) {
            Object obj = oo
                    .getProperty("money");
            if (null != obj && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                money = Double.parseDouble(j.toString());
            } else if (obj != null && obj instanceof Double) {
                money = (Double) obj;
            }
        }
        if (oo.hasProperty("dealTime")) {
            Object obj = oo
                    .getProperty("dealTime");
            if (null != obj && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                dealTime = j.toString();
            } else if (obj != null && obj instanceof String) {
                dealTime = (String) obj;
            }
        }
        // Any Number is accepted through longValue, so an Integer 7 becomes 7L. Primitive text
        // such as "1001" goes through Long.parseLong, which throws on decimals like "1001.0" or on
        // non-digits.
        if (oo.hasProperty("id")) {
            Object obj = oo
                    .getProperty("id");
            if (null != obj && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                id = Long.parseLong(j.toString());
            } else if (obj != null && obj instanceof Number) {
                id = ((Number)obj).longValue();
            }
        }

    }

    /**
     * Returns the field at ksoap2's index, boxing money to Double and id to Long; an index outside
     * 0 to 11 returns null.
     */
    @Override
    public Object getProperty(int index) {
        switch (index) {
            case 0:
                return terminal;
            case 1:
                return merchants;
            case 2:
                return terminalSerial;
            case 3:
                return unionpayRefer;
            case 4:
                return batchSerial;
            case 5:
                return unionpaySerial;
            case 6:
                return accountNo;
            case 7:
                return hawb;
            case 8:
                return money;
            case 9:
                return dealTime;
            case 10:
                return querySerial;
            case 11:
                return id;
        }
        return null;
    }

    /**
     * Must equal the number of cases in getProperty and getPropertyInfo, otherwise ksoap2 either
     * skips fields or asks for an index that returns null.
     */
    @Override
    public int getPropertyCount() {
        return 12;
    }



    /**
     * Tells ksoap2 the element name and Java type for each index. The names match the keys the
     * SOAP constructor reads, so an object written and read back keeps the same field mapping,
     * querySerial excepted. The Hashtable argument is not used, and an unknown index leaves info
     * untouched.
     */
    @Override
    public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info)
    {
        switch(index)
        {
            case 0:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "terminal";
                break;
            case 1:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "merchants";
                break;
            case 2:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "terminalSerial";
                break;
            case 3:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "unionpayRefer";
                break;
            case 4:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "batchSerial";
                break;
            case 5:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "unionpaySerial";
                break;
            case 6:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "accountNo";
                break;
            case 7:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "hawb";
                break;
            case 8:
                // Declared as Double.class rather than a string class, matching the boxed value
                // that getProperty returns for index 8.
                info.type = Double.class;
                info.name = "money";
                break;
            case 9:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "dealTime";
                break;
            case 10:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "querySerial";
                break;
            case 11:
                // Declared as Long.class to match the boxed long that getProperty returns for
                // index 11.
                info.type = Long.class;
                info.name = "id";

                break;
            default:
                break;
        }
    }

    @Override
    public void setProperty(int index, Object arg1) {
    }
}
