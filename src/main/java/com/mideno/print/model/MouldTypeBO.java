package com.mideno.print.model;

import java.io.Serializable;

/**
 * An entry of MouldBO.type_list. No screen reads its fields (the template tabs come from
 * get_all_labletype_list), so it has none.
 */
public class MouldTypeBO implements Serializable {
}
