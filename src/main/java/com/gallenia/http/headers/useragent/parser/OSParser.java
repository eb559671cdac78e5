/*
 * Recognises one operating-system token at the front of the state's remaining text, adds a
 * Windows, Mac OS X, Linux or generic platform detail, and stores the text with that token
 * removed. Linux is the only branch that delegates: it hands the state to ArchitectureParser,
 * which reads and updates the remaining text itself. Its returned architecture name, if any, is
 * attached to the Linux detail. Unmatched text is stored back unchanged, and null is always
 * returned.
 */
package com.gallenia.http.headers.useragent.parser;

import com.gallenia.http.headers.useragent.details.platform.Linux;
import com.gallenia.http.headers.useragent.details.platform.MacOSX;
import com.gallenia.http.headers.useragent.details.platform.Machintosh;
import com.gallenia.http.headers.useragent.details.platform.OSPlatform;
import com.gallenia.http.headers.useragent.details.platform.Windows;

class OSParser implements TokenParser {
    private static final ArchitectureParser archParser = new ArchitectureParser();

    @Override
    public String parseToken(ParsingState state) {
        String remainingHeader = state.getRemaining();

        if (remainingHeader.startsWith("Machintosh")) {
            state.addDetail(new Machintosh());
            remainingHeader = remainingHeader.substring(10);

        } else if (remainingHeader.startsWith("Windows NT")) {
            // 11 skips "Windows NT " including the space, so "Windows NT 10.0; Win64" yields
            // version "10.0".
            String version = ParsingUtils.nextElement(remainingHeader.substring(11));
            state.addDetail(new Windows("Windows NT", version));
            remainingHeader = remainingHeader.substring(11 + version.length());

        } else if (remainingHeader.startsWith("WinNT")) {
            // Offset 6 skips "WinNT" and one more character; the detail uses the same "Windows NT"
            // name as the long form.
            String version = ParsingUtils.nextElement(remainingHeader.substring(6));
            state.addDetail(new Windows("Windows NT", version));
            remainingHeader = remainingHeader.substring(6 + version.length());

        } else if (remainingHeader.startsWith("Win95")) {
            state.addDetail(new OSPlatform("Windows 95"));
            remainingHeader = remainingHeader.substring(5);

        } else if (remainingHeader.startsWith("Windows 95")) {
            state.addDetail(new OSPlatform("Windows 95"));
            remainingHeader = remainingHeader.substring(10);

        } else if (remainingHeader.startsWith("Win98")) {
            state.addDetail(new OSPlatform("Windows 98"));
            remainingHeader = remainingHeader.substring(5);

        } else if (remainingHeader.startsWith("Windows 98; Win 9x 4.90")) {
            state.addDetail(new Windows("Windows 98" ,"", "Windows Millennium Edition (Windows Me)"));
            remainingHeader = remainingHeader.substring(23);

        } else if (remainingHeader.startsWith("Windows 98")) {
            state.addDetail(new OSPlatform("Windows 98"));
            remainingHeader = remainingHeader.substring(10);

        } else if (remainingHeader.startsWith("like Mac OS X")) {
            // The version is recorded as the literal "like" when the text only says "like Mac OS
            // X".
            state.addDetail(new MacOSX("like"));
            remainingHeader = remainingHeader.substring(13);

        } else if (remainingHeader.startsWith("Mac OS X")) {
            String version = ParsingUtils.nextElement(remainingHeader.substring(9));
            state.addDetail(new MacOSX(version));
            remainingHeader = remainingHeader.substring(9 + version.length());

        } else if (remainingHeader.startsWith("Linux")) {
            // Drops "Linux" and one separator, then stores the text so the architecture parser
            // sees it.
            remainingHeader = remainingHeader.substring(6);
            state.setRemaining(remainingHeader);

            final String arch = archParser.parseToken(state);

            if (arch != null) {
                state.addDetail(new Linux(arch));
            } else {
                state.addDetail(new Linux());
            }

            // Re-read because the architecture parser may have consumed its own token from the
            // state.
            remainingHeader = state.getRemaining();
        }

        state.setRemaining(remainingHeader);
        return null;
    }
}
