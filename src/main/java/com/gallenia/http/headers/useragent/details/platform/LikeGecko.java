/*
 * Gecko detail whose version is the literal string like, with an empty trail.
 */
package com.gallenia.http.headers.useragent.details.platform;

public class LikeGecko extends Gecko {
  
  public LikeGecko() {
    super("like");
  }
  
}
