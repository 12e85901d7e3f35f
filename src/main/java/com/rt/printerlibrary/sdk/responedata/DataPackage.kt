/*
 * Mutable response holder for a function code, JSON text, error message and success flag, which
 * defaults to unsuccessful.
 */
package com.rt.printerlibrary.sdk.responedata

import com.rt.printerlibrary.sdk.FunCodeEnum

open class DataPackage {
    var funCode: FunCodeEnum = FunCodeEnum.NULL
    var jsonData: String? = null
    var errorMsg: String? = null
    var isSucceed: Boolean = false
}
