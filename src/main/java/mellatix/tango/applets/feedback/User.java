/*
 * Stores a user's fields in a raw Hashtable, keyed by the strings username, lastname and
 * firstname.
 */
package mellatix.tango.applets.feedback;

import java.util.Hashtable;

public class User extends Hashtable {
	public User() {
		super();
	}
	public User(String username) {
	    put("username", username);
	}
	/**
	 * Hashtable rejects null values, so any null argument throws NullPointerException.
	 */
	public User(String username, String lastname, String firstname) {
	    put("username", username);
	    put("lastname", lastname);
	    put("firstname", firstname);
	}
}
