package io.vallelin.net;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A compiled pattern that answers with its groups.
 */
public class RegexMatcher implements Serializable {
    private final Pattern pattern;

    public RegexMatcher(String regex) {
        this.pattern = Pattern.compile(regex);
    }

    /**
     * The groups 1..n of a whole-string match, or null when the input is null or does not match.
     */
    public String[] match(String input) {
        if (input == null) {
            return null;
        }
        Matcher matcher = pattern.matcher(input);
        if (!matcher.matches()) {
            return null;
        }
        String[] groups = new String[matcher.groupCount()];
        for (int i = 0; i < groups.length; i++) {
            groups[i] = matcher.group(i + 1);
        }
        return groups;
    }
}
