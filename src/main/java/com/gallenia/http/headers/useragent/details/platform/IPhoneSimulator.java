/*
 * Unversioned software detail that marks an iPhone Simulator, with the matching detail type.
 */
package com.gallenia.http.headers.useragent.details.platform;

public class IPhoneSimulator extends SoftwarePlatformDetail {

  public IPhoneSimulator() {
    super("iPhone Simulator");
  }

  @Override
  public String detailType() {
    return "iPhone Simulator";
  }
  
}
