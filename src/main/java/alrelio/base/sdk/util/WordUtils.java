/*
 * Static text helpers that keep no state: HTML to Spanned conversion, sentence and word
 * capitalization, validation regexes for input types and email, and postal code extraction with
 * the pattern configured for the current country.
 */
package alrelio.base.sdk.util;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.orhanobut.logger.Logger;

import alrelio.base.sdk.data.AlrelioPref;

public class WordUtils {

    /**
     * Null passes through as null; compact mode separates block elements with single line breaks.
     */
    public static Spanned fromHtml(String html) {
        if (html == null) {
            return null;
        } else {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT);
        }
    }

    public static String toSentenceCase(String in) {
        StringBuilder out = new StringBuilder();
        if ( in.length() == 0 )
            return out.toString();

        // Set after each '.', '?' or '!'. The next non-space character, punctuation included, is
        // uppercased and clears the flag, while spaces in between are kept and leave it set:
        // "hello. WORLD" becomes "Hello. World".
        boolean capitalizeNext = false;
        char sentenceEnders[] = {'.', '?', '!'};
        int sentenceEndersLen = sentenceEnders.length;

        out.append(Character.toUpperCase(in.charAt(0))); // Uppercase the first character
        for ( int i = 1; i < in.length(); i++ ) {

            char ch = in.charAt(i);

            if ( capitalizeNext ) {
                if ( ch == ' ' ) {
                    out.append(ch);
                } else {
                    out.append(Character.toUpperCase(ch));
                    capitalizeNext = false;
                }
            } else {
                // Every other character is lowercased, so capitals inside a sentence are lost:
                // "NASA" becomes "Nasa".
                out.append(Character.toLowerCase(ch));
            }

            for ( int j = 0; j < sentenceEndersLen; j++ ) {
                if ( ch == sentenceEnders[j] ) {
                    capitalizeNext = true;
                    break;
                }
            }
        }
        return out.toString();
    }

    /**
     * Unknown types return null, which callers have to handle. The first two patterns are anchored
     * and accept only ASCII letters and digits; "Alphanumeric" also needs a digit, so "abc1"
     * passes and "abc" fails. "Numeric" has no anchors, so whether it must cover the whole input
     * depends on the caller's match method.
     */
    public static String getRegexForType(String type) {
        switch (type) {
            case "Alphanumeric":
                return "((?=.*\\d)(?=.*[a-zA-z])(^[a-zA-Z0-9]+$))";
            case "AlphabetsWithoutDigitCompulsory":
                return "((?=.*[a-zA-z])(^[a-zA-Z0-9]+$))";
            case "Numeric":
                return "[0-9]+";
            default:
                return null;
        }
    }

    /**
     * Checks whether the string is a valid email address
     */
    public static boolean isEmailValid(String input) {

        // defining our own regex for email.

        Pattern pattern = Pattern.compile(
              "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$",
              Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(input);

        boolean result = matcher.matches();

        return result;
    }

    /**
     * Capitalization follows spaces only, not punctuation: "hello wORLD" becomes "Hello World",
     * and "x-ray" becomes "X-ray".
     */
    public static String toCamelCase(String inputString) {
        StringBuilder out = new StringBuilder();

        if (0 == inputString.length())
            return out.toString();
        out.append(Character.toUpperCase(inputString.charAt(0)));

        // Uppercase every character that follows a space
        for (int i = 1; i < inputString.length(); i++) {
            char ch = inputString.charAt(i);
            if (inputString.charAt(i - 1) == ' ')
                out.append(Character.toUpperCase(ch));
            else
                out.append(Character.toLowerCase(ch));
        }
        return out.toString();
    }

    // extract pincode
    public static String extractPincodeFromString(String input, AlrelioPref alrelioPref) {
        // Returns "" for empty input or when nothing matches; otherwise it returns the first
        // substring that matches the pattern ConfigUtilsKt supplies for the current country.
        String output = "";
        if(TextUtils.isEmpty(input)) {
            return output;
        }

        Pattern pattern =
              Pattern.compile(ConfigUtilsKt.getCurrentCountryPincodePattern(alrelioPref));
        Matcher matcher = pattern.matcher(input);
        if(matcher.find()) {
            try
            {
                output = matcher.group();
            }catch(ArrayIndexOutOfBoundsException e)
            {
                Logger.w("regex tester failed : ");
                Logger.e(e.getMessage());
            }
        }

        return output;
    }
}
