/*
 * Identifies crawler and bot user agents by matching known name prefixes at the start of the
 * remaining header, adding Bot, GoogleBot and ContactInformation details to the shared state. A
 * first chain handles YandexBot, bingbot, Googlebot or a leading "+" contact. A second,
 * independent chain then runs on whatever text the first left. When no known name matches in the
 * second chain, it falls back to any next element containing "bot" in one of three casings. The
 * method always returns null; its result is the details it adds and the remaining text stored in
 * the state.
 */
package com.gallenia.http.headers.useragent.parser;

import com.gallenia.http.headers.useragent.details.application.Bot;
import com.gallenia.http.headers.useragent.details.application.ContactInformation;
import com.gallenia.http.headers.useragent.details.application.GoogleBot;

class BotParser implements TokenParser {

  @Override
  public String parseToken(final ParsingState state) {
    String remainingHeader = state.getRemaining();

    // Versioned names are cut by name length plus one separator. For "YandexBot/3.0" the version
    // is read from index 10, and the remainder starts after "3.0".
    if (remainingHeader.startsWith("YandexBot")) {
      final String yandexBotVersion = ParsingUtils.nextElement(remainingHeader.substring("YandexBot".length() + 1));
      state.addDetail(new Bot("YandexBot", yandexBotVersion));
      remainingHeader = remainingHeader.substring("YandexBot".length() + 1 + yandexBotVersion.length());
    }
    else if (remainingHeader.startsWith("bingbot")) {
      final String bingbotVersion = ParsingUtils.nextElement(remainingHeader.substring("bingbot".length() + 1));
      state.addDetail(new Bot("bingbot", bingbotVersion));
      remainingHeader = remainingHeader.substring("bingbot".length() + 1 + bingbotVersion.length());
    }
    else if (remainingHeader.startsWith("Googlebot")) {
      // Googlebot is recorded as a GoogleBot detail rather than a plain Bot, here and in the
      // second chain.
      final String googleBotVersion = ParsingUtils.nextElement(remainingHeader.substring("Googlebot".length() + 1));
      state.addDetail(new GoogleBot("Googlebot", googleBotVersion));
      remainingHeader = remainingHeader.substring("Googlebot".length() + 1 + googleBotVersion.length());
    }
    else if (remainingHeader.startsWith("+")) {
      // Contact information
      final String contactInfo = ParsingUtils.nextElement(remainingHeader.substring(1));
      state.addDetail(new ContactInformation(contactInfo));
      remainingHeader = remainingHeader.substring(1 + contactInfo.length());
    }

    // This chain is not an else of the one above, so one call can record both a result of the
    // first chain and a bot name that follows it.
    if (remainingHeader.startsWith("Googlebot")) {
      final String googleBotVersion = ParsingUtils.nextElement(remainingHeader.substring("Googlebot".length() + 1));
      state.addDetail(new GoogleBot("Googlebot", googleBotVersion));
      remainingHeader = remainingHeader.substring("Googlebot".length() + 1 + googleBotVersion.length()).trim();
      // The remainder must be in the state before ParsingUtils.contactInformation runs, because
      // that helper takes the state rather than the local string. The same order appears in every
      // branch that calls it.
      state.setRemaining(remainingHeader);
      ParsingUtils.contactInformation(state);
    }
    else if (remainingHeader.startsWith("Googlebot-Image")) {
      final String googleBotVersion = ParsingUtils.nextElement(remainingHeader.substring("Googlebot".length() + 1));
      state.addDetail(new GoogleBot("Googlebot-Image", googleBotVersion));
      remainingHeader = remainingHeader.substring("Googlebot".length() + 1 + googleBotVersion.length()).trim();
      state.setRemaining(remainingHeader);
      ParsingUtils.contactInformation(state);
    }
    else if (remainingHeader.startsWith("Google-Site-Verification")) {
      // This Google branch trims the remainder but does not call the contact helper.
      final String googleBotVersion = ParsingUtils.nextElement(remainingHeader.substring("Google-Site-Verification".length() + 1));
      state.addDetail(new GoogleBot("Google-Site-Verification", googleBotVersion));
      remainingHeader = remainingHeader.substring("Google-Site-Verification".length() + 1 + googleBotVersion.length()).trim();
    }
    else if (remainingHeader.startsWith("HubSpot Connect")) {
      // The name contains a space; its length is 15, so the version is read from index 16.
      final String botVersion = ParsingUtils.nextElement(remainingHeader.substring("HubSpot Connect".length() + 1));
      state.addDetail(new Bot("HubSpot Connect", botVersion));
      remainingHeader = remainingHeader.substring("HubSpot Connect".length() + 1 + botVersion.length()).trim();
      state.setRemaining(remainingHeader);
      ParsingUtils.contactInformation(state);
    }
    else if (remainingHeader.startsWith("HubSpot Links Crawler")) {
      final String botVersion = ParsingUtils.nextElement(remainingHeader.substring("HubSpot Links Crawler".length() + 1));
      state.addDetail(new Bot("HubSpot Links Crawler", botVersion));
      remainingHeader = remainingHeader.substring("HubSpot Links Crawler".length() + 1 + botVersion.length());

      // Here the element right after the version is taken as contact information directly, without
      // the helper.
      final String contactInfo = ParsingUtils.nextElement(remainingHeader);
      state.addDetail(new ContactInformation(contactInfo));
      remainingHeader = remainingHeader.substring(contactInfo.length());
    }
    else if (remainingHeader.startsWith("ip-web-crawler.com")) {
      // Names without a version are removed by their own length, and the rest is trimmed.
      state.addDetail(new Bot("ip-web-crawler.com"));
      remainingHeader = remainingHeader.substring("ip-web-crawler.com".length()).trim();
    }
    else if (remainingHeader.startsWith("ARC Reader")) {
      state.addDetail(new Bot("ARC Reader"));
      remainingHeader = remainingHeader.substring("ARC Reader".length()).trim();
      state.setRemaining(remainingHeader);
      ParsingUtils.contactInformation(state);
    }
    else if (remainingHeader.startsWith("linkdex.com")) {
      final String botVersion = ParsingUtils.nextElement(remainingHeader.substring("linkdex.com".length() + 1));
      state.addDetail(new Bot("linkdex.com", botVersion));
      remainingHeader = remainingHeader.substring("linkdex.com".length() + 1 + botVersion.length()).trim();
    }
    else if (remainingHeader.startsWith("btbot")) {
      final String botVersion = ParsingUtils.nextElement(remainingHeader.substring("btbot".length() + 1));
      state.addDetail(new Bot("btbot", botVersion));
      remainingHeader = remainingHeader.substring("btbot".length() + 1 + botVersion.length()).trim();
      state.setRemaining(remainingHeader);
      ParsingUtils.contactInformation(state);
    }
    else if (remainingHeader.startsWith("semanticdiscovery")) {
      final String botVersion = ParsingUtils.nextElement(remainingHeader.substring("semanticdiscovery".length() + 1));
      state.addDetail(new Bot("semanticdiscovery", botVersion));
      remainingHeader = remainingHeader.substring("semanticdiscovery".length() + 1 + botVersion.length()).trim();
      state.setRemaining(remainingHeader);
      ParsingUtils.contactInformation(state);
    }
    else if (remainingHeader.startsWith("msnbot")) {
      final String botVersion = ParsingUtils.nextElement(remainingHeader.substring("msnbot".length() + 1));
      state.addDetail(new Bot("msnbot", botVersion));
      remainingHeader = remainingHeader.substring("msnbot".length() + 1 + botVersion.length()).trim();
      state.setRemaining(remainingHeader);
      ParsingUtils.contactInformation(state);
    }
    else if (remainingHeader.startsWith("WhatWeb")) {
      final String botVersion = ParsingUtils.nextElement(remainingHeader.substring("WhatWeb".length() + 1));
      state.addDetail(new Bot("WhatWeb", botVersion));
      remainingHeader = remainingHeader.substring("WhatWeb".length() + 1 + botVersion.length()).trim();
      state.setRemaining(remainingHeader);
      ParsingUtils.contactInformation(state);
    }
    else if (remainingHeader.startsWith("core-project")) {
      final String botVersion = ParsingUtils.nextElement(remainingHeader.substring("core-project".length() + 1));
      state.addDetail(new Bot("core-project", botVersion));
      remainingHeader = remainingHeader.substring("core-project".length() + 1 + botVersion.length()).trim();
    }
    else if (remainingHeader.startsWith("PagesInventory")) {
      state.addDetail(new Bot("PagesInventory"));
      remainingHeader = remainingHeader.substring("PagesInventory".length()).trim();
    }
    else if (remainingHeader.startsWith("AppEngine-Google")) {
      state.addDetail(new Bot("AppEngine-Google"));
      remainingHeader = remainingHeader.substring("AppEngine-Google".length()).trim();
    }
    else if (remainingHeader.startsWith("Morfeus")) {
      // The whole remaining text becomes the bot name, and the text is not shortened.
      state.addDetail(new Bot(remainingHeader));
    }
    else if (remainingHeader.startsWith("MacInroy Privacy Auditors")) {
      // Only the name is recorded; the remaining text is kept as it was.
      state.addDetail(new Bot("MacInroy Privacy Auditors"));
    }
    else if (remainingHeader.startsWith("AdnormCrawler")) {
      // The element after "AdnormCrawler" and one separator is stored as contact information, not
      // as a version.
      final String contactInfo = ParsingUtils.nextElement(remainingHeader.substring("AdnormCrawler".length() + 1));
      state.addDetail(new Bot("AdnormCrawler"));
      state.addDetail(new ContactInformation(contactInfo));
      remainingHeader = remainingHeader.substring("AdnormCrawler".length() + 1 + contactInfo.length()).trim();
    }
    else if (remainingHeader.startsWith("ia_archiver")) {
      state.addDetail(new Bot("ia_archiver"));
      remainingHeader = remainingHeader.substring("ia_archiver".length()).trim();
    }
    else if (remainingHeader.startsWith("ZmEu")) {
      state.addDetail(new Bot("ZmEu"));
      remainingHeader = remainingHeader.substring("ZmEu".length()).trim();
    }
    else if (remainingHeader.startsWith("nutch")) {
      // The prefix is matched in lowercase but the name is recorded capitalised as "Nutch".
      state.addDetail(new Bot("Nutch"));
      remainingHeader = remainingHeader.substring("nutch".length()).trim();
    }
    else if (remainingHeader.startsWith("panscient.com")) {
      state.addDetail(new Bot("panscient.com"));
      // Unlike the neighbouring branches without a version, this remainder is not trimmed.
      remainingHeader = remainingHeader.substring("panscient.com".length());
    }
    else if (remainingHeader.startsWith("webcollage")) {
      final String botVersion = ParsingUtils.nextElement(remainingHeader.substring("webcollage".length() + 1));
      state.addDetail(new Bot("webcollage", botVersion));
      remainingHeader = remainingHeader.substring("webcollage".length() + 1 + botVersion.length());
    }
    else if (remainingHeader.startsWith("W3C_Validator")) {
      final String botVersion = ParsingUtils.nextElement(remainingHeader.substring("W3C_Validator".length() + 1));
      state.addDetail(new Bot("W3C_Validator", botVersion));
      remainingHeader = remainingHeader.substring("W3C_Validator".length() + 1 + botVersion.length());

      if (remainingHeader.startsWith(" http://")) {
        final String contactInfo = ParsingUtils.nextElement(remainingHeader.substring(1));
        state.addDetail(new ContactInformation(contactInfo));
        remainingHeader = remainingHeader.substring(1 + contactInfo.length());
      }
    }
    else if (remainingHeader.startsWith("Xenu Link Sleuth")) {
      final String botVersion = ParsingUtils.nextElement(remainingHeader.substring("Xenu Link Sleuth".length() + 1));
      state.addDetail(new Bot("Xenu Link Sleuth", botVersion));
      remainingHeader = remainingHeader.substring("Xenu Link Sleuth".length() + 1 + botVersion.length());
    }
    else {
      // Fallback: the whole next element becomes the bot name when it contains "bot", "Bot" or
      // "BOT". The three checks are separate because contains is case-sensitive, so "SomeRobot"
      // matches through "bot" while a form such as "bOt" matches none and leaves the text
      // unchanged.
      final String remaining = remainingHeader.substring(0);
      final String next = ParsingUtils.nextElement(remaining);
      if (next.contains("bot")) {
        state.addDetail(new Bot(next));
        remainingHeader = remainingHeader.substring(next.length());
        state.setRemaining(remainingHeader);
        ParsingUtils.contactInformation(state);
      }
      else if (next.contains("Bot")) {
        state.addDetail(new Bot(next));
        remainingHeader = remainingHeader.substring(next.length());
        state.setRemaining(remainingHeader);
        ParsingUtils.contactInformation(state);
      }
      else if (next.contains("BOT")) {
        state.addDetail(new Bot(next));
        remainingHeader = remainingHeader.substring(next.length());
        state.setRemaining(remainingHeader);
        ParsingUtils.contactInformation(state);
      }
    }

    // The local remainder is written back to the state on every path, including when nothing
    // matched.
    state.setRemaining(remainingHeader);

    return null;
  }

}
