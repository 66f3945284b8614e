/*
 * Holds one chart data point as a hashtable under the keys "username", "value" and "color"; the
 * graph code reads entries back by those keys and casts them.
 */
package mellatix.tango.applets.feedback;

import java.awt.Color;
import java.util.Hashtable;

//*********************************************************************
//
//	Parameter extends Hashtable
//
//	   Classe para guardar em uma hashTable alguns dados.
//
//*********************************************************************
public class Parameter extends Hashtable
  {
  	public 	Parameter(String _username, float _value, Color _color)
  	{
  		// Hashtable rejects null values, so a null name or color throws NullPointerException here.
  		put("username", _username);
  		put("value", new Float(_value));
  		put("color", _color);
  	}

  	public 	Parameter(float _value, Color _color)
  	{
  		put("value", new Float(_value));
  		put("color", _color);
  	}
  }
