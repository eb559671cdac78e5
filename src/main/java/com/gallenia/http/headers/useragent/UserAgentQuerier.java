package com.gallenia.http.headers.useragent;

import com.gallenia.http.headers.useragent.details.UserAgentDetail;
import com.gallenia.http.headers.useragent.details.application.Bot;
import com.gallenia.http.headers.useragent.details.application.Browser;
import com.gallenia.http.headers.useragent.details.application.Compatible;
import com.gallenia.http.headers.useragent.details.application.Firefox;
import com.gallenia.http.headers.useragent.details.platform.Gecko;

/**
 * Query a user agent.
 * 
 */
public class UserAgentQuerier {
	private static final String OPERA = "Opera";
	private static final String CHROME = "Chrome";
	private static final String SAFARI = "Safari";
	private static final String INTERNET_EXPLORER = "Internet Explorer";
	
	private final IUserAgent userAgent;

	/**
	 * Sets up the user agent.
	 * 
	 * @param userAgent The user agent
	 */
	public UserAgentQuerier(final IUserAgent userAgent) {
		// This must be non-null, because every query calls details() on it.
		this.userAgent = userAgent;
	}
	
	public IUserAgent getUserAgent() {
		return userAgent;
	}
	
	/**
	 * Is a bot.
	 * @return If this is a bot
	 */
	public boolean isBot() {
		for (final UserAgentDetail detail : userAgent.details()) {
			if (detail instanceof Bot) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Is a browser.
	 * 
	 * @return If we have a browser.
	 */
	public boolean isBrowser() {
		for (final UserAgentDetail detail : userAgent.details()) {
			if (detail instanceof Browser) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Is Internet Eplorer.
	 * 
	 * @return if we have Internet Explorer
	 */
	public boolean isIE() {
		// Only the first Browser detail, in the order details() returns them, decides the answer.
		// Later Browser entries are never looked at.
		for (final UserAgentDetail detail : userAgent.details()) {
			if (detail instanceof Browser) {
				return INTERNET_EXPLORER.equals(detail.name());
			}
		}
		
		return false;
	}
	
	/**
	 * Is Firefox.
	 * 
	 * @return if we have Firefox
	 */
	public boolean isFirefox() {
		for (final UserAgentDetail detail : userAgent.details()) {
			// This matches on the Firefox type, not on the detail name.
			if (detail instanceof Firefox) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Is Google Chrome.
	 * 
	 * @return if we have Chrome
	 */
	public boolean isChrome() {
		for (final UserAgentDetail detail : userAgent.details()) {
			// Safari entries are skipped, so the first Browser detail that is not Safari decides.
			// A Safari entry listed before a Chrome entry still gives true.
			if (detail instanceof Browser && !SAFARI.equals(detail.name())) {
				return CHROME.equals(detail.name());
			}
		}
		
		return false;
	}
	
	/**
	 * Is Opera.
	 * 
	 * @return if we have Opera
	 */
	public boolean isOpera() {
		for (final UserAgentDetail detail : userAgent.details()) {
			if (detail instanceof Browser) {
				return OPERA.equals(detail.name());
			}
		}
		
		return false;
	}
	
	/**
	 * Is Safari.
	 * 
	 * @return If we have Safari
	 */
	public boolean isSafari() {
		boolean claimsSafari = false;
		boolean claimsChrome = false;
		
		// Unlike the single-browser checks, this scans every detail, so the order of the details
		// does not matter.
		for (final UserAgentDetail detail : userAgent.details()) {
			if (detail instanceof Browser) {
				if (SAFARI.equals(detail.name())) {
					claimsSafari = true;
				} else if (CHROME.equals(detail.name())) {
					claimsChrome = true;
				}
			}
		}
		// This is true only when some Browser detail is named Safari and none is named Chrome.
		return claimsSafari && !claimsChrome;
	}
	
	/**
	 * Is like good old Safari.
	 * 
	 * @return if this is a claim to be Safari
	 */
	public boolean likeSafari() {
		boolean claimsSafari = false;
		boolean claimsChrome = false;
		
		for (final UserAgentDetail detail : userAgent.details()) {
			if (detail instanceof Browser) {
				if (SAFARI.equals(detail.name())) {
					claimsSafari = true;
				} else if (CHROME.equals(detail.name())) {
					claimsChrome = true;
				}
			}
		}
		// This is true only when both Safari and Chrome are claimed, the reverse of isSafari.
		return claimsSafari && claimsChrome;
	}
	
	/**
	 * Is like Gecko.
	 * 
	 * @return if this is like a Firefox
	 */
	public boolean likeGecko() {
		for (final UserAgentDetail detail : userAgent.details()) {
			if (detail instanceof Gecko) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Have compatible.
	 * 
	 * @return if this has compatible details
	 */
	public boolean isCompatible() {
		for (final UserAgentDetail detail : userAgent.details()) {
			if (detail instanceof Compatible) {
				return true;
			}
		}
		
		return false;
	}
}
