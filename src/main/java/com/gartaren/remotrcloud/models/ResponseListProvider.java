/*
 * Lets a reply expose its status and an untyped list of its entries.
 */
package com.gartaren.remotrcloud.models;

import java.util.List;

public interface ResponseListProvider {
    ResponseStatus getStatus();
    List getResponseList();
}
