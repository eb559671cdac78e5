package com.gallenia.http.headers.useragent.details.hardware;

/**
 * An iPhone mobile device, the version is the model number.
 */
public class IPhone extends MobileDevice {

  /**
   * Constructor for if the model number is not known.
   */
  public IPhone() {
    super("iPhone");
  }

  /**
   * Constructor with the model number.
   * 
   * @param model The model number
   */
  public IPhone(String model) {
    // The model number travels as the superclass version, not a separate field.
    super("iPhone", model);
  }

}
