package app.url;

import com.google.common.net.PercentEscaper;

/**
 * Percent encodes strings, leaving the characters "-._~" unencoded.
 */
public class UrlEncoder {
  /**
   * One shared encoder serves every call, so these unreserved characters stay unencoded in all
   * output.
   */
  private static final PercentEscaper ENCODER = new PercentEscaper("-._~", false);

  /**
   * Percent encode the given string.
   *
   * @param sourceString string could be null.
   * @return return "" if source is null, otherwise return data encoded.
   */
  public static String encode(String sourceString) {
    return (sourceString == null) ? "" : ENCODER.escape(sourceString);
  }
}
