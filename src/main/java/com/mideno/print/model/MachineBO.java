/*
 * Pairs a machine model id with its display name; both are Strings with plain getters and setters.
 */
package com.mideno.print.model;

//反馈可选的机器型号 (get_machine_list)
public class MachineBO {
    String id;
    String name;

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
}
