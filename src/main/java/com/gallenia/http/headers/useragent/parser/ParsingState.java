/*
 * Holds the mutable data of one parse: the not-yet-consumed header text, the details found so far,
 * key-value pairs such as rv, and flags. The flags let later stages see what earlier ones found:
 * Apple device kind, BlackBerry, Opera claim or version, and architecture. Parsers share one
 * instance per header and read and replace remaining as they consume tokens.
 */
package com.gallenia.http.headers.useragent.parser;

import com.gallenia.http.headers.useragent.details.UserAgentDetail;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

final class ParsingState {
    private final Map<String, String> keyValuePairs;
    /**
     * A HashSet, so a detail equal to one already added is collapsed and insertion order is not
     * kept.
     */
    private final Collection<UserAgentDetail> details;
    private String remaining;
    private boolean iPad, iPod, iPhone, iPhoneSimulator;
    private boolean blackBerry;
    private String operaClaim;
    private boolean operaSet, architectureSet;

    /**
     * The initial text is stored as given; only setRemaining trims.
     */
    public ParsingState(String remaining) {
        keyValuePairs = new HashMap<String, String>();
        details = new HashSet<UserAgentDetail>();
        iPad = false;
        iPod = false;
        iPhone = false;
        iPhoneSimulator = false;
        blackBerry = false;
        operaClaim = null;
        operaSet = false;
        architectureSet = false;
        this.remaining = remaining;
    }

    public void addKeyValuePair(String key, String value) {
        // Pairs with a null key or value are ignored; a repeated key replaces the earlier value.
        if (key != null && value != null) {
            keyValuePairs.put(key, value);
        }
    }

    public String getValue(String key) {
        return keyValuePairs.get(key);
    }

    public String getRemaining() {
        return remaining;
    }

    public void setRemaining(String remaining) {
        this.remaining = remaining.trim();
    }

    public void addDetail(UserAgentDetail detail) {
        details.add(detail);
    }

    public Collection<UserAgentDetail> getDetails() {
        // An unmodifiable view, so details added after this call still show through it.
        return Collections.unmodifiableCollection(details);
    }

    public boolean isIPad() {
        return iPad;
    }

    public void setIPad(boolean iPad) {
        this.iPad = iPad;
    }

    public boolean isIPod() {
        return iPod;
    }

    public void setIPod(boolean iPod) {
        this.iPod = iPod;
    }

    public boolean isIPhone() {
        return iPhone;
    }

    public void setIPhone(boolean iPhone) {
        this.iPhone = iPhone;
    }

    public boolean isIPhoneSimulator() {
        return iPhoneSimulator;
    }

    public void setIPhoneSimulator(boolean iPhoneSimulator) {
        this.iPhoneSimulator = iPhoneSimulator;
    }

    public String getOperaClaim() {
        return operaClaim;
    }

    public void setOperaClaim(String operaClaim) {
        this.operaClaim = operaClaim;
    }

    public boolean isOperaSet() {
        return operaSet;
    }

    public void setOperaSet(boolean operaSet) {
        this.operaSet = operaSet;
    }

    public boolean isBlackBerry() {
        return blackBerry;
    }

    public void setBlackBerry(boolean blackBerry) {
        this.blackBerry = blackBerry;
    }

    public boolean hasArchitecture() {
        return architectureSet;
    }

    /**
     * One-way: no method clears this flag once set.
     */
    public void setArchitecture() {
        architectureSet = true;
    }
}
