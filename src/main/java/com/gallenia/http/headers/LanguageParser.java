/*
 * Turns the value of an Accept-Language header into QLanguage entries. parseAll rejects null,
 * splits the value on commas and passes each trimmed range to parse, keeping the non-null results
 * in header order. parse splits a range on hyphens and accepts one or two pieces. A bare tag gets
 * the subtag "*", a tag with one hyphen keeps both pieces, and an optional single q parameter sets
 * the weight, which defaults to 1.0.
 */
package com.gallenia.http.headers;

import java.util.ArrayList;
import java.util.Collection;

public class LanguageParser implements HeaderParser<QLanguage>
{
  
  /**
   * 
   * @param header A header name.
   * @return {@code true} if the header is the accept language header,
   * {@code false} otherwise.
   */
  @Override
  public boolean isCorrectHeader(String header)
  {
    return "ACCEPT-LANGUAGE".equals(header.toUpperCase());
  }
  

  /**
   * Parses Accept-Language headers.
   * @param header The contents of an Accept-Language header.
   * @return A collection of {@link QLanguage} objects.
   * @throws UnParsableHeaderException If the header value is unparsable or a
   * qualifier out of range.
   */
  @Override
  public Collection<QLanguage> parseAll(String header)
  throws UnParsableHeaderException
  {
    if(header == null)
    {
      throw new UnParsableHeaderException("Null Pointer.");
    }
    
    Collection<QLanguage> qL = new ArrayList<QLanguage> ();
    String[] types = header.split(",");
    for(int i = 0; i < types.length; i++)
    {
      // Empty entries, as between the commas of "en,,fr", yield null and are skipped.
      QLanguage lang = parse(types[i].trim());
      if(lang != null)
      {
        qL.add(lang);
      }
    }
    
    return qL;
  }


  @Override
  public QLanguage parse(String types) throws UnParsableHeaderException
  {
    if(types == null)
    {
      throw new UnParsableHeaderException("Null Pointer.");
    }
    
    if("".equals(types.trim())){ return null; }
    
    QLanguage qL = null;
    // Three-piece tags such as "zh-Hant-TW" fall to the final else and throw.
    String[] langParts = types.trim().split("-");
    double qualifier = 1.0;
    
    // es
    if(langParts.length == 1) 
    {
      String[] lastParts = langParts[0].trim().split(";");
      if(lastParts.length == 1)
      {
        qualifier = 1.0;
      }
      else if(lastParts.length == 2)
      {
        String[] qualifierParts = lastParts[1].trim().split("=");
        // A parameter that is not q=value, like "level" or "x=1", is ignored and the weight stays
        // 1.0. More than one parameter throws below.
        if(qualifierParts.length == 2)
        {
          if("q".equals(qualifierParts[0].trim()))
          {
            try
            {
              qualifier = Double.parseDouble(qualifierParts[1].trim());
            }  
            catch(NumberFormatException ex)
            {
              throw new UnParsableHeaderException("Number format excetpion.");
            }
            
            if(qualifier < 0.0 || qualifier > 1.0)
            {
              throw
              new UnParsableHeaderException("Invalid qualifier range.");
            }
          }
        }
      }
      else
      {
        throw new UnParsableHeaderException("Incorrect number of parts.");
      }
      
      // "es;q=0.5" becomes language es, subtag "*", weight 0.5, and "*" alone becomes "*", "*",
      // 1.0.
      qL = new QLanguage(lastParts[0].trim(), "*", qualifier);
    }
    // es-es
    else if(langParts.length == 2) 
    {
      String[] lastParts = langParts[1].trim().split(";");
      if(lastParts.length == 1)
      {
        qualifier = 1.0;
      }
      else if(lastParts.length == 2)
      {
        String[] qualifierParts = lastParts[1].trim().split("=");
        if(qualifierParts.length == 2)
        {
          if("q".equals(qualifierParts[0].trim()))
          {
            try
            {
              qualifier = Double.parseDouble(qualifierParts[1].trim());
            }  
            catch(NumberFormatException ex)
            {
              throw new UnParsableHeaderException("Number format excetpion.");
            }
            
            if(qualifier < 0.0 || qualifier > 1.0)
            {
              throw
              new UnParsableHeaderException("Invalid qualifier range.");
            }
          }
        }
      }
      else
      {
        throw new UnParsableHeaderException("Incorrect number of parts.");
      }
      
      // "en-US;q=0.8" becomes language en, subtag US, weight 0.8. The parameter is read only from
      // the part after the hyphen.
      qL = new QLanguage(langParts[0].trim(), lastParts[0].trim(), qualifier);
    }
    else
    {
      throw new UnParsableHeaderException
        ("Unparsable language: "+
         types.trim()+": "
         +langParts.length);
    }
    
    return qL;
  }

}
