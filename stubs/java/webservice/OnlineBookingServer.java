// Stand-in for the online-booking server (booking/online_booking_setup.php): keeps each booking page's account, linked devices, push token,
// PIN, uploaded master data and blocked slots in memory, and answers each numbered mode with the result code the app reads.
package webservice;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class OnlineBookingServer implements WebServiceStub.Handler {

    /** One booking page (the account name is the last part of its address). */
    public static class Account {
        final Set<String> devices = new HashSet<>();
        String token;
        String pin;
        public String masterData;
        public String blockedSlots;
        String salonName = "";
        String salonTel = "";
        String salonEmail = "";
    }

    private static final Map<String, Account> ACCOUNTS = new HashMap<>();
    private static final Random RANDOM = new Random();

    /** The account of that name as the server holds it, or null. */
    public static synchronized Account account(String name) {
        return ACCOUNTS.get(name);
    }

    @Override
    public synchronized String handle(Map<String, String> p) {
        String name = p.get("account");
        Account account = name == null ? null : ACCOUNTS.get(name);
        String device = p.get("device_id");
        int mode = Integer.parseInt(p.getOrDefault("mode", "0"));
        int code = 0;
        switch (mode) {
            case 1: // name check: 2 = free, 1 = taken
                code = account == null ? 2 : 1;
                break;
            case 2: // register this device's token, making the account when it is new
                if (account == null) {
                    account = new Account();
                    ACCOUNTS.put(name, account);
                } else if (!account.devices.contains(device)) {
                    break;
                }
                account.devices.add(device);
                account.token = p.get("token");
                code = 1;
                break;
            case 3: // master data and salon details
                if (account != null) {
                    account.masterData = p.get("master_data");
                    account.salonName = p.getOrDefault("salon_name", "");
                    account.salonTel = p.getOrDefault("salon_tel", "");
                    account.salonEmail = p.getOrDefault("salon_email", "");
                    code = 1;
                }
                break;
            case 4: // PIN request: 3 = device already linked, 1 = PIN sent to the linked devices, 4 = no such account
                if (account == null) {
                    code = 4;
                } else if (account.devices.contains(device)) {
                    code = 3;
                } else {
                    account.pin = String.format("%04d", RANDOM.nextInt(10000));
                    code = 1;
                }
                break;
            case 5: // PIN check
                code = account != null && account.pin != null && account.pin.equals(p.get("pin")) ? 1 : 0;
                break;
            case 6: // link a device by PIN, or renew the token of a linked device ("existing")
                if (account != null && (("existing".equals(p.get("pin")) && account.devices.contains(device))
                        || (account.pin != null && account.pin.equals(p.get("pin"))))) {
                    account.devices.add(device);
                    account.token = p.get("token");
                    code = 1;
                }
                break;
            case 7: { // move the original account to the new name
                Account original = ACCOUNTS.get(p.get("original_account"));
                if (original != null && original.devices.contains(device) && account == null) {
                    ACCOUNTS.remove(p.get("original_account"));
                    ACCOUNTS.put(name, original);
                    original.token = p.get("token");
                    code = 1;
                }
                break;
            }
            case 8: // device known to the account
                code = account != null && account.devices.contains(device) ? 1 : 0;
                break;
            case 9: // salon details
                if (account == null) {
                    return "{}";
                }
                return "{\"salon_name\":\"" + json(account.salonName) + "\",\"salon_tel\":\"" + json(account.salonTel)
                        + "\",\"salon_email\":\"" + json(account.salonEmail) + "\"}";
            case 10: // booked slots to block on the page
                if (account != null) {
                    account.blockedSlots = p.get("block_slot_data");
                    code = 1;
                }
                break;
            default:
                break;
        }
        return "{\"result_code\":" + code + "}";
    }

    private static String json(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
