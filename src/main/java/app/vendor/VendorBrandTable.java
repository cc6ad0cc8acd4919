/*
 * Static table pairing vendor brands with numeric codes; BERNAFON_PRIVATE appears twice with
 * different codes, so a lookup by brand can match more than one entry.
 */
package app.vendor;

import ble.vendor.VendorBrandEntry;

import com.demant.ble.domain.VendorBrand;

public final class VendorBrandTable {
  public static final VendorBrandEntry[] brandEntries = {
      new VendorBrandEntry(VendorBrand.HHM, 0x0A8F),

      new VendorBrandEntry(VendorBrand.AUDIONOVA, 0x0A8D),

      new VendorBrandEntry(VendorBrand.BERNAFON_PRIVATE, 0x0f5b),

      new VendorBrandEntry(VendorBrand.BERNAFON_PRIVATE, 0x10d2),
  };
}
