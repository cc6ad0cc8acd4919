// Stand-in for the hearing-aid BLE SDK: a brand and one of the manufacturer ids its hearing aids
// advertise.
package ble.vendor

import com.demant.ble.domain.VendorBrand

class VendorBrandEntry(val brand: VendorBrand, val id: Int)
