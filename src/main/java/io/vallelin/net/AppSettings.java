package io.vallelin.net;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppSettings implements Serializable {

    private static final AppSettings instance = new AppSettings();

    private final RegexMatcher ipv4Pattern;


    public static AppSettings getInstance() {
        return instance;
    }


    public AppSettings() {
        // Four dot-separated groups of 1 to 3 digits; range and leading zeros are checked later in
        // isValidDecimalOctet.
        ipv4Pattern = new RegexMatcher(
                "^(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})$");
    }


    /**
     * Checks whether the given text is a valid IPv4 or IPv6 address.
     *
     * @param ip the address to check
     * @return true or false depending on validity of "ip" argument parameter value
     */
    public boolean isValidIp(String ip) {
        return isValidIpv4(ip) || isValidIpv6(ip);
    }


    boolean isValidIpv4(String ip) {
        return areValidGroups(ipv4Pattern.match(ip));
    }


    public boolean isValidIpv6(String ip) {
        // Taken before splitting, since the split loses where "::" was.
        boolean collapsed = ip.contains("::");

        if (!isValidColonFormat(ip)) {
            return false;
        }

        // split drops trailing empty strings and keeps a leading one: "1::" gives ["1"], "::1"
        // gives ["", "", "1"].
        String[] groups = ip.split(":");

        if (collapsed) {
            List<String> groupsList = new ArrayList<>(Arrays.asList(groups));
            // After the fix, "1::" becomes ["1", ""] and "::1" becomes ["", "1"], so "::" always
            // leaves one empty group.
            if (ip.endsWith("::")) {
                // String.split() drops ending empty segments
                groupsList.add("");
            } else if (ip.startsWith("::") && !groupsList.isEmpty()) {
                groupsList.remove(0);
            }
            groups = groupsList.toArray(new String[groupsList.size()]);
        }

        // More than eight pieces cannot fit 128 bits even before checking content.
        if (groups.length > 8) {
            return false;
        }

        int groupCount = 0;
        int colonCount = 0;  // Consecutive empty groups seen so far
        for (int i = 0; i < groups.length; i++) {
            boolean lastIndex = i == groups.length - 1;
            String group = groups[i];
            if (group.length() == 0) {
                // Zero-length hextet is allowable for leading/trailing "::" in either
                // standard or mixed notation as split() ignores/discards trailing empty strings.
                if (++colonCount > 1) {
                    return false;
                }
                groupCount += 1;  // An empty group stands for at least one zero group
                continue;
            }
            colonCount = 0;  // Reset for other groups

            // Check if we are in the IPv4 portion at the end of the IPv6 address
            // IPv4 dotted-decimal address has maximum four decimal octets
            if (lastIndex && group.contains(".")) {
                if (!isValidIpv4(group)) {
                    return false;
                }
                groupCount += 2;  // An IPv4 group is acceptable
            } else if (!isValidHexGroup(group)) {
                return false;
            } else {
                groupCount += 1;  // A hex16 group is acceptable
            }
        }
        // Here collapsed means an empty group stands for one or more zero groups, so fewer than
        // eight is allowed.
        return isValidGroupCount(groupCount, collapsed);
    }


    boolean isValidColonFormat(String ip) {
        /** Disallow more than one double colon and single colons at the edges */
        return hasSingleDoubleColon(ip) && hasValidColonEdges(ip);
    }


    boolean hasSingleDoubleColon(String ip) {
        // Equal first and last index means exactly one "::"; ":::" gives indices 0 and 1 and is
        // rejected.
        return !ip.contains("::") || ip.indexOf("::") == ip.lastIndexOf("::");
    }


    boolean hasValidColonEdges(String ip) {
        /** Disallow a single colon at start or end */
        return !((ip.startsWith(":") && !ip.startsWith("::"))
                || (ip.endsWith(":") && !ip.endsWith("::")));
    }


    boolean isValidHexGroup(String group) {
        try {
            // The length check comes first, so a group such as "12345" is rejected before it is
            // parsed.
            return checkHexLength(group)
                    && checkShortBounds(parseHexGroup(group));
        } catch (AddressFormatException e) {
            return false;
        }
    }


    boolean checkHexLength(String group) throws AddressFormatException {
        /** No more than four chars between colons for hex16 group */
        if (group.length() > 4) {
            throw new AddressFormatException(
                    AddressFormatException.ErrorType.MAX_HEX_DIGITS);
        }
        return true;
    }


    int parseHexGroup(String group) throws AddressFormatException {
        try {
            // parseInt accepts a leading sign, so a group starting with a sign is rejected here.
            if (group.startsWith("+") || group.startsWith("-")) {
                throw new NumberFormatException(group);
            }
            return Integer.parseInt(group, 16);
        } catch (NumberFormatException e) {
            throw new AddressFormatException(
                    AddressFormatException.ErrorType.NUMBER_FORMAT);
        }
    }


    boolean checkShortBounds(int octet) throws AddressFormatException {
        /** Disallow values outside 16bits (0-65535) */
        if (octet < 0
                || octet > 65535) {
            throw new AddressFormatException(
                    AddressFormatException.ErrorType.OUTSIDE_SHORT_BOUNDS);
        }
        return true;
    }


    boolean areValidGroups(String[] groups) {
        // match returns null when the pattern fails.
        if (groups == null) return false;

        for (String group : groups) {
            if (!isValidDecimalOctet(group)) {
                return false;
            }
        }
        return true;
    }


    boolean isValidDecimalOctet(String group) {
        if (!isNonEmpty(group)) {
            return false;
        }
        try {
            Integer octet = Integer.parseInt(group);
            // "0" alone is accepted; "01" is rejected as a leading zero.
            return isNotLeadingZero(group) && isValidOctet(octet);
        } catch (NumberFormatException e) {
            return false;
        }
    }


    boolean isNonEmpty(String input) {
        return !(input == null || input.length() <= 0);
    }


    boolean isNotLeadingZero(String group) {
        return !hasLeadingZero(group);
    }


    boolean hasLeadingZero(String group) {
        return group.startsWith("0")
                && group.length() > 1;
    }


    boolean isValidOctet(Integer octet) {
        // No lower bound is needed because the pattern allows digits only.
        return octet <= 255;
    }


    boolean isValidGroupCount(int groupCount, boolean collapsed) {
        // Worked example: "1:2:3:4:5:6:7:8" counts 8 and passes; "1::8" counts 3 and passes only
        // because it is collapsed.
        return (groupCount <= 8)
                && (groupCount >= 8 || collapsed);
    }


}
