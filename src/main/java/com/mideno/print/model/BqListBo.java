package com.mideno.print.model;

import java.io.Serializable;

/**
 * An entry of BQMainBO.lable_data. No screen reads its fields (the label home shows only the
 * banners), so it has none.
 */
public class BqListBo implements Serializable {
}
