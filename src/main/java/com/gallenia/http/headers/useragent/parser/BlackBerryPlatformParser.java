/*
 * Walks the parenthesised platform section of a BlackBerry user agent, recording device, OS
 * version, MIDP profile, CLDC configuration, vendor ID and encryption strength on the shared
 * state. Profile, Configuration and VendorID tokens are read only after a BlackBerry token has set
 * the state's BlackBerry flag through parseBlackBerryToken. As in the Android parser, each loop
 * pass takes one token and one separator, and a ")" hands off to DesktopBrowserParser.
 */
package com.gallenia.http.headers.useragent.parser;

import com.gallenia.http.headers.useragent.details.application.EncryptionStrength;
import com.gallenia.http.headers.useragent.details.hardware.BlackBerry;
import com.gallenia.http.headers.useragent.details.hardware.BlackBerryVendorID;
import com.gallenia.http.headers.useragent.details.platform.BlackBerryConfiguration;
import com.gallenia.http.headers.useragent.details.platform.BlackBerryOS;
import com.gallenia.http.headers.useragent.details.platform.BlackBerryProfile;

class BlackBerryPlatformParser implements TokensParser {

  private final static DesktopBrowserParser desktopBrowserParser = new DesktopBrowserParser();

  @Override
  public void parseTokens(final ParsingState state) {
    // BlackBerry
    // Profile
    // Configuration
    // U
    // I
    // N
    String remainingHeader = state.getRemaining();
    while (!"".equals(remainingHeader)) {
      final String oldHeader = remainingHeader;

      if (remainingHeader.startsWith("BlackBerry")) {
        remainingHeader = parseBlackBerryToken(state, remainingHeader);
      }
      else if (remainingHeader.startsWith("Profile")) {
        // Without the flag the text stays unchanged, so the progress guard below moves past the
        // token instead.
        if (state.isBlackBerry()) {
          remainingHeader = remainingHeader.substring("Profile".length() + 1);
          if (remainingHeader.startsWith("MIDP")) {
            // A string such as "Profile/MIDP-2.1" is first cut by 8 characters to "MIDP-2.1", then
            // by 5 more, leaving "2.1" as the version.
            remainingHeader = remainingHeader.substring("MIDP".length() + 1);
            final String versionName = ParsingUtils.nextElement(remainingHeader);

            state.addDetail(new BlackBerryProfile("MIDP", versionName));
            remainingHeader = remainingHeader.substring(versionName.length());
          }
        }
      }
      else if (remainingHeader.startsWith("Configuration")) {
        if (state.isBlackBerry()) {
          remainingHeader = remainingHeader.substring("Configuration".length() + 1);
          if (remainingHeader.startsWith("CLDC")) {
            remainingHeader = remainingHeader.substring("CLDC".length() + 1);
            final String versionName = ParsingUtils.nextElement(remainingHeader);

            state.addDetail(new BlackBerryConfiguration("CLDC", versionName));
            remainingHeader = remainingHeader.substring(versionName.length());
          }
        }
      }
      else if (remainingHeader.startsWith("VendorID")) {
        if (state.isBlackBerry()) {
          final String vendorID = ParsingUtils.nextElement(remainingHeader.substring("VendorID".length() + 1));
          state.addDetail(new BlackBerryVendorID(vendorID));
          remainingHeader = remainingHeader.substring("VendorID".length() + 1 + vendorID.length());
        }
      }
      else if (remainingHeader.startsWith("U")) {
        state.addDetail(new EncryptionStrength("USA"));
        remainingHeader = remainingHeader.substring(1);
      }
      else if ("I".equals(ParsingUtils.nextElement(remainingHeader))) {
        state.addDetail(new EncryptionStrength("International"));
        remainingHeader = remainingHeader.substring(1);
      }
      else if (remainingHeader.startsWith("N")) {
        state.addDetail(new EncryptionStrength("None"));
        remainingHeader = remainingHeader.substring(1);
      }

      if (remainingHeader.startsWith(";")) {
        remainingHeader = remainingHeader.substring(1);
      }
      else if (remainingHeader.startsWith(")")) {
        state.setRemaining(remainingHeader);
        desktopBrowserParser.parseTokens(state);
        return;
      }
      else if (oldHeader.equals(remainingHeader)) {
        final int end = ParsingUtils.nextElementStart(remainingHeader);
        if (end == 0) {
          remainingHeader = remainingHeader.substring(1);
        }
        else if (end == -1) {
          return;
        }
        else {
          remainingHeader = remainingHeader.substring(end);
        }
      }

      remainingHeader = remainingHeader.trim();
    }
  }

  /**
   * Parses the leading BlackBerry token and returns the rest of the header, which it also stores
   * in the state so the caller's loop and the state agree.
   */
  String parseBlackBerryToken(final ParsingState state, final String rh) {
    String remainingHeader = rh;
    final int slashPosition = remainingHeader.indexOf('/');
    final int semicolonPosition = remainingHeader.indexOf(';');

    if (slashPosition != -1 && (semicolonPosition == -1 || semicolonPosition >= slashPosition)) {
      final String deviceName = remainingHeader.substring("BlackBerry".length(), slashPosition);

      state.addDetail(new BlackBerry(deviceName));
      final String versionName = ParsingUtils.nextElement(remainingHeader.substring(slashPosition + 1));

      state.addDetail(new BlackBerryOS(versionName));
      remainingHeader = remainingHeader.substring(slashPosition + 1 + versionName.length());

      state.setBlackBerry(true);
      state.setRemaining(remainingHeader);
    }
    else {
      final int spacePosition = remainingHeader.indexOf(' ');

      // Without a slash, the device name is read after "BlackBerry " when the space comes before
      // the semicolon. If the semicolon comes first, only the flag is set and the text jumps to
      // the semicolon. With no space at all, the text is returned unchanged and the flag is not
      // touched.
      if (spacePosition != -1) {
        if (spacePosition < semicolonPosition) {
          state.setBlackBerry(true);
          final String deviceName = ParsingUtils.nextElement(remainingHeader.substring("BlackBerry".length() + 1));
          state.addDetail(new BlackBerry(deviceName));
          remainingHeader = remainingHeader.substring(spacePosition).trim();
        }
        else {
          state.setBlackBerry(true);
          remainingHeader = remainingHeader.substring(semicolonPosition).trim();
        }
      }
      state.setRemaining(remainingHeader);
    }

    return remainingHeader;
  }

}
