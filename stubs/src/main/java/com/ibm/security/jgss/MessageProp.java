// Stand-in for the message properties of the maker's GSS API: those of the JDK's org.ietf.jgss.
package com.ibm.security.jgss;

public class MessageProp extends org.ietf.jgss.MessageProp {

    /** privacy: whether wrap encrypts the message. */
    public MessageProp(boolean privacy) {
        super(privacy);
    }
}
