/*
 * Recognises a CPU architecture token at the start of the remaining header and records it on the
 * shared state, but only while the state's architecture flag is unset. On a match it shortens the
 * state's remaining text by the token's length and returns the matched string. Callers such as
 * AndroidPlatformParser use that string to build a Linux detail. Otherwise it returns null and
 * leaves the state unchanged.
 */
package com.gallenia.http.headers.useragent.parser;

import com.gallenia.http.headers.useragent.details.hardware.Architecture;

class ArchitectureParser implements TokenParser {

  @Override
  public String parseToken(final ParsingState state) {
    // x86_64
    // i686
    // x64

    if (!state.hasArchitecture()) {
      String remainingHeader = state.getRemaining();
      final String architecture = ParsingUtils.nextElement(remainingHeader);

      if ("x86_64".equals(architecture)) {
        setArchitecture(state, architecture);

        state.addDetail(new Architecture(architecture));
        remainingHeader = remainingHeader.substring("x86_64".length());
        state.setArchitecture();
        state.setRemaining(remainingHeader);

        return architecture;
      }
      if ("i686".equals(architecture)) {
        setArchitecture(state, architecture);

        state.addDetail(new Architecture(architecture));
        remainingHeader = remainingHeader.substring("i686".length());
        state.setArchitecture();
        state.setRemaining(remainingHeader);

        return architecture;
      }
      if ("x86".equals(architecture)) {
        setArchitecture(state, architecture);

        state.addDetail(new Architecture(architecture));
        remainingHeader = remainingHeader.substring("x86".length());
        state.setArchitecture();
        state.setRemaining(remainingHeader);

        return architecture;
      }
      if ("x64".equals(architecture)) {
        setArchitecture(state, architecture);
        remainingHeader = remainingHeader.substring("x64".length());
        state.setRemaining(remainingHeader);

        return architecture;
      }
    }

    return null;
  }

  /**
   * Adds an Architecture detail and sets the flag only when none was recorded yet, so repeated
   * calls to this method for one header add no second detail.
   */
  public void setArchitecture(final ParsingState state, final String architecture) {
    if (!state.hasArchitecture()) {
      state.addDetail(new Architecture(architecture));
      state.setArchitecture();
    }
  }

}
