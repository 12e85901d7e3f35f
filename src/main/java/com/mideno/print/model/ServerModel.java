/*
 * Describes a server entry with public string fields (method, ip, url, des, upload) and a nested
 * Author record, both Serializable. Each renders itself as indented multi-line text through
 * toString. The outer toString embeds the author by calling Author.toString, so the author block
 * appears nested inside the server block.
 */
package com.mideno.print.model;

import java.io.Serializable;

public class ServerModel implements Serializable {


    /**
     * A fixed serialVersionUID keeps stored ServerModel data readable after compatible field
     * changes. Java's default computed id would change with the class structure and reject the old
     * data.
     */
    private static final long serialVersionUID = -828322761336296999L;

    public String method;
    public String ip;
    public String url;
    public String des;
    public String upload;
    public Author author;

    @Override
    public String toString() {
        // Each field is written as name='value' on its own tab-indented line, and a null field
        // prints as null. A null author prints author=null with no nested block.
        return "ServerModel{\n" +
                "\tmethod='" + method + '\'' +
                '\n' +
                "\tip='" + ip + '\'' +
                '\n' +
                "\turl='" + url + '\'' +
                '\n' +
                "\tdes='" + des + '\'' +
                '\n' +
                "\tupload='" + upload + '\'' +
                '\n' +
                "\tauthor=" + author + '\n' +
                '}';
    }

    /**
     * Author is a non-static inner class, so it holds a reference to an enclosing ServerModel and
     * is created with outer.new Author(). Serializing an Author therefore also writes that
     * ServerModel.
     */
    public class Author implements Serializable {

        private static final long serialVersionUID = 2701611773813762723L;

        public String name;
        public String fullname;
        public String github;
        public String address;
        public String qq;
        public String email;
        public String des;

        @Override
        public String toString() {
            return "Author{\n" +
                    "\tname='" + name + '\'' +
                    '\n' +
                    "\tfullname='" + fullname + '\'' +
                    '\n' +
                    "\tgithub='" + github + '\'' +
                    '\n' +
                    "\taddress='" + address + '\'' +
                    '\n' +
                    "\tqq='" + qq + '\'' +
                    '\n' +
                    "\temail='" + email + '\'' +
                    '\n' +
                    "\tdes='" + des + '\'' +
                    '\n' +
                    '}';
        }
    }
}
