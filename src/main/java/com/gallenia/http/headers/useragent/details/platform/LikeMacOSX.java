/*
 * Mac OS X detail whose version is the literal string like.
 */
package com.gallenia.http.headers.useragent.details.platform;

public class LikeMacOSX extends MacOSX {
  
  public LikeMacOSX() {
    super("like");
  }
  
}
