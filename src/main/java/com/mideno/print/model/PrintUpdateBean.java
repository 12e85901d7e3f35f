/*
 * Holds one nested Bean record for each of 27 named keys, and each record carries five string
 * values: content, id, name, version_num and url. The outer class is only a set of Bean-typed
 * fields, with a getter and setter pair for each key. There is no lookup by key string, so a
 * caller must call the accessor for the field it wants, and it gets null for any key that was
 * never set. Both the outer class and Bean implement Serializable.
 */
package com.mideno.print.model;

import java.io.Serializable;

public class PrintUpdateBean implements Serializable {
    /**
     * Bean is a non-static inner class, so each instance keeps a hidden reference to an enclosing
     * PrintUpdateBean and is created as outer.new Bean(). Serializing a Bean also writes out that
     * enclosing object, which works because the outer class is Serializable as well.
     */
    public class Bean implements Serializable{
        /**
         * The fields have no access modifier, so other classes in com.mideno.print.model can read
         * and write them directly as well as through the accessors.
         */
        String content;
        String id;
        String name;
        /**
         * version_num is a String, so any ordering of versions is left to the caller. Comparing it
         * as text puts "10" before "9".
         */
        String version_num;
        String url;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getVersion_num() {
            return version_num;
        }

        public void setVersion_num(String version_num) {
            this.version_num = version_num;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
    /**
     * Each field is an independent slot with no initialiser. A slot stays null until its setter
     * runs, and setting one slot never affects another.
     */
    Bean X5S;
    Bean X1B;
    Bean X3B;
    Bean Q3;
    Bean Q2;
    Bean Q1;
    Bean XiangYinBao_X2;
    Bean XiangYinBao_X4;
    Bean XiangYinBao_X7;
    Bean XiangYinBao_X1_435;
    Bean XiangYinBao_X1_BK;
    Bean XiangYinBao_X3;
    Bean GE220;
    Bean GE221;
    Bean DL_X5S;
    Bean DL_X1B;
    Bean DL_X3B;
    Bean Q1A;
    Bean X5SMH;
    Bean X1BMH;
    Bean X1BYC;
    Bean X3BMH;
    Bean X3BYC;
    Bean GE240;
    Bean X5SYC;
    Bean Q1YC;
    Bean Q2YC;

    /**
     * The accessors store and return the given Bean reference itself, so a change made through a
     * Bean taken from a getter is seen by every other holder of that reference.
     */
    public Bean getX5SYC() {
        return X5SYC;
    }

    public void setX5SYC(Bean x5SYC) {
        X5SYC = x5SYC;
    }

    public Bean getX1BYC() {
        return X1BYC;
    }

    public void setX1BYC(Bean x1BYC) {
        X1BYC = x1BYC;
    }

    public Bean getX3BYC() {
        return X3BYC;
    }

    public void setX3BYC(Bean x3BYC) {
        X3BYC = x3BYC;
    }

    public Bean getGE240() {
        return GE240;
    }

    /**
     * A setter whose parameter has the same name as its field, like this one, needs the this.
     * qualifier. Without it the assignment would write the parameter to itself and leave the field
     * unchanged.
     */
    public void setGE240(Bean GE240) {
        this.GE240 = GE240;
    }

    public Bean getX5SMH() {
        return X5SMH;
    }

    public void setX5SMH(Bean x5SMH) {
        X5SMH = x5SMH;
    }

    public Bean getX1BMH() {
        return X1BMH;
    }

    public void setX1BMH(Bean x1BMH) {
        X1BMH = x1BMH;
    }

    public Bean getX3BMH() {
        return X3BMH;
    }

    public void setX3BMH(Bean x3BMH) {
        X3BMH = x3BMH;
    }

    public Bean getQ1A() {
        return Q1A;
    }

    public void setQ1A(Bean q1A) {
        Q1A = q1A;
    }

    public Bean getQ1() {
        return Q1;
    }

    public void setQ1(Bean q1) {
        Q1 = q1;
    }

    public Bean getQ2() {
        return Q2;
    }

    public void setQ2(Bean q2) {
        Q2 = q2;
    }

    public Bean getQ3() {
        return Q3;
    }

    public void setQ3(Bean q3) {
        Q3 = q3;
    }

    public Bean getGE220() {
        return GE220;
    }

    public void setGE220(Bean GE220) {
        this.GE220 = GE220;
    }

    public Bean getGE221() {
        return GE221;
    }

    public void setGE221(Bean GE221) {
        this.GE221 = GE221;
    }

    public Bean getDL_X1B() {
        return DL_X1B;
    }

    public void setDL_X1B(Bean DL_X1B) {
        this.DL_X1B = DL_X1B;
    }

    public Bean getDL_X3B() {
        return DL_X3B;
    }

    public void setDL_X3B(Bean DL_X3B) {
        this.DL_X3B = DL_X3B;
    }

    public Bean getDL_X5S() {
        return DL_X5S;
    }

    public void setDL_X5S(Bean DL_X5S) {
        this.DL_X5S = DL_X5S;
    }

    public Bean getX1B() {
        return X1B;
    }

    public void setX1B(Bean x1B) {
        X1B = x1B;
    }

    public Bean getX3B() {
        return X3B;
    }

    public Bean getX5S() {
        return X5S;
    }

    public void setX5S(Bean x5S) {
        X5S = x5S;
    }

    /**
     * setX3B sits apart from getX3B, after the X5S pair. Member order has no effect in Java, so
     * the accessor pair still works as usual.
     */
    public void setX3B(Bean x3B) {
        X3B = x3B;
    }

    public Bean getXiangYinBao_X2() {
        return XiangYinBao_X2;
    }

    public void setXiangYinBao_X2(Bean xiangYinBao_X2) {
        XiangYinBao_X2 = xiangYinBao_X2;
    }

    public Bean getXiangYinBao_X4() {
        return XiangYinBao_X4;
    }

    public void setXiangYinBao_X4(Bean xiangYinBao_X4) {
        XiangYinBao_X4 = xiangYinBao_X4;
    }

    public Bean getXiangYinBao_X7() {
        return XiangYinBao_X7;
    }

    public void setXiangYinBao_X7(Bean xiangYinBao_X7) {
        XiangYinBao_X7 = xiangYinBao_X7;
    }

    public Bean getXiangYinBao_X1_435() {
        return XiangYinBao_X1_435;
    }

    public void setXiangYinBao_X1_435(Bean xiangYinBao_X1_435) {
        XiangYinBao_X1_435 = xiangYinBao_X1_435;
    }

    public Bean getXiangYinBao_X1_BK() {
        return XiangYinBao_X1_BK;
    }

    public void setXiangYinBao_X1_BK(Bean xiangYinBao_X1_BK) {
        XiangYinBao_X1_BK = xiangYinBao_X1_BK;
    }

    public Bean getQ1YC() {
        return Q1YC;
    }

    public void setQ1YC(Bean q1YC) {
        Q1YC = q1YC;
    }

    public Bean getQ2YC() {
        return Q2YC;
    }

    public void setQ2YC(Bean q2YC) {
        Q2YC = q2YC;
    }

    public Bean getXiangYinBao_X3() {
        return XiangYinBao_X3;
    }

    public void setXiangYinBao_X3(Bean xiangYinBao_X3) {
        XiangYinBao_X3 = xiangYinBao_X3;
    }
}
