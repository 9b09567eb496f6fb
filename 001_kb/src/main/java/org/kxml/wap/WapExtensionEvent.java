/*
 * Parse event that carries an extension id and its content object. It reports type 119, and
 * endCheck always returns false, so it never matches an end tag.
 */
package org.kxml.wap;

import org.kxml.parser.ParseEvent;
import org.kxml.parser.StartTag;

/**
 * General class for the extension event type
 */

public class WapExtensionEvent extends ParseEvent {

    int id;
    Object content;

    public WapExtensionEvent(int id, Object content) {
        this.id = id;
        this.content = content;
    }

    public boolean endCheck(StartTag endTag) {
        return false;
    }

    public int getType() {
        return 119;
    }

    public int getId() {
        return id;
    }

    public Object getContent() {
        return content;
    }

}
