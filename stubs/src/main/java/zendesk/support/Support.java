// Stand-in for the Zendesk Support SDK (zendesk.support.Support), which no registry serves.
package zendesk.support;

import zendesk.core.Zendesk;

public enum Support {
    INSTANCE;

    private Zendesk zendesk;

    /**
     * Only stores the instance in this stub, whereas the SDK's Support init also sets up its
     * support services from it.
     */
    public void init(Zendesk zendesk) {
        this.zendesk = zendesk;
    }
}
