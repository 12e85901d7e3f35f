package com.mideno.print.model;

import java.io.Serializable;

/**
 * A printer in the device lists ("equitment" / "equitment_bq", stored as JSON): its Bluetooth
 * name, the name the user gave it (nameTwo), its address and serial number.
 */
public class EquitmentBean implements Serializable {
    String name;
    String nameTwo;
    String address;
    String sn;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameTwo() {
        return nameTwo;
    }

    public void setNameTwo(String nameTwo) {
        this.nameTwo = nameTwo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
