package com.mideno.print.views.mine;

/**
 * One place (province, city or district) in an area list: its label, and status true while it is
 * the chosen one (ProvinceAdapter draws it highlighted).
 */
public class AddressBean {
    private String label;
    private boolean status;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
