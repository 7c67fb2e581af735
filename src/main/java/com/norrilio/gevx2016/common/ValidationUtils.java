/*
 * Stateless checks for blank strings, empty collections and maps, null and email shape, plus a
 * builder that checks a password against a policy. buildPasswordErrors classifies each character
 * once, then turns the policy's length and character-class rules into newline-ended messages.
 */
package com.norrilio.gevx2016.common;

import android.util.Patterns;

import com.norrilio.gevx2016.aws.model.PasswordPolicy;

import java.util.Collection;
import java.util.Map;

public class ValidationUtils {

  /**
   * Whitespace-only text counts as blank, unlike AppUtils.isNullOrBlank.
   */
  public static boolean isBlank(String value) {

    return value == null || value.trim().isEmpty();
  }

  public static boolean isValidEmail(String email) {

    // The pattern match runs first, then a 254-character cap; email must not be null, because
    // Pattern.matcher throws on null.
    return Patterns.EMAIL_ADDRESS.matcher(email).matches() && email.length() <= 254;
  }

  public static boolean isEmptyCollection(Collection collection) {
    return collection == null || collection.isEmpty();
  }

  public static boolean isEmptyMap(Map map) {
    return map == null || map.isEmpty();
  }

  /**
   * Returns an empty string when the password meets the policy. Each failed rule adds one line;
   * with exactly one failure the leading marker is stripped from it, so a policy minimum of 8 and
   * a 5-character password that breaks no other rule give "Password should contain at least 8
   * characters. \n".
   */
  public static String buildPasswordErrors(PasswordPolicy passwordPolicy, String password) {

    String errors = "";

    boolean allowedNumber = false, allowedUpperCase = false, allowedLowerCase = false, allowedSpecialChars = false;

    int count = 0;
    //check it uses one of each characters.
    for (int i = 0; i < password.length(); i++) {
      // Each character sets at most one flag; anything neither digit nor letter counts as special,
      // so a letter that is neither upper nor lower case sets none.
      if (Character.isDigit(password.charAt(i))) {
        allowedNumber = true;
      } else if (Character.isUpperCase(password.charAt(i))) {
        allowedUpperCase = true;
      } else if (Character.isLowerCase(password.charAt(i))) {
        allowedLowerCase = true;
      } else if (!Character.isDigit(password.charAt(i)) && !Character.isLetter(password.charAt(i))) {
        allowedSpecialChars = true;
      }
    }


    //Check minimum length
    if (password.length() < passwordPolicy.getMinimumLength()) {
      errors += ("\u25CF Password should contain at least " + passwordPolicy.getMinimumLength() + " characters. \n");
      count += 1;
    }

    // The class checks run only when some class is missing, and each one reports only if the
    // policy requires it.
    if (!allowedNumber || !allowedUpperCase || !allowedLowerCase || !allowedSpecialChars) {


      if (passwordPolicy.isRequireNumbers() && !allowedNumber) {
        errors += "\u25CF Password should contain at least one number.\n";
        count += 1;
      }
      if (passwordPolicy.isRequireUppercase() && !allowedUpperCase) {
        errors += "\u25CF Password should contain at least one upper case character.\n";
        count += 1;
      }
      if (passwordPolicy.isRequireLowercase() && !allowedLowerCase) {
        errors += "\u25CF Password should contain at least one lower case character.\n";
        count += 1;
      }
      if (passwordPolicy.isRequireSymbols() && !allowedSpecialChars) {
        errors += "\u25CF Password should contain at least one special character.\n";
        count += 1;
      }

    }

    if (count == 1) {
      errors = errors.replace("\u25CF ", "");
    }

    return errors;
  }

  public static boolean isNull(Object o) {
    return o == null;
  }
}
