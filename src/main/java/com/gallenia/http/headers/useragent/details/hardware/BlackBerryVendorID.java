package com.gallenia.http.headers.useragent.details.hardware;

/**
 * A BlackBerry vendor ID prefix.
 *
 */
public class BlackBerryVendorID extends HardwarePlatformDetail {

  private final String vendor;

  /**
   * Constructor with vendor ID prefix.
   * 
   * @param vendor The vendor ID prefix
   */
  public BlackBerryVendorID(String vendor) {
    // The type is fixed; the prefix is kept in its own field rather than passed as a version.
    super("BlackBerry Vendor ID");
    this.vendor = vendor;
  }

  /**
   * The vendor ID prefix.
   * 
   * @return The vendor ID prefix
   */
  public String vendorID() {
    return vendor;
  }

  @Override
  public String detailType() {
    return "Vendor ID";
  }

}
