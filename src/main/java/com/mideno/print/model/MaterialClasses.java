/*
 * Holds the list of official MaterialClass entries; the list is not initialised, so getOfficial
 * returns null until setOfficial runs.
 */
package com.mideno.print.model;

import java.util.List;

public class MaterialClasses {

    /**
     * official : [{"id":119,"name":"上册","active":false},{"id":120,"name":"新建素材115","active":false}]
     */

    private List<MaterialClass> official;

    public List<MaterialClass> getOfficial() {
        return official;
    }

    public void setOfficial(List<MaterialClass> official) {
        this.official = official;
    }

}
