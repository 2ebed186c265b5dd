// Stand-in for the Zendesk Support SDK's request screen (zendesk.support.request.RequestActivity),
// which no registry serves. It opens nothing; RequestUiConfig.Builder.show records the request.
package zendesk.support.request;

public class RequestActivity {
    public static RequestUiConfig.Builder builder() {
        return new RequestUiConfig.Builder();
    }
}
