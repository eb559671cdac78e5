/*
 * Hardware detail naming a CPU architecture, reported with the Architecture detail type.
 */
package com.gallenia.http.headers.useragent.details.hardware;

public class Architecture extends HardwarePlatformDetail {

  public Architecture(String architecture) {
    super(architecture);
  }

  @Override
  public String detailType() {
    return "Architecture";
  }

}
