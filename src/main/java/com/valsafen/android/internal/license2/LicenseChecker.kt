package com.valsafen.android.internal.license2

import com.valsafen.android.api.source.SourceDescription
import java.net.URI
import java.net.URISyntaxException
import java.util.regex.Pattern

class LicenseChecker {

    /**
     * The structural checks come before expiry, so a license that is both malformed and expired
     * reports INVALID.
     */
    fun checkPlayerLicense(license: License?): ValidationResult {
        if (license == null) return ValidationResult.INVALID

        if (!license.isValid) return ValidationResult.INVALID

        if (!isAndroidSdk(license.sdks)) return ValidationResult.INVALID

        if (!isNotExpired(license.expirationDate)) return ValidationResult.EXPIRED

        return ValidationResult.VALID
    }

    fun checkPlayerLicenseForSource(license: License, sourceDescription: SourceDescription?): ValidationResult {
        // A null description, an empty domain list or a "*" entry leaves sources unrestricted.
        if (sourceDescription == null || license.domainsSource.isEmpty() || license.domainsSource.contains("*")) {
            return ValidationResult.VALID
        }

        // Every source must pass, and the first failing source decides the result.
        for (source in sourceDescription.sources) {
            val result = checkSourceLicense(license, source.src)
            if (result != ValidationResult.VALID) {
                return ValidationResult.INVALID
            }
        }
        return ValidationResult.VALID
    }

    fun checkSourceLicense(license: License, source: String): ValidationResult {
        try {
            val url = URI(source)

            // source does not have an URL with web protocol, do not check it, it should not be restricted
            if (!isWebUri(url)) return ValidationResult.VALID

            // One matching domain is enough.
            for (domain in license.domainsSource) {
                if (matchesHost(url.host, domain)) {
                    return ValidationResult.VALID
                }
            }
        } catch (e: URISyntaxException) {
            e.printStackTrace()
            // A source that cannot be parsed as a URI is not restricted.
            return ValidationResult.VALID
        }
        return ValidationResult.INVALID
    }

    /**
     * Checks whether the host matches the domain.
     * A domain of "*" matches any host, and a "*" segment in an IP address domain matches any segment value.
     *
     * @param host - The host to check.
     * @param domain - The domain to match with, including an optional wildcard character.
     * @return `true` if the host matches the domain, `false` otherwise.
     */
    fun matchesHost(host: String?, domain: String): Boolean {
        var domain = domain
        var host = host
        // Only the domain is trimmed. The host instead loses its trailing dots below, so
        // "cdn.example.com." matches "example.com".
        domain = domain.trim()

        // Return false if the host is null, it is not defined (ex. file:// scheme)
        if (host == null) return false

        // Return true if the domain has a wildcard definition
        if ("*" == domain) return true

        // Remove trailing dots of the host if they are there.
        host = host.replace("\\.+$".toRegex(), "")

        // Check for exact domain equality.
        if (domain == host) {
            return true
        }
        // Check IP address format first.
        val ipMatcher = COMPILED_IP_PATTERN.matcher(domain)
        // An IP-shaped domain returns from inside this block and never reaches the suffix check.
        // Any other name needs a dot boundary, so "example.com" matches "cdn.example.com" but not
        // "badexample.com".
        try {
            // The pattern always has five groups: the whole address and its four segments.
            if (ipMatcher.matches() && ipMatcher.toMatchResult().groupCount() == 5) {
                // Match the IP address domain with the host.
                val matchResult = ipMatcher.toMatchResult()
                // The first segment is always literal, and only segments 2–4 may be "*".
                val prefix = matchResult.group(2)
                val secondCase = wildcardToIpRegex(matchResult.group(3))
                val thirdCase = wildcardToIpRegex(matchResult.group(4))
                val fourthCase = wildcardToIpRegex(matchResult.group(5))
                val ipPattern = Pattern.compile("^$prefix\\.$secondCase\\.$thirdCase\\.$fourthCase$")
                val ipHostMatcher = ipPattern.matcher(host)
                return ipHostMatcher.matches()
            }
        } catch (e: IllegalStateException) {
            // Ignore unavailable match state
        } catch (e: IndexOutOfBoundsException) {
            // Ignore capture group out of bounds
        }

        // Check domain suffix for domain host names.
        return host.endsWith(".$domain")
    }

    /**
     * Checks if a given URI is a web URI (a web protocol scheme or protocol-relative).
     *
     * @param uri The URI to be checked.
     * @return Returns true if the URI is a web URI, false otherwise.
     */
    fun isWebUri(uri: URI?): Boolean {
        // The scheme must equal "http" or "https" exactly. A scheme-less "//host/path" also
        // counts.
        return uri != null && (WEB_PROTOCOLS.contains(uri.scheme) || isProtocolRelative(uri))
    }

    /**
     * Checks if the provided list of strings contains "android" or "androidtv".
     *
     * @param strings The list of strings to be checked.
     * @return Returns true if the list contains "android" or "androidtv", false otherwise.
     */
    fun isAndroidSdk(strings: List<String>?): Boolean {
        return strings != null && strings.isNotEmpty() && (strings.contains("android") || strings.contains("androidtv"))
    }

    /**
     * Checks if a given URI has a protocol-relative URL.
     *
     * @param uri The URI to be checked.
     * @return Returns true if the provided URI starts with '//' i.e., it's a protocol-relative URL, false otherwise.
     */
    fun isProtocolRelative(uri: URI?): Boolean {
        // A null uri gives the string "null", so the result is false.
        return uri.toString().startsWith("//")
    }

    /**
     * Converts the wildcard character '*' to a regex representing valid IP address segments.
     *
     * @param segmentPattern The segment pattern string.
     * @return Returns the wildcard-converted string if segmentPattern is '*', otherwise returns segmentPattern as is.
     */
    fun wildcardToIpRegex(segmentPattern: String): String {
        // The regex accepts the values 0 to 255, with optional leading zeros.
        return if (segmentPattern == "*") "(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)" else segmentPattern
    }

    /**
     * Checks if the expiration date of the license has not yet passed.
     */
    fun isNotExpired(expirationDate: Long): Boolean {
        val currentDate = System.currentTimeMillis()
        // The check is inclusive, so a license is still valid at exactly its expirationDate.
        return currentDate <= expirationDate
    }

    /**
     * Each license check returns one type of result.
     */
    enum class ValidationResult {
        VALID, EXPIRED, INVALID
    }

    companion object {
        /** The schemes of web URIs, whose hosts a licence restricts. */
        private val WEB_PROTOCOLS = listOf("http", "https")

        /** An IP address domain: a first segment, then three segments that may each be the wildcard "*". */
        private val COMPILED_IP_PATTERN: Pattern =
            Pattern.compile("^((\\d{1,3})\\.(\\d{1,3}|\\*)\\.(\\d{1,3}|\\*)\\.(\\d{1,3}|\\*))$")
    }

}
