/*
 * Builds a KeyedString request from a label, an optional header map and the public body. build
 * copies each header into the request's extras, adds one fixed header pair produced by decode, and
 * sets the request's name to body. decode reverses a pair-wise substitution over alphabet,
 * splitting each character with the IndexUtil helpers into two coordinates based on cipherKey. The
 * static flow counters are rewritten along the way.
 */
package com.fenronor.jedai.core.internal;

import java.util.Iterator;
import java.util.Map;

public final class UrlEndpoint
  extends AbstractNamedProvider
{
  private static char cipherKey = '\004';
  


  // Character table read by decode()
  private static char[] alphabet = {};
  

  // Opaque counters updated along the control flow
  private static int flowCounter = 1;
  
  private static int flowState = 0;
  




  public String body;
  




  /**
   * Stays null when the one-argument constructor is used; build then copies no headers.
   */
  private Map<String, String> headers;
  
  public UrlEndpoint(String paramString, Map<String, String> paramMap) {
    super(paramString);
    headers = paramMap;
  }
  
  public UrlEndpoint(String paramString) {
    super(paramString);
  }
  
  @Override
  public final PendingRequest build()
  {
    KeyedString localKeyedString = new KeyedString(label);
    
    if (headers != null) {
      int m = flowCounter + 75;
      flowState = m % 128;
      int n = m % 2;
      Iterator<String> localIterator = headers.keySet().iterator();
      while (localIterator.hasNext())
      {
        int i2 = flowState + 111;
        flowCounter = i2 % 128;
        int i3 = i2 % 2;
        String str1 = localIterator.next();
        String str2 = headers.get(str1);
        // The fixed pair is put after these entries, so a caller header with the same name is
        // replaced by it.
        localKeyedString.extras.put(str1, str2);
      }
    }
    
    String localObject = decode("", 12, (byte) 100).intern();
    String str = decode("", 16, (byte) 111).intern();
    localKeyedString.extras.put(localObject, str);
    
    // A null body leaves name null, and HttpSender then sends no body.
    localKeyedString.name = body;
    return localKeyedString;
  }
  
  // Decodes an obfuscated string constant pair by pair
  private static String decode(String paramString, int paramInt, byte paramByte) {
    char[] arrayOfChar1;
    if (paramString != null) {
      int j = flowState + 103;
      flowCounter = j % 128;
      arrayOfChar1 = paramString.toCharArray();
      if (j % 2 == 0) {
        int length = ((Object[]) null).length;
      }
    } else { arrayOfChar1 = null;
    }
    char[] arrayOfChar2 = alphabet;char c = cipherKey;char[] arrayOfChar3 = new char[paramInt];
    
    // With an odd length the last character is handled alone and paramInt drops by one, so the
    // pair loop never reads past the end. For length 5, position 4 is shifted and the pairs are
    // (0,1) and (2,3).
    if (paramInt % 2 != 0) {
      int m = flowCounter + 67;
      flowState = m % 128;
      m %= 2;
      paramInt--;
      arrayOfChar3[paramInt] = ((char)(arrayOfChar1[paramInt] - paramByte));
    }
    
    // A length of 1 is fully handled by the odd branch above, so no pairs are processed.
    if (paramInt > 1) {
      for (int i = 0; i < paramInt; i += 2)
      {
        char k = arrayOfChar1[i];
        char i1 = arrayOfChar1[(i + 1)];
        
        // Identical characters skip the table: with paramByte 100, the pair 122, 122 becomes 22,
        // 22.
        if (k != i1)
        {
          int n = IndexUtil.divide(k, c);
          int i2 = IndexUtil.remainder(k, c);
          int i3 = IndexUtil.divide(i1, c);
          int i4 = IndexUtil.remainder(i1, c);
          
          // When the remainders match, both divide values step back with wrapDecrement before
          // being recombined into alphabet positions.
          if (i2 == i4) {
            int i5 = flowCounter + 23;
            flowState = i5 % 128;
            int i6 = i5 % 2;
            n = IndexUtil.wrapDecrement(n, c);
            i3 = IndexUtil.wrapDecrement(i3, c);
            
            i2 = IndexUtil.linearIndex(n, i2, c);
            i4 = IndexUtil.linearIndex(i3, i4, c);
            
            arrayOfChar3[i] = arrayOfChar2[i2];
            arrayOfChar3[(i + 1)] = arrayOfChar2[i4];
          } else if (n == i3) {
            i2 = IndexUtil.wrapDecrement(i2, c);
            i4 = IndexUtil.wrapDecrement(i4, c);
            i2 = IndexUtil.linearIndex(n, i2, c);
            i4 = IndexUtil.linearIndex(i3, i4, c);
            
            arrayOfChar3[i] = arrayOfChar2[i2];
            arrayOfChar3[(i + 1)] = arrayOfChar2[i4];
          } else {
            int i7 = IndexUtil.linearIndex(n, i4, c);
            int i8 = IndexUtil.linearIndex(i3, i2, c);
            arrayOfChar3[i] = arrayOfChar2[i7];
            arrayOfChar3[(i + 1)] = arrayOfChar2[i8];
          }
        } else {
          arrayOfChar3[i] = ((char)(k - paramByte));
          arrayOfChar3[(i + 1)] = ((char)(i1 - paramByte));
        }
      }
    }
    
    String result = new String(arrayOfChar3);
    int j = flowState + 49;
    flowCounter = j % 128;
    int m = j % 2;
    return result;
  }
}
