package standin.cloud;

import java.util.Map;
import java.util.UUID;

/**
 * STAND-IN for the command server (com.zenrivio.commandService.MMSServerInterface): the request
 * body holds one command a line, "token -key value ...", and the reply answers each command it
 * knows on its own line in the same form ('-' inside a value is written as '~').
 * <ul>
 *   <li>at (access token): issues a new token valid for an hour, with the device's grid and
 *   provision id, made on the device's first request (its -i id) and kept from then on;</li>
 *   <li>mtactivate (activation): the request is stored like any other command, and the activation
 *   is refused as not provisioned (-su 0 -fr 1): this stand-in is no licence server and grants no
 *   activation;</li>
 *   <li>any other command: its fields are stored under "mms/&lt;token&gt;/&lt;device&gt;" and the
 *   reply acknowledges it with -ack 1.</li>
 * </ul>
 */
final class CommandEndpoints {

    private CommandEndpoints() {
    }

    static CloudStandIn.Response commands(CloudStandIn.Request request, Map<String, String> store) {
        StringBuilder reply = new StringBuilder();
        for (String line : request.body.split("\n")) {
            String[] parts = line.trim().split(" -");
            if (parts[0].isEmpty()) {
                continue;
            }
            String token = parts[0].trim().toLowerCase();
            String device = field(parts, "i");
            if (device == null) {
                return new CloudStandIn.Response(400, "text/plain", "missing -i device id in " + token);
            }
            if (token.equals("at")) {
                String grid = store.computeIfAbsent("mms/grid/" + device, k -> UUID.randomUUID().toString());
                String provisionId = store.computeIfAbsent("mms/pid/" + device, k -> UUID.randomUUID().toString());
                String accessToken = UUID.randomUUID().toString();
                store.put("mms/at/" + device, accessToken);
                long expirySeconds = System.currentTimeMillis() / 1000 + 3600;
                reply.append("at -atk ").append(accessToken).append(" -atl ").append(expirySeconds)
                        .append(" -grd ").append(grid.replace('-', '~'))
                        .append(" -pid ").append(provisionId.replace('-', '~')).append('\n');
            } else if (token.equals("mtactivate")) {
                store.put("mms/" + token + "/" + device, line.trim());
                reply.append("mtactivate -su 0 -fr 1\n");
            } else {
                store.put("mms/" + token + "/" + device, line.trim());
                reply.append(token).append(" -ack 1\n");
            }
        }
        return new CloudStandIn.Response(200, "text/plain", reply.toString());
    }

    private static String field(String[] parts, String key) {
        for (int i = 1; i < parts.length; i++) {
            if (parts[i].startsWith(key + " ")) {
                return parts[i].substring(key.length() + 1).trim();
            }
        }
        return null;
    }
}
