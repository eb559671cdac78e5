/*
 * Recognises a Debian or Ubuntu operating-system token at the start of the remaining header and
 * adds a platform detail to the shared parsing state. The detail carries a version and, for
 * Debian, also a kernel name when " (" follows the version. The method always returns null, so
 * callers see a match only through the added detail.
 */
package com.gallenia.http.headers.useragent.parser;

import com.gallenia.http.headers.useragent.details.platform.Debian;
import com.gallenia.http.headers.useragent.details.platform.Ubuntu;

class AdditionalOSParser implements TokenParser {

  @Override
  public String parseToken(final ParsingState state) {
    // Debian
    // Ubuntu
    String remainingHeader = state.getRemaining();

    if (remainingHeader.startsWith("Debian")) {
      // Skips the name plus one separator character, so at least one character must follow the
      // name or substring throws: "Debian".length() + 1 is 7, so "Debian 6.0" continues at "6.0".
      remainingHeader = remainingHeader.substring("Debian".length() + 1);
      final String versionNumber = ParsingUtils.nextElement(remainingHeader);
      remainingHeader = remainingHeader.substring(versionNumber.length());

      if (remainingHeader.startsWith(" (")) {
        remainingHeader = remainingHeader.substring(2);

        final String kernel = ParsingUtils.nextElement(remainingHeader);
        state.addDetail(new Debian(versionNumber, kernel));
        remainingHeader = remainingHeader.substring(kernel.length());
      }
      else {
        state.addDetail(new Debian(versionNumber));
      }
    }

    else if (remainingHeader.startsWith("Ubuntu")) {
      remainingHeader = remainingHeader.substring("Ubuntu".length() + 1);
      final String versionNumber = ParsingUtils.nextElement(remainingHeader);
      remainingHeader = remainingHeader.substring(versionNumber.length());

      state.addDetail(new Ubuntu(versionNumber));
    }

    return null;
  }

}
