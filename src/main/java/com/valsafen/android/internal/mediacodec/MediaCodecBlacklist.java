/*
 * Decides whether a codec feature is blacklisted from rules in a bundled JSON resource.
 * isBlacklisted reads the resource, takes the array named after the feature, turns it into rules
 * through parseRules and parseRule, and lets evaluateRules choose the verdict. Verdicts are kept
 * per feature in the static featureCache until clearCache drops them.
 */
package com.valsafen.android.internal.mediacodec;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MediaCodecBlacklist {

    /**
     * Classpath resource with a JSON object whose keys are CodecFeature names, each holding an
     * array of rules.
     */
    public static final String RESOURCE_PATH = "ValsaFen/mediacodec.blacklist.json";
    /**
     * Null until the first lookup and again after clearCache, so the next lookup rereads the
     * resource.
     */
    public static Map<CodecFeature, Boolean> featureCache;

    @SuppressWarnings("java:S112")
    public static String readStreamAndClose(InputStream stream) throws Exception {
        String content = readStream(stream);
        stream.close();
        return content;
    }

    // Evaluate a list of rules according to given rulebook.

    public static boolean evaluateRules(List<BlacklistRule> rules) {
        // Stays null until a rule matches; the first matching rule decides and later rules are
        // skipped.
        Boolean blacklisted = null;

        for (BlacklistRule rule : rules) {
            if (blacklisted == null) {
                for (String regex : rule.regexs) {
                    // A null value matches nothing. Example: value "abc" with regexes
                    // ["x.*","a.*"] matches the second, giving false for a whitelist rule, else
                    // true.
                    if (rule.key.getValue() != null && rule.key.getValue().matches(regex)) {
                        blacklisted = !rule.whitelist;
                        break;
                    }
                }
            } else {
                break;
            }
        }

        return blacklisted != null ? blacklisted : false;
    }

    public static void clearCache() {
        featureCache = null;
    }

    public static boolean isBlacklisted(CodecFeature feature, String codecName) {
        // google encoders/decoders are exempt
        if (codecName.startsWith("OMX.google")) {
            return false;
        }

        if (featureCache == null) {
            featureCache = new HashMap<>();
        }

        if (featureCache.get(feature) == null) {
            // A missing resource, absent feature array or bad JSON lands in the catch, which
            // returns true without caching, so the next call retries.
            try {
                InputStream input = MediaCodecBlacklist.class.getClassLoader().getResourceAsStream(RESOURCE_PATH);
                String json = readStreamAndClose(input);
                JSONObject blacklist = new JSONObject(json);

                JSONArray ruleBook = blacklist.getJSONArray(feature.name());
                List<BlacklistRule> rules = parseRules(ruleBook);

                boolean fdecoded = evaluateRules(rules);
                MediaCodecBlacklist.featureCache.put(feature, fdecoded);
            } catch (Exception ex) {
                // treated as blacklisted when the rules cannot be loaded
                return true;
            }
        }

        Boolean blacklisted = featureCache.get(feature);
        return blacklisted != null ? blacklisted : false;
    }

    public static BlacklistRule parseRule(JSONObject raw) throws JSONException {
        // 'property' and 'regexs' are required; a missing one throws JSONException, and parseRules
        // drops the rule.
        String key = raw.getString(BlacklistKey.property.name());
        JSONArray regexs = raw.getJSONArray(BlacklistKey.regexs.name());

        String[] regexArr = new String[regexs.length()];
        for (int i = 0; i < regexArr.length; ++i) {
            regexArr[i] = regexs.getString(i);
        }

        // 'whitelist' is optional and defaults to false, so the rule blocks on a match.
        boolean whitelist = raw.optBoolean(BlacklistKey.whitelist.name(), false);

        try {
            BlacklistPattern pattern = BlacklistPattern.fromName(key);
            return new BlacklistRule(pattern, regexArr, whitelist);
        } catch (IllegalArgumentException ex) {
            throw new JSONException("Cannot parse BlacklistKey  [" + BlacklistKey.property.name() + "]");
        }
    }

    public static String readStream(InputStream stream) throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
        StringBuilder sb = new StringBuilder();
        // Lines are joined without separators, which JSON parsing does not need.
        for (String line; (line = reader.readLine()) != null; ) {
            sb.append(line);
        }
        reader.close();
        return sb.toString();
    }

    public static List<BlacklistRule> parseRules(JSONArray rawRules) throws JSONException {
        List<BlacklistRule> rules = new ArrayList<>();
        for (int i = 0; i < rawRules.length(); i++) {
            // Outside the try, so an element that is not an object aborts the whole parse rather
            // than being skipped.
            JSONObject rawRule = rawRules.getJSONObject(i);
            try {
                rules.add(parseRule(rawRule));
            } catch (JSONException jsonEx) {
                // rules that cannot be parsed are skipped
            }
        }
        return rules;
    }
}
