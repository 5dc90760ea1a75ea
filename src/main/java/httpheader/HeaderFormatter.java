/*
 * Writes HTTP-style name=value pairs into a TextBuffer. It reserves an estimated length first,
 * then writes the name and, when a value exists, '=' and the value. The value is quoted when asked
 * to or when it contains a separator character, and its quotes and backslashes are escaped either
 * way.
 */
package httpheader;

import com.android.billingclient.api.j0_2;

import text.TextBuffer;

import http.NameValue;

public final class HeaderFormatter {
   public static boolean initialized;

   // Quotes the value when it contains a separator and escapes quotes and backslashes
   public static void appendValue(TextBuffer buffer, String value, boolean quote) {
      if (!quote) {
         // The scan stops at the first separator found. For example, abc is written bare, while a
         // b is written as "a b".
         for (int i = 0; i < value.length() && !quote; ++i) {
            if (" ;,:@()<>\\\"/[]?={}\t".indexOf(value.charAt(i)) >= 0) {
               quote = true;
            } else {
               quote = false;
            }
         }
      }

      if (quote) {
         buffer.append('"');
      }

      for (int i = 0; i < value.length(); ++i) {
         char ch = value.charAt(i);
         boolean escape;
         // Escaping happens whether or not the value is quoted, so a"b becomes a\"b.
         if ("\"\\".indexOf(ch) >= 0) {
            escape = true;
         } else {
            escape = false;
         }

         if (escape) {
            buffer.append('\\');
         }

         buffer.append(ch);
      }

      if (quote) {
         buffer.append('"');
      }

   }

   /**
    * The estimate is the name length, plus the value length plus 3 for '=' and two quotes. For
    * example, name q with value 0.5 gives 1+3+3=7, and a null value gives 1. Escape characters are
    * not counted, so the buffer may still grow.
    */
   public static int estimateLength(NameValue pair) {
      if (pair == null) {
         return 0;
      } else {
         String name = pair.getName();
         int nameLength = name.length();
         String value = pair.getValue();
         int length = nameLength;
         if (value != null) {
            length = name.length() + (value.length() + 3);
         }

         return length;
      }
   }

   public static void appendNameValue(TextBuffer buffer, NameValue pair, boolean quote) {
      j0_2.p(pair, "Name / value pair");
      int length = estimateLength(pair);
      // Reserving the space up front lets the appends below usually fit without repeated growth.
      buffer.ensureCapacity(length);
      String name = pair.getName();
      buffer.append(name);
      String value = pair.getValue();
      if (value != null) {
         buffer.append('=');
         appendValue(buffer, value, quote);
      }

   }
}
