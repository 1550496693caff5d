// Stand-in for the app's licence server (subscription_check.php, server_info.php): it always refuses (code 4: no such subscription), whatever the
// device sends: no subscription is known, so nothing is ever confirmed as paid.
package webservice;

import java.util.Map;

class LicenseServer implements WebServiceStub.Handler {

    @Override
    public String handle(Map<String, String> params) {
        long now = System.currentTimeMillis() / 1000;
        return "<result><code>4</code><renewing>0</renewing><payment_state>-1</payment_state>"
                + "<current_time>" + now + "</current_time></result>";
    }

    /** The server's version and clock, which the app compares with its own. */
    static class ServerInfo implements WebServiceStub.Handler {
        @Override
        public String handle(Map<String, String> params) {
            return "<server><must_version>0</must_version><recommend_version>0</recommend_version>"
                    + "<current_time>" + System.currentTimeMillis() / 1000 + "</current_time></server>";
        }
    }
}
