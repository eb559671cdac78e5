/*
 * Windows operating system detail that maps Windows NT version numbers to a readable product name
 * and prints that name when there is one. Its detail type is OS, inherited from OSPlatform.
 */
package com.gallenia.http.headers.useragent.details.platform;

/**
 * A Microsoft Windows operating system, this may include a human friendly name for the version.
 */
public class Windows extends OSPlatform {

  private final String windowsName;

  public Windows(String type, String version) {
    super(type, version);
    
    // Only the Windows NT and WinNT types are mapped; putting the constant first in each equals
    // call keeps a null type or version from throwing.
    if ("Windows NT".equals(type) || "WinNT".equals(type)) {
      if ("4.0".equals(version)) {
        windowsName = "Microsoft Windows NT 4.0";
      } else if ("5.0".equals(version)) {
        windowsName = "Windows 2000";
      } else if ("5.01".equals(version)) {
        windowsName = "Windows 2000, Service Pack 1 (SP1)";
      } else if ("5.1".equals(version)) {
        windowsName = "Windows XP";
      } else if ("5.2".equals(version)) {
        windowsName = "Windows Server 2003; Windows XP x64 Edition";
      } else if ("6.0".equals(version)) {
        windowsName = "Windows Vista";
      } else if ("6.1".equals(version)) {
        windowsName = "Windows 7";
      } else if ("6.2".equals(version)) {
        windowsName = "Windows 8";
      } else if ("6.3".equals(version)) {
        windowsName = "Windows 8.1 Preview";
      } else {
        // An unknown NT version gets an empty name, so toString falls back to the name and
        // version.
        windowsName = "";
      }
    } else {
      windowsName = "";
    }
  }
  
  /**
   * The caller supplies windowsName directly, which bypasses the lookup table.
   */
  public Windows(String type, String version, String windowsName) {
    super(type, version);
    this.windowsName = windowsName;
  }
  
  /**
   * The human friendly version of this operating system version.
   * 
   * @return The windows name
   */
  public String windowsName() {
    return windowsName;
  }
  
  @Override
  public String toString() { 
    // For example, Windows NT with version 6.1 prints OS: Windows 7, while an unmapped Windows
    // with version 98 prints OS: followed by the name and version.
    if ("".equals(windowsName)) {
      return detailType() + ": " + name + " " + version;
    } else {
      return detailType() + ": " + windowsName;
    }
  }

}
