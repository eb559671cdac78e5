package com.gallenia.http.headers.useragent.details.hardware;

/**
 * A BlackBerry mobile device with a model name.
 */
public class BlackBerry extends MobileDevice {

  private final String model;

  /**
   * Constructor with the model name.
   * 
   * @param model The model name
   */
  public BlackBerry(String model) {
    // The type is always "BlackBerry"; the model is kept separately, not as the version.
    super("BlackBerry");
    this.model = model;
  }

  /**
   * Model name.
   * 
   * @return The model name
   */
  public String model() {
    return model;
  }
  
}
