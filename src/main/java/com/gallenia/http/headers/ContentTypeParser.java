/*
 * Turns the value of an Accept header into QContentType entries. parseAll splits the value on
 * commas and hands each trimmed range to parse, which separates type and subtype at the slash and
 * reads the ';'-separated parameters after the subtype. The q parameter becomes the weight,
 * defaulting to 1.0, and every other parameter goes into a map. Empty entries are dropped, and one
 * malformed entry aborts the whole list with UnParsableHeaderException.
 */
package com.gallenia.http.headers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class ContentTypeParser implements HeaderParser<QContentType>
{
  
  /**
   * Default constructor.
   */
  public ContentTypeParser()
  {
    
  }
  
  
  @Override
  public boolean isCorrectHeader(String header)
  {
    // Matches the header name Accept in any letter case.
    return ("ACCEPT".equals(header.toUpperCase()));
  }
  
  
  @Override
  public Collection<QContentType> parseAll(String header)
  throws UnParsableHeaderException
  {
    Collection<QContentType> qCT = new ArrayList<QContentType> ();
    String[] types = header.split(",");
    for(int i = 0; i < types.length; i++)
    {
      QContentType ct = parse(types[i].trim());
      if(ct != null)
      {
        qCT.add(ct);
      }
    }
    
    return qCT;
  }
  

  /**
   * Parses Accept headers.
   * @param types The contents of an accept header.
   * @return A {@link QContentType} object.
   * @throws UnParsableHeaderException If header is unparsable.
   */
  @Override
  public QContentType parse(String types) throws UnParsableHeaderException
  {
    if("".equals(types.trim())){ return null; }
    
    QContentType qC = null;
    String[] typeParts = types.trim().split("/");
    
    // For "text/html;level=1;q=0.5" this yields type text, subtype html, map {level=1} and weight
    // 0.5. A range with no slash, or with more than one, goes to the final else and throws.
    if(typeParts.length == 2)
    {
      String[] lastParts = typeParts[1].trim().split(";");
      
      Map<String, String> map = new HashMap<String, String>();
      double qualifier = 1.0;
      
      if(lastParts.length > 1)
      {
        for(int i = 1; i < lastParts.length; i++)
        {          
          String[] extensions = lastParts[i].trim().split("=");
          if(extensions.length == 2)
          {
            if("q".equals(extensions[0].trim()))
            {
              // A later q replaces an earlier one, and values outside 0 to 1 are rejected.
              qualifier = Double.parseDouble(extensions[1].trim());
              if(qualifier < 0.0 || qualifier > 1.0)
              {
                throw
                new UnParsableHeaderException("Invalid qualifier range.");
              }
            }
            else
            {
              map.put(extensions[0].trim(), extensions[1].trim());
            }
          }
          else
          {
            throw new UnParsableHeaderException("Invalid parameter.");
          }
        }
      }
      else if(lastParts.length == 0)
      {
        // Reached when the part after the slash holds only semicolons, such as "text/ ;", because
        // split drops trailing empty strings.
        throw new UnParsableHeaderException("Unparsable content type: "+
                                            typeParts[1]);
      }
      
      qC = new QContentType
          (typeParts[0].trim(),
           lastParts[0].trim(),
           map,
           qualifier);
    }
    else
    {
      throw new UnParsableHeaderException
        ("Unparsable content type: "+
         types.trim()+": "
         +typeParts.length);
    }
    
    return qC;
  }
}
