/*
 * Walks the parenthesised platform section of an Android user agent one token at a time, adding
 * the Android version, an encryption-strength marker and a Linux detail to the shared state. Linux
 * tokens pass through the state to ArchitectureParser. A closing ")" hands the state to
 * DesktopBrowserParser to read what follows.
 */
package com.gallenia.http.headers.useragent.parser;

import com.gallenia.http.headers.useragent.details.application.EncryptionStrength;
import com.gallenia.http.headers.useragent.details.platform.Linux;
import com.gallenia.http.headers.useragent.details.platform.OSPlatform;

class AndroidPlatformParser implements TokensParser {

  private static final DesktopBrowserParser desktopBrowserParser = new DesktopBrowserParser();
  private static final ArchitectureParser archParser = new ArchitectureParser();

  @Override
  public void parseTokens(final ParsingState state) {
    // Android
    // Linux
    // U
    // I
    // N
    String remainingHeader = state.getRemaining();
    // Each pass handles at most one token and then one separator; the loop ends on an empty
    // string, on a ")" or when nextElementStart returns -1.
    while (!"".equals(remainingHeader)) {
      final String oldHeader = remainingHeader;

      if (remainingHeader.startsWith("Android")) {
        final String androidString = ParsingUtils.nextElement(remainingHeader.substring("Android".length() + 1));

        state.addDetail(new OSPlatform("Android", androidString));
        remainingHeader = remainingHeader.substring("Android".length() + 1 + androidString.length());

        state.setRemaining(remainingHeader);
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
      else if (remainingHeader.startsWith("Linux")) {
        // "Linux".length() + 1 is 6 characters. The remainder is written to the state first
        // because ArchitectureParser reads and shortens the state's copy, which is read back after
        // the call.
        remainingHeader = remainingHeader.substring("Linux".length() + 1);
        state.setRemaining(remainingHeader);

        final String arch = archParser.parseToken(state);
        if (arch != null) {
          state.addDetail(new Linux(arch));
        }
        else {
          state.addDetail(new Linux());
        }

        remainingHeader = state.getRemaining();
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

}
