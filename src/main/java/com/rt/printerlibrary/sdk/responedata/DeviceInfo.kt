/*
 * A device-info response that adds nothing to the inherited DataPackage fields.
 */
package com.rt.printerlibrary.sdk.responedata

class DeviceInfo : DataPackage() {
}
