package g.channel.t;

import org.json.JSONObject;

/**
 * A pay request read from JSON under WeChat's app-pay keys plus "type". Text that is not a JSON
 * object gives a request with no field set and type 0.
 */
public class PayRequest {
    public int type;
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timestamp;
    public String sign;

    public static PayRequest parse(String text) {
        JSONObject json;
        try {
            json = new JSONObject(text);
        } catch (Exception e) {
            json = new JSONObject();
        }
        PayRequest request = new PayRequest();
        request.type = json.optInt("type");
        request.appId = json.optString("appid", null);
        request.partnerId = json.optString("partnerid", null);
        request.prepayId = json.optString("prepayid", null);
        request.nonceStr = json.optString("noncestr", null);
        request.timestamp = json.optString("timestamp", null);
        request.sign = json.optString("sign", null);
        return request;
    }
}
