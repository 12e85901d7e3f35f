/*
 * Wraps a list of BankBO entries; it starts as an empty ArrayList, but the setter may replace it.
 */
package com.mideno.print.model;

import java.util.ArrayList;
import java.util.List;

/**课本单词打印数据*/
public class WordBankBO {
    List<BankBO> list_data=new ArrayList<>();

    public List<BankBO> getList_data() {
        return list_data;
    }

    public void setList_data(List<BankBO> list_data) {
        this.list_data = list_data;
    }
}
