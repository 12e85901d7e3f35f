/*
 * Pairs a paper_name with a mileage value; mileage is a String here, unlike the double in
 * MenberDetialBO, so it needs parsing before arithmetic.
 */
package com.mideno.print.model;

public class MileageBO {
    String mileage;
    String paper_name;

    public String getPaper_name() {
        return paper_name;
    }

    public void setPaper_name(String paper_name) {
        this.paper_name = paper_name;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }
}
