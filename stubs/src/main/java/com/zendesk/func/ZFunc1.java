// Stand-in for the Zendesk SDK's com.zendesk.func.ZFunc1, which no registry serves.
package com.zendesk.func;

public interface ZFunc1<A, B> {
    B apply(A a);
}
