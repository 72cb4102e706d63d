/*
 * Holds one commodity line, made up of a code, a name, a quantity and a unit price, with plain
 * getters and setters and no validation.
 */
package com.example.ldp.entity;

public class Commoditys {
     
    protected String commodityCode;
    protected String commodityName;
    /**
     * Both numeric fields are double, so a quantity may be fractional. They stay 0.0 until set.
     */
    protected double quantity;
    protected double unitPrice;

    
    public String getCommodityCode() {
        return commodityCode;
    }

  
    public void setCommodityCode(String value) {
        this.commodityCode = value;
    }

  
    public String getCommodityName() {
        return commodityName;
    }

    
    public void setCommodityName(String value) {
        this.commodityName = value;
    }

    
    public double getQuantity() {
        return quantity;
    }

  
    public void setQuantity(double value) {
        this.quantity = value;
    }

    
    public double getUnitPrice() {
        return unitPrice;
    }

    
    public void setUnitPrice(double value) {
        this.unitPrice = value;
    }

}
