package com.gallenia.http.headers;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Turns Accept-Encoding values into QEncoding entries and adds an implicit identity entry when
 * needed.
 */
public class EncodingParser implements HeaderParser<QEncoding>
{
  
  /**
   * 
   * @param header An encoding header.
   * @return {@code true} if the header is the accept encoding header,
   * {@code false} otherwise.
   */
  @Override
  public boolean isCorrectHeader(String header)
  {
    return "Accept-Encoding".equalsIgnoreCase(header);
  }

  
  @Override
  public Collection<QEncoding> parseAll(String header)
  throws UnParsableHeaderException
  {
    Collection<QEncoding> qEcodings = new ArrayList<QEncoding> ();
    String[] types = header.split(",");
    // Identity is added unless "identity" or the wildcard is listed. It then gets one tenth of the
    // smallest non-zero qualifier seen. For "gzip;q=0.5, br" that is 0.05. For an empty header it is
    // 10.0/10 = 1.0.
    boolean addIdentity = true;
    double smallestQualifier = 10.0;
    for(int i = 0; i < types.length; i++)
    {
      QEncoding encoding = parse(types[i].trim());
      if(encoding != null)
      {
        if(encoding.sameEncoding(new QEncoding("identity", 1.0)))
        {
          addIdentity = false;
        }
        else if(encoding.isAnyEncoding())
        {
          addIdentity = false;
        }
        else if(addIdentity && encoding.getQualifier() > 0.0 && encoding.getQualifier() < smallestQualifier)
        {
          smallestQualifier = encoding.getQualifier();
        }
        
        qEcodings.add(encoding);
      }
    }
    
    if(addIdentity)
    {
      smallestQualifier = smallestQualifier/10.0;
      qEcodings.add(new QEncoding("identity", smallestQualifier));
    }
    
    return qEcodings;
  }
  
  /**
   * 
   * @param header A String of encoding.
   * @return A {@link QEncoding} object extracted from the header or null if
   * the string is empty.
   * @throws UnParsableHeaderException If the header is null or the qualifier
   * is out of range.
   */
  @Override
  public QEncoding parse(String header) throws UnParsableHeaderException
  {
    if(header == null)
    {
      throw new UnParsableHeaderException("Null Pointer.");
    }
    
    if("".equals(header.trim())){ return null; }
    // Spaces after the ';' are dropped, then ";q=" separates the qualifier. A coding without one is taken
    // with weight 1.0.
    header = header.replaceFirst(";\\s+q=", ";q=");
    String[] headers = header.split(";q=");
    
    if(headers.length == 2)
    {
      // A non-numeric qualifier throws NumberFormatException.
      double qualifier = Double.parseDouble(headers[1].trim());
      if(qualifier < 0.0 || qualifier > 1.0)
      {
        throw new UnParsableHeaderException("Invalid qualifier range.");
      }
      else
      {
        return new QEncoding(headers[0].trim(), qualifier);
      }
    }
    else
    {
      return new QEncoding(headers[0].trim(), 1.0);
    }
  }

}
